package com.solnotor.mywellness.webservice.client;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.api.request.training.CustomTaskRequest;
import com.solnotor.mywellness.api.request.training.FacilityPlacarRequest;
import com.solnotor.mywellness.api.request.training.PhysicalActivityRequest;
import com.solnotor.mywellness.api.request.training.PhysicalActivityUpdateRequest;
import com.solnotor.mywellness.api.request.training.PositionsRequest;
import com.solnotor.mywellness.api.request.training.PrescribedActivityRequest;
import com.solnotor.mywellness.api.request.training.RecentActivitiesRequest;
import com.solnotor.mywellness.api.request.training.SessionPositionsRequest;
import com.solnotor.mywellness.api.request.training.WorkoutSessionPositionRequest;
import com.solnotor.mywellness.api.request.training.WorkoutSessionRequest;
import com.solnotor.mywellness.model.json.HeartRateResponseA;
import com.solnotor.mywellness.model.json.HeartRateResponseB;
import com.solnotor.mywellness.model.json.DateJsonParserObject;
import com.solnotor.mywellness.model.json.DateJsonParserUpdateResult;
import com.solnotor.mywellness.model.json.ProfileResponse;
import com.solnotor.mywellness.model.json.SessionResponseA;
import com.solnotor.mywellness.model.json.SessionResponseB;
import com.solnotor.mywellness.model.json.SummaryResponse;
import com.solnotor.mywellness.workout.model2.ActivityEntry;
import com.google.gson.GsonBuilder;
import java.util.Date;
import com.solnotor.mywellness.api.request.training.EquipmentListRequest;
import com.solnotor.mywellness.api.request.training.EquipmentSearchRequest;
import com.solnotor.mywellness.api.request.training.EquipmentsRequest;
import com.solnotor.mywellness.api.service.token.TokenRequest;
import com.solnotor.mywellness.json.responses.BooleanResponse;
import com.solnotor.mywellness.model.json.ScheduleResponse;
import com.solnotor.mywellness.model.json.ZoneResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import java.io.IOException;
import java.util.HashMap;

/**
 * Training calls made on behalf of one user: the user's own equipment, the equipment catalogue
 * search, and adding or removing equipment from the user's list. The token is taken from the
 * account and replaced by the one the server answers with.
 */
public class TrainingApiClient
{
    public HttpClient apiClient;
    protected HashMap<String, String> headers;
    private String userId;
    private Account account;
    private Context context;

    public TrainingApiClient(Context context, HttpClient httpClient, String appDomain, String userId, Account account)
    {
        headers = new HashMap<String, String>();
        this.apiClient = httpClient;
        this.context = context;
        this.userId = userId;
        this.account = account;
    }

    public ZoneResponse myEquipment(TokenRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("MyEquipment", payload.toJson());
        return body == null ? null : keepToken(ZoneResponse.fromJson(body, new DateDeserializer()));
    }

    public ScheduleResponse searchEquipment(EquipmentSearchRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("SearchEquipment", payload.toJson());
        return body == null ? null : keepToken(ScheduleResponse.fromJson(body, new DateDeserializer()));
    }

    public BooleanResponse addUserEquipments(EquipmentsRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("AddEquipments", payload.toJson());
        return body == null ? null : keepToken(BooleanResponse.fromJson(body, new DateDeserializer()));
    }

    public BooleanResponse removeUserEquipments(EquipmentListRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("RemoveEquipments", payload.toJson());
        return body == null ? null : keepToken(BooleanResponse.fromJson(body, new DateDeserializer()));
    }

    public ApiResponse<ActivityEntry> addPrescribedActivity(PrescribedActivityRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("AddPrescribedActivity", payload.toJson());
        if (body == null) return null;
        return keepToken(new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create()
                .fromJson(body, ActivityEntryReply.class));
    }

    public BooleanResponse addWorkoutSessionPhysicalActivity(PhysicalActivityRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("AddWorkoutSessionPhysicalActivity", payload.toJson());
        return body == null ? null : keepToken(BooleanResponse.fromJson(body, new DateDeserializer()));
    }

    public ProfileResponse closeWorkoutSession(CustomTaskRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("CloseWorkoutSession", payload.toJson());
        return body == null ? null : keepToken(ProfileResponse.fromJson(body, new DateDeserializer()));
    }

    public HeartRateResponseA searchPhysicalActivitiesByEquipment(FacilityPlacarRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("SearchPhysicalActivitiesByEquipment", payload.toJson());
        return body == null ? null : keepToken(HeartRateResponseA.fromJson(body, new DateDeserializer()));
    }

    public HeartRateResponseB searchRecentPhysicalActivities(RecentActivitiesRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("SearchRecentPhysicalActivities", payload.toJson());
        return body == null ? null : keepToken(HeartRateResponseB.fromJson(body, new DateDeserializer()));
    }

    public DateJsonParserObject newUserPhysicalActivity(PhysicalActivityUpdateRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("NewUserPhysicalActivity", payload.toJson());
        return body == null ? null : keepToken(DateJsonParserObject.fromJson(body, new DateDeserializer()));
    }

    /** Deletes the session positions the request names (the name is the one its caller uses). */
    public SummaryResponse requestUserProfile(SessionPositionsRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("DeleteUserWorkoutSessionPhysicalActivities", payload.toJson());
        return body == null ? null : keepToken(SummaryResponse.fromJson(body, new DateDeserializer()));
    }

    public BooleanResponse deleteUserWorkoutSessionPhysicalActivity(WorkoutSessionPositionRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("DeleteUserWorkoutSessionPhysicalActivity", payload.toJson());
        return body == null ? null : keepToken(BooleanResponse.fromJson(body, new DateDeserializer()));
    }

    public SessionResponseA markPhysicalActivitiesAsDone(PositionsRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("MarkPhysicalActivitiesAsDone", payload.toJson());
        return body == null ? null : keepToken(SessionResponseA.fromJson(body, new DateDeserializer()));
    }

    /** Marks one prescribed activity as done (the name is the one its caller uses). */
    public SessionResponseB requestWorkout(PrescribedActivityRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("MarkPhysicalActivityAsDone", payload.toJson());
        return body == null ? null : keepToken(SessionResponseB.fromJson(body, new DateDeserializer()));
    }

    public DateJsonParserUpdateResult updateUserWorkoutSessionPhysicalActivity(WorkoutSessionRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("UpdateUserWorkoutSessionPhysicalActivity", payload.toJson());
        return body == null ? null : keepToken(DateJsonParserUpdateResult.fromJson(body, new DateDeserializer()));
    }

    /** The reply envelope of addPrescribedActivity. */
    static class ActivityEntryReply extends ApiResponse<ActivityEntry>
    {
    }

    private String accountToken()
    {
        if (account == null)
            return null;
        String authToken = AccountUtils.getAuthToken(context, account);
        if (authToken != null)
        {
            headers.put("Authorization", "Bearer " + authToken);
        }
        return authToken;
    }

    private String post(String method, String json) throws IOException
    {
        String url = apiClient.signRequest(null, "Training", "User", userId, method);
        HttpResponse response = apiClient.send(url, json, HttpMethod.POST, "");
        return response.body;
    }

    private <T extends ApiResponse<?>> T keepToken(T response)
    {
        String authToken = response.getToken();
        if (account != null && authToken != null)
        {
            AccountUtils.setAuthToken2(context, account, authToken);
            headers.put("Authorization", "Bearer " + authToken);
        }
        return response;
    }
}
