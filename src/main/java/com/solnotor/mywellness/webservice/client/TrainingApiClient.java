/*
 * A client for the user-scoped training endpoints: each public method puts the account's token on
 * its request, posts the request's JSON to a named method through HttpClient, and parses the reply
 * with DateDeserializer handling dates. Replies are read in two ways: response classes with their
 * own fromJson, and the generic ApiResponse envelope read through Reply and a Gson TypeToken.
 * Every parsed reply passes through keepToken, so the token the server returns is stored in the
 * account and read back by accountToken on the next call. An empty body returns null and leaves
 * the stored token untouched, while the overloads taking retries send through sendWithTimeout.
 */
package com.solnotor.mywellness.webservice.client;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.api.request.training.CustomTaskRequest;
import com.solnotor.mywellness.api.request.training.FacilityTrackingRequest;
import com.solnotor.mywellness.model.json.SyncResponse;
import com.solnotor.mywellness.model.json.SettingsResponse;
import com.solnotor.mywellness.api.request.training.ActivityUpdateRequest;
import com.solnotor.mywellness.api.request.training.FacilityPlacarRequest;
import com.solnotor.mywellness.api.request.training.PhysicalActivityRequest;
import com.solnotor.mywellness.api.request.training.PhysicalActivityUpdateRequest;
import com.solnotor.mywellness.api.request.training.PositionsRequest;
import com.solnotor.mywellness.api.request.training.PrescribedActivityRequest;
import com.solnotor.mywellness.api.request.training.RecentActivitiesRequest;
import com.solnotor.mywellness.api.request.training.SessionPositionsRequest;
import com.solnotor.mywellness.api.request.training.HrSessionSyncRequest;
import com.solnotor.mywellness.api.request.training.PartitionTokenRequest;
import com.solnotor.mywellness.api.request.training.PerformedActivityRequest;
import com.solnotor.mywellness.api.request.training.PositionUpdateRequest;
import com.solnotor.mywellness.model.json.DateJsonParserTrackingActivityResultHolder;
import com.solnotor.mywellness.model.json.DateJsonParserWorkoutPartition;
import com.solnotor.mywellness.workout.model2.DeletedResult;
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
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import com.solnotor.mywellness.api.request.training.IdTokenRequest;
import com.solnotor.mywellness.api.request.training.TrainingTokenRequest;
import com.solnotor.mywellness.api.request.training.RoomWorkoutRequest;
import com.solnotor.mywellness.api.request.training.EquipmentSyncRequest;
import com.solnotor.mywellness.api.request.training.WorkoutStartRequest;
import com.solnotor.mywellness.api.request.training.DeviceStartRequest;
import com.solnotor.mywellness.api.request.training.WorkoutSaveRequest;
import com.solnotor.mywellness.api.request.training.SuggestedWorkoutRequest;
import com.solnotor.mywellness.api.request.training.FacilityAccessRequest;
import com.solnotor.mywellness.api.request.training.SessionPartitionRequest;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutStatus;
import com.solnotor.mywellness.workout.model2.TargetList;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.workout.model2.WorkoutSyncData;
import com.solnotor.mywellness.workout.model2.IdCrPartition;
import com.solnotor.mywellness.workout.model2.DeletedPositionsData;
import com.solnotor.mywellness.workout.model2.WorkoutReference;
import com.solnotor.mywellness.workout.model2.WorkoutIdResponse;
import com.solnotor.mywellness.workout.model2.TrainingProgramHolder;
import com.solnotor.mywellness.workout.model2.WorkoutSessionResult;

import java.util.Date;
import com.solnotor.mywellness.api.request.training.EquipmentListRequest;
import com.solnotor.mywellness.api.request.training.EquipmentSearchRequest;
import com.solnotor.mywellness.api.request.training.EquipmentsRequest;
import com.solnotor.mywellness.api.service.token.TokenRequest;
import com.solnotor.mywellness.json.responses.BooleanResponse;
import com.solnotor.mywellness.api.request.training.LibraryWorkoutSessionRequest;
import com.solnotor.mywellness.cloud.api.training.service.workout.response.LibraryWorkoutResponse;
import com.solnotor.mywellness.model.json.ScheduleResponse;
import com.solnotor.mywellness.model.json.ZoneResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

import com.solnotor.mywellness.api.request.training.ActionPlanDoneRequest;
import com.solnotor.mywellness.api.request.training.TrackerMovementRequest;
import com.solnotor.mywellness.api.request.training.DayRangeRequest;
import com.solnotor.mywellness.api.request.training.DayRequest;
import com.solnotor.mywellness.model.json.PhysicalActivityResponse;
import com.solnotor.mywellness.model.json.ExerciseResponse;
import com.solnotor.mywellness.model.json.ActivityResponse;
import com.solnotor.mywellness.model.json.QuestionnaireResponse;
import com.solnotor.mywellness.model.json.DateJsonParserTrainingOptions;
import com.solnotor.mywellness.api.request.training.FacilityTokenRequest;
import com.solnotor.mywellness.model.json.DateJsonParserTrainingProgramSearchResult;
import com.solnotor.mywellness.api.request.training.TrainingProgramFilterRequest;
import com.solnotor.mywellness.model.json.DateJsonParserTrainingProgramSearchResultAlt;
import com.solnotor.mywellness.api.request.training.TrainingProgramSearchRequest;
import com.solnotor.mywellness.model.json.DeviceResponse;
import com.solnotor.mywellness.api.request.training.TrainingProgramRequest;
import com.solnotor.mywellness.model.json.DateJsonParserUserTrainingProgramHolder;
import com.solnotor.mywellness.api.request.training.LibraryTrainingProgramRequest;
import com.solnotor.mywellness.model.json.DateJsonParserTrainingProgramSession;
import com.solnotor.mywellness.model.json.DateJsonParserRecentActivityPage;
import com.solnotor.mywellness.api.request.training.ActivityFilterRequest;
import com.solnotor.mywellness.model.json.WorkoutResponseC;
import com.solnotor.mywellness.api.request.training.DateRangeRequest;
import com.solnotor.mywellness.model.json.WorkoutResponseA;
import com.solnotor.mywellness.api.request.training.TrendsRequest;
import com.solnotor.mywellness.model.json.RoomResponse;
import com.solnotor.mywellness.api.request.training.TokenBodyRequest;
import com.solnotor.mywellness.api.request.training.ActivitySaveRequest;
import com.solnotor.mywellness.api.request.training.TokenOnlyRequest;
import com.solnotor.mywellness.api.request.training.TrendsQueryRequest;
import com.solnotor.mywellness.api.request.training.TrendsRangeRequest;
import com.solnotor.mywellness.api.request.training.ShortDayRangeRequest;
import com.solnotor.mywellness.api.request.training.DayTokenRequest;
import com.solnotor.mywellness.model.json.WorkoutResponseB;
import com.solnotor.mywellness.model.json.PlanResponse;
import com.solnotor.mywellness.model.json.CycleResponse;
import com.solnotor.mywellness.model.json.RecordResponse;
import com.solnotor.mywellness.workout.model2.UserCounters;
import java.io.IOException;
import java.util.HashMap;

/**
 * Training calls made on behalf of one user: the user's own equipment, the equipment catalogue
 * search, and adding or removing equipment from the user's list. The token is taken from the
 * account and replaced by the one the server answers with.
 */
public class TrainingApiClient
{
    /**
     * Both post overloads sign their URL and send through this one client.
     */
    public HttpClient apiClient;
    /**
     * This map holds the latest Bearer Authorization value, written by accountToken and keepToken;
     * it is protected, so subclasses can reach it.
     */
    protected HashMap<String, String> headers;
    /**
     * The user id is part of every signed URL, so one instance always speaks for one user.
     */
    private String userId;
    /**
     * The account may be null; then no token is read or stored, and payloads go out with a null
     * token.
     */
    private Account account;
    private Context context;

    public TrainingApiClient(Context context, HttpClient httpClient, String appDomain, String userId, Account account)
    {
        // The headers start empty and get the Bearer value on the first call that finds a token.
        headers = new HashMap<String, String>();
        this.apiClient = httpClient;
        this.context = context;
        this.userId = userId;
        this.account = account;
    }

    public ZoneResponse myEquipment(TokenRequest payload) throws IOException
    {
        // The token is read from the account on every call, so a token kept from the previous
        // reply is the one sent. The payload is changed in place and afterwards holds that token.
        payload.setToken(accountToken());
        String body = post("MyEquipment", payload.toJson());
        // A null body returns here before parsing, so keepToken never runs and the caller gets
        // null instead of an exception.
        return body == null ? null : keepToken(ZoneResponse.fromJson(body, new DateDeserializer()));
    }

    /**
     * This follows the same steps as myEquipment on the SearchEquipment endpoint, with the reply
     * read as a ScheduleResponse.
     */
    public ScheduleResponse searchEquipment(EquipmentSearchRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("SearchEquipment", payload.toJson());
        return body == null ? null : keepToken(ScheduleResponse.fromJson(body, new DateDeserializer()));
    }

    /**
     * The reply is read with SyncResponse.fromJson, which gets its own DateDeserializer, as every
     * fromJson call here does.
     */
    public SyncResponse saveTrackingActivityResult(FacilityTrackingRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("SaveTrackingActivityResult", payload.toJson());
        return body == null ? null : keepToken(SyncResponse.fromJson(body, new DateDeserializer()));
    }

    /** Saves a performed activity (e.g. a tracked video workout) with its summary and telemetry. */
    public SettingsResponse savePerformedPhysicalActivity(ActivityUpdateRequest payload) throws IOException
    {
        // The request goes to SavePerformedPhysicalActivity and the reply is read as a
        // SettingsResponse; the reply's token is kept like any other.
        payload.setToken(accountToken());
        String body = post("SavePerformedPhysicalActivity", payload.toJson());
        return body == null ? null : keepToken(SettingsResponse.fromJson(body, new DateDeserializer()));
    }

    /**
     * The BooleanResponse still passes through keepToken, so even a yes-or-no reply renews the
     * stored token.
     */
    public BooleanResponse addUserEquipments(EquipmentsRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("AddEquipments", payload.toJson());
        return body == null ? null : keepToken(BooleanResponse.fromJson(body, new DateDeserializer()));
    }

    /**
     * This is the counterpart of addUserEquipments, taking a list request and posting to
     * RemoveEquipments.
     */
    public BooleanResponse removeUserEquipments(EquipmentListRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("RemoveEquipments", payload.toJson());
        return body == null ? null : keepToken(BooleanResponse.fromJson(body, new DateDeserializer()));
    }

    /**
     * Unlike the Reply calls, the envelope here is read into ActivityEntryReply, whose type
     * argument is fixed in the class itself, so Gson can build the ActivityEntry data from a plain
     * class literal.
     */
    public ApiResponse<ActivityEntry> addPrescribedActivity(PrescribedActivityRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("AddPrescribedActivity", payload.toJson());
        // A null body returns before any Gson instance is built.
        if (body == null) return null;
        // A new Gson is built for every call, with DateDeserializer registered for every Date
        // field in the reply.
        return keepToken(new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create()
                .fromJson(body, ActivityEntryReply.class));
    }

    /**
     * This adds an activity to a session on AddWorkoutSessionPhysicalActivity and gets back a
     * BooleanResponse.
     */
    public BooleanResponse addWorkoutSessionPhysicalActivity(PhysicalActivityRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("AddWorkoutSessionPhysicalActivity", payload.toJson());
        return body == null ? null : keepToken(BooleanResponse.fromJson(body, new DateDeserializer()));
    }

    /**
     * This posts to CloseWorkoutSession; the reply is read as a ProfileResponse, and its token is
     * kept.
     */
    public ProfileResponse closeWorkoutSession(CustomTaskRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("CloseWorkoutSession", payload.toJson());
        return body == null ? null : keepToken(ProfileResponse.fromJson(body, new DateDeserializer()));
    }

    /**
     * This posts a FacilityPlacarRequest to SearchPhysicalActivitiesByEquipment, with the reply
     * read as HeartRateResponseA.
     */
    public HeartRateResponseA searchPhysicalActivitiesByEquipment(FacilityPlacarRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("SearchPhysicalActivitiesByEquipment", payload.toJson());
        return body == null ? null : keepToken(HeartRateResponseA.fromJson(body, new DateDeserializer()));
    }

    /**
     * The request goes to SearchRecentPhysicalActivities, with the reply read as
     * HeartRateResponseB.
     */
    public HeartRateResponseB searchRecentPhysicalActivities(RecentActivitiesRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("SearchRecentPhysicalActivities", payload.toJson());
        return body == null ? null : keepToken(HeartRateResponseB.fromJson(body, new DateDeserializer()));
    }

    /**
     * This posts to NewUserPhysicalActivity and returns a DateJsonParserObject.
     */
    public DateJsonParserObject newUserPhysicalActivity(PhysicalActivityUpdateRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("NewUserPhysicalActivity", payload.toJson());
        return body == null ? null : keepToken(DateJsonParserObject.fromJson(body, new DateDeserializer()));
    }

    /** The same call as deletePerformedPhysicalActivities, under the name a caller knew it by. */
    public SummaryResponse requestUserProfile(SessionPositionsRequest payload) throws IOException
    {
        // Both names reach the same endpoint, so any change to it or to its reply reaches callers
        // of either method.
        return deletePerformedPhysicalActivities(payload);
    }

    /** Deletes the session positions the request names. */
    public SummaryResponse deletePerformedPhysicalActivities(SessionPositionsRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        // The endpoint is the plural DeleteUserWorkoutSessionPhysicalActivities; the singular one
        // is used by deleteUserWorkoutSessionPhysicalActivity below.
        String body = post("DeleteUserWorkoutSessionPhysicalActivities", payload.toJson());
        return body == null ? null : keepToken(SummaryResponse.fromJson(body, new DateDeserializer()));
    }

    /**
     * This is the single-position form of the plural delete, with its own request type and a
     * BooleanResponse reply.
     */
    public BooleanResponse deleteUserWorkoutSessionPhysicalActivity(WorkoutSessionPositionRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("DeleteUserWorkoutSessionPhysicalActivity", payload.toJson());
        return body == null ? null : keepToken(BooleanResponse.fromJson(body, new DateDeserializer()));
    }

    /**
     * This is the plural form on MarkPhysicalActivitiesAsDone; the one-activity endpoint is used
     * by requestWorkout and markActivityAsDone.
     */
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
        // This uses the same endpoint and request type as markActivityAsDone; only the parsing
        // differs, with a SessionResponseB here and a Reply<Boolean> there.
        String body = post("MarkPhysicalActivityAsDone", payload.toJson());
        return body == null ? null : keepToken(SessionResponseB.fromJson(body, new DateDeserializer()));
    }

    /**
     * This posts to UpdateUserWorkoutSessionPhysicalActivity, with the reply read as a
     * DateJsonParserUpdateResult.
     */
    public DateJsonParserUpdateResult updateUserWorkoutSessionPhysicalActivity(WorkoutSessionRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("UpdateUserWorkoutSessionPhysicalActivity", payload.toJson());
        return body == null ? null : keepToken(DateJsonParserUpdateResult.fromJson(body, new DateDeserializer()));
    }

    /**
     * GetLibraryWorkoutSession takes the same request type as getLibraryUserWorkoutSession, but
     * the two reply classes differ.
     */
    public LibraryWorkoutResponse getLibraryWorkoutSession(LibraryWorkoutSessionRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("GetLibraryWorkoutSession", payload.toJson());
        return body == null ? null : keepToken(LibraryWorkoutResponse.fromJson(body, new DateDeserializer()));
    }

    public ApiResponse<CurrentWorkoutStatus> getCurrentWorkoutSession(IdTokenRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("GetCurrentWorkoutSession", payload.toJson());
        // The anonymous TypeToken subclass keeps CurrentWorkoutStatus as the type argument at run
        // time, so Gson fills the envelope's data with that class instead of a generic map; the
        // explicit type argument on reply matches the return type to it.
        return body == null ? null : keepToken(this.<CurrentWorkoutStatus>reply(body, new TypeToken<Reply<CurrentWorkoutStatus>>() {}.getType()));
    }

    /**
     * This is the same envelope pattern, with TargetList as the data.
     */
    public ApiResponse<TargetList> getTrainingTargets(TrainingTokenRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("GetTrainingTargets", payload.toJson());
        return body == null ? null : keepToken(this.<TargetList>reply(body, new TypeToken<Reply<TargetList>>() {}.getType()));
    }

    /**
     * This is the same envelope pattern, reading a Workout from GetWorkout.
     */
    public ApiResponse<Workout> getWorkout(RoomWorkoutRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("GetWorkout", payload.toJson());
        return body == null ? null : keepToken(this.<Workout>reply(body, new TypeToken<Reply<Workout>>() {}.getType()));
    }

    /**
     * The request goes to SyncWorkouts, with WorkoutSyncData as the envelope's data.
     */
    public ApiResponse<WorkoutSyncData> syncWorkouts(EquipmentSyncRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("SyncWorkouts", payload.toJson());
        return body == null ? null : keepToken(this.<WorkoutSyncData>reply(body, new TypeToken<Reply<WorkoutSyncData>>() {}.getType()));
    }

    /**
     * See requestWorkout: same endpoint, but this form returns the envelope with a Boolean as its
     * data.
     */
    public ApiResponse<Boolean> markActivityAsDone(PrescribedActivityRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("MarkPhysicalActivityAsDone", payload.toJson());
        return body == null ? null : keepToken(this.<Boolean>reply(body, new TypeToken<Reply<Boolean>>() {}.getType()));
    }

    /**
     * SaveWorkoutDone replies with an IdCrPartition inside the envelope.
     */
    public ApiResponse<IdCrPartition> saveWorkoutDone(WorkoutStartRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("SaveWorkoutDone", payload.toJson());
        return body == null ? null : keepToken(this.<IdCrPartition>reply(body, new TypeToken<Reply<IdCrPartition>>() {}.getType()));
    }

    /**
     * This posts to RemovePhysicalActivitiesAsDone, taking the same request type as the plural
     * delete above; the reply is a DeletedPositionsData envelope.
     */
    public ApiResponse<DeletedPositionsData> removeActivitiesAsDone(SessionPositionsRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("RemovePhysicalActivitiesAsDone", payload.toJson());
        return body == null ? null : keepToken(this.<DeletedPositionsData>reply(body, new TypeToken<Reply<DeletedPositionsData>>() {}.getType()));
    }

    /**
     * StartFreeWorkoutSession answers only with a Boolean inside the envelope.
     */
    public ApiResponse<Boolean> startFreeWorkoutSession(DeviceStartRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("StartFreeWorkoutSession", payload.toJson());
        return body == null ? null : keepToken(this.<Boolean>reply(body, new TypeToken<Reply<Boolean>>() {}.getType()));
    }

    /**
     * StartWorkoutSession answers with a WorkoutReference inside the envelope.
     */
    public ApiResponse<WorkoutReference> startWorkoutSession(WorkoutSaveRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("StartWorkoutSession", payload.toJson());
        return body == null ? null : keepToken(this.<WorkoutReference>reply(body, new TypeToken<Reply<WorkoutReference>>() {}.getType()));
    }

    /**
     * GetSuggestedWorkout answers with a WorkoutIdResponse inside the envelope.
     */
    public ApiResponse<WorkoutIdResponse> getSuggestedWorkout(SuggestedWorkoutRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("GetSuggestedWorkout", payload.toJson());
        return body == null ? null : keepToken(this.<WorkoutIdResponse>reply(body, new TypeToken<Reply<WorkoutIdResponse>>() {}.getType()));
    }

    /**
     * The facility's training program comes back as a TrainingProgramHolder inside the envelope.
     */
    public ApiResponse<TrainingProgramHolder> getFacilityUserTrainingProgram(FacilityAccessRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("GetFacilityUserTrainingProgram", payload.toJson());
        return body == null ? null : keepToken(this.<TrainingProgramHolder>reply(body, new TypeToken<Reply<TrainingProgramHolder>>() {}.getType()));
    }

    /**
     * The result of a closed session; with includeDetails the reply carries each exercise's
     * executions too.
     */
    public ApiResponse<WorkoutSessionResult> getWorkoutDetails(SessionPartitionRequest payload, boolean includeDetails) throws IOException
    {
        payload.setToken(accountToken());
        // includeDetails is written onto the payload after the token, so it overrides any value
        // the caller set on the request.
        payload.setIncludeDetails(includeDetails);
        String body = post("GetWorkoutSessionDetails", payload.toJson());
        return body == null ? null : keepToken(this.<WorkoutSessionResult>reply(body, new TypeToken<Reply<WorkoutSessionResult>>() {}.getType()));
    }

    /**
     * This uses the singular DeletePerformedPhysicalActivity endpoint, separate from the
     * session-position deletes above, and gets a DeletedResult envelope back.
     */
    public ApiResponse<DeletedResult> deletePerformedPhysicalActivity(PositionUpdateRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("DeletePerformedPhysicalActivity", payload.toJson());
        return body == null ? null : keepToken(this.<DeletedResult>reply(body, new TypeToken<Reply<DeletedResult>>() {}.getType()));
    }

    /** The heart-rate samples and zones the server holds for one session partition. */
    public DateJsonParserWorkoutPartition getHrSession(PartitionTokenRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("GetHrSession", payload.toJson());
        // Unlike storeHrSession, this reply is not an envelope; DateJsonParserWorkoutPartition
        // reads it with its own fromJson.
        return body == null ? null : keepToken(DateJsonParserWorkoutPartition.fromJson(body, new DateDeserializer()));
    }

    /**
     * This is the writing counterpart of getHrSession; its envelope carries only a Boolean.
     */
    public ApiResponse<Boolean> storeHrSession(HrSessionSyncRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("StoreHrSession", payload.toJson());
        return body == null ? null : keepToken(this.<Boolean>reply(body, new TypeToken<Reply<Boolean>>() {}.getType()));
    }

    /**
     * This posts to GetTrackingActivityResultDetails, with the reply read as a
     * DateJsonParserTrackingActivityResultHolder.
     */
    public DateJsonParserTrackingActivityResultHolder getTrackingActivityResultDetails(PerformedActivityRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("GetTrackingActivityResultDetails", payload.toJson());
        return body == null ? null : keepToken(DateJsonParserTrackingActivityResultHolder.fromJson(body, new DateDeserializer()));
    }

    /**
     * This posts to SetActionPlanItemDone and returns a PhysicalActivityResponse.
     */
    public PhysicalActivityResponse setActionPlanItemDone(ActionPlanDoneRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("SetActionPlanItemDone", payload.toJson());
        return body == null ? null : keepToken(PhysicalActivityResponse.fromJson(body, new DateDeserializer()));
    }

    /**
     * This takes the same request type as getTrainingTargets, but reads a plain ExerciseResponse
     * rather than an envelope.
     */
    public ExerciseResponse getActivityStatistics(TrainingTokenRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("GetActivityStatistics", payload.toJson());
        return body == null ? null : keepToken(ExerciseResponse.fromJson(body, new DateDeserializer()));
    }

    /**
     * This posts to SaveTrackerMovements and gets back a BooleanResponse whose token is kept.
     */
    public BooleanResponse saveTrackerMovements(TrackerMovementRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("SaveTrackerMovements", payload.toJson());
        return body == null ? null : keepToken(BooleanResponse.fromJson(body, new DateDeserializer()));
    }

    /**
     * This is a single-attempt call; the overload taking retries posts the same request to the
     * same endpoint.
     */
    public ActivityResponse getWorkouts(DayRangeRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("GetWorkouts", payload.toJson());
        return body == null ? null : keepToken(ActivityResponse.fromJson(body, new DateDeserializer()));
    }

    /**
     * GetDailyActions replies with a QuestionnaireResponse.
     */
    public QuestionnaireResponse getDailyActions(DayRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("GetDailyActions", payload.toJson());
        return body == null ? null : keepToken(QuestionnaireResponse.fromJson(body, new DateDeserializer()));
    }

    /**
     * This posts to GetTrainingPlanSearchFilters and returns the DateJsonParserTrainingOptions
     * read from the reply.
     */
    public DateJsonParserTrainingOptions getTrainingPlanSearchFilters(FacilityTokenRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("GetTrainingPlanSearchFilters", payload.toJson());
        return body == null ? null : keepToken(DateJsonParserTrainingOptions.fromJson(body, new DateDeserializer()));
    }

    /**
     * SearchUserTrainingProgram and SearchUserTrainingProgramByAspiration take different request
     * types and read different result classes.
     */
    public DateJsonParserTrainingProgramSearchResult searchUserTrainingProgram(TrainingProgramFilterRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("SearchUserTrainingProgram", payload.toJson());
        return body == null ? null : keepToken(DateJsonParserTrainingProgramSearchResult.fromJson(body, new DateDeserializer()));
    }

    public DateJsonParserTrainingProgramSearchResultAlt searchUserTrainingProgramByAspiration(TrainingProgramSearchRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("SearchUserTrainingProgramByAspiration", payload.toJson());
        return body == null ? null : keepToken(DateJsonParserTrainingProgramSearchResultAlt.fromJson(body, new DateDeserializer()));
    }

    /**
     * This posts to AssignTrainingProgram, with the reply read as a DeviceResponse.
     */
    public DeviceResponse assignTrainingProgram(TrainingProgramRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("AssignTrainingProgram", payload.toJson());
        return body == null ? null : keepToken(DeviceResponse.fromJson(body, new DateDeserializer()));
    }

    /**
     * This posts to GetLibraryUserTrainingProgram and reads a
     * DateJsonParserUserTrainingProgramHolder.
     */
    public DateJsonParserUserTrainingProgramHolder getLibraryUserTrainingProgram(LibraryTrainingProgramRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("GetLibraryUserTrainingProgram", payload.toJson());
        return body == null ? null : keepToken(DateJsonParserUserTrainingProgramHolder.fromJson(body, new DateDeserializer()));
    }

    public DateJsonParserTrainingProgramSession getLibraryUserWorkoutSession(LibraryWorkoutSessionRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("GetLibraryUserWorkoutSession", payload.toJson());
        return body == null ? null : keepToken(DateJsonParserTrainingProgramSession.fromJson(body, new DateDeserializer()));
    }

    /**
     * This posts to SearchTrackingActivities, with one page read as a
     * DateJsonParserRecentActivityPage.
     */
    public DateJsonParserRecentActivityPage searchTrackingActivities(ActivityFilterRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("SearchTrackingActivities", payload.toJson());
        return body == null ? null : keepToken(DateJsonParserRecentActivityPage.fromJson(body, new DateDeserializer()));
    }

    /**
     * This posts to MovergyLevelTrend, with the reply read as a WorkoutResponseC.
     */
    public WorkoutResponseC movergyLevelTrend(DateRangeRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("MovergyLevelTrend", payload.toJson());
        return body == null ? null : keepToken(WorkoutResponseC.fromJson(body, new DateDeserializer()));
    }

    /**
     * This is a single-attempt call; the overload below adds retries.
     */
    public WorkoutResponseA moveTrends(TrendsRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("MoveTrends", payload.toJson());
        return body == null ? null : keepToken(WorkoutResponseA.fromJson(body, new DateDeserializer()));
    }

    public RoomResponse requestDevice(TokenBodyRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        // The endpoint is GetMovergy, which the method name does not show, so trace callers by the
        // endpoint string.
        String body = post("GetMovergy", payload.toJson());
        return body == null ? null : keepToken(RoomResponse.fromJson(body, new DateDeserializer()));
    }

    public WorkoutResponseA moveTrends(TrendsRequest payload, int retries) throws IOException
    {
        payload.setToken(accountToken());
        // This is the same request, endpoint and parsing as the single-attempt moveTrends; only
        // the post overload differs.
        String body = post("MoveTrends", payload.toJson(), retries);
        return body == null ? null : keepToken(WorkoutResponseA.fromJson(body, new DateDeserializer()));
    }

    public ActivityResponse getWorkouts(DayRangeRequest payload, int retries) throws IOException
    {
        payload.setToken(accountToken());
        // This is the same request, endpoint and parsing as the single-attempt getWorkouts, but
        // sent through the retrying post.
        String body = post("GetWorkouts", payload.toJson(), retries);
        return body == null ? null : keepToken(ActivityResponse.fromJson(body, new DateDeserializer()));
    }

    /** The user's running totals (workouts, points, steps ...). */
    public ApiResponse<UserCounters> counters(TokenOnlyRequest payload, int retries) throws IOException
    {
        // There is only a retrying form of this call, and it reads UserCounters from the envelope.
        payload.setToken(accountToken());
        String body = post("GetCounters", payload.toJson(), retries);
        return body == null ? null : keepToken(this.<UserCounters>reply(body, new TypeToken<Reply<UserCounters>>() {}.getType()));
    }

    public WorkoutResponseB caloriesTrends(TrendsQueryRequest payload, int retries) throws IOException
    {
        payload.setToken(accountToken());
        // CaloriesTrends has only the retrying form, with the reply read as a WorkoutResponseB.
        String body = post("CaloriesTrends", payload.toJson(), retries);
        return body == null ? null : keepToken(WorkoutResponseB.fromJson(body, new DateDeserializer()));
    }

    /** The distance per day of one sport (the request's distance type). */
    public PlanResponse distanceTypeTrends(TrendsRangeRequest payload, int retries) throws IOException
    {
        payload.setToken(accountToken());
        // DistanceTypeTrends has only the retrying form, with the reply read as a PlanResponse.
        String body = post("DistanceTypeTrends", payload.toJson(), retries);
        return body == null ? null : keepToken(PlanResponse.fromJson(body, new DateDeserializer()));
    }

    /** The daily summaries of a range of days. */
    public CycleResponse activityOverview(ShortDayRangeRequest payload, int retries) throws IOException
    {
        payload.setToken(accountToken());
        // ActivityOverview has only the retrying form, with the reply read as a CycleResponse.
        String body = post("ActivityOverview", payload.toJson(), retries);
        return body == null ? null : keepToken(CycleResponse.fromJson(body, new DateDeserializer()));
    }

    /** The summary of one day, with its logbook and the movergy index. */
    public RecordResponse dailyActivityOverview(DayTokenRequest payload, int retries) throws IOException
    {
        payload.setToken(accountToken());
        // DailyActivityOverview has only the retrying form, with the reply read as a
        // RecordResponse.
        String body = post("DailyActivityOverview", payload.toJson(), retries);
        return body == null ? null : keepToken(RecordResponse.fromJson(body, new DateDeserializer()));
    }

    /** Saves an activity tracked outdoors with its path and heart rate; the reply holds its id. */
    public ApiResponse<String> saveActivity(ActivitySaveRequest payload) throws IOException
    {
        payload.setToken(accountToken());
        String body = post("SaveActivity", payload.toJson());
        // The envelope's data is a bare String, read through Reply<String>.
        return body == null ? null : keepToken(this.<String>reply(body, new TypeToken<Reply<String>>() {}.getType()));
    }

    /** The reply envelope of the calls above, read with this client's date format. */
    static class Reply<T> extends ApiResponse<T>
    {
    }

    /**
     * A Gson with DateDeserializer reads the body as the given type. The type must be a Reply<T>
     * built from a TypeToken; anything else fails the unchecked cast when the caller uses the
     * result.
     */
    private <T> Reply<T> reply(String body, Type type)
    {
        return new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create().fromJson(body, type);
    }

    /** The reply envelope of addPrescribedActivity. */
    static class ActivityEntryReply extends ApiResponse<ActivityEntry>
    {
    }

    /**
     * The token is read from the account every time; a null account or a null token leaves headers
     * unchanged, and the payload then gets null.
     */
    private String accountToken()
    {
        if (account == null)
            return null;
        // AccountUtils holds the token per account, the same store that keepToken writes to.
        String authToken = AccountUtils.getAuthToken(context, account);
        if (authToken != null)
        {
            headers.put("Authorization", "Bearer " + authToken);
        }
        return authToken;
    }

    private String post(String method, String json) throws IOException
    {
        // Every call is signed for the Training service under User and this client's userId, with
        // the endpoint name last; the first argument is always null here.
        String url = apiClient.signRequest(null, "Training", "User", userId, method);
        // The body is returned as it is and may be null; an IOException from the client passes
        // straight to the caller.
        HttpResponse response = apiClient.send(url, json, HttpMethod.POST, "");
        return response.body;
    }

    /** post, tried up to the given number of times when the server does not answer in time. */
    private String post(String method, String json, int retries) throws IOException
    {
        // The signing is the same as in the single-attempt post; only the send call differs.
        String url = apiClient.signRequest(null, "Training", "User", userId, method);
        // The retry count goes to sendWithTimeout unchanged.
        HttpResponse response = apiClient.sendWithTimeout(url, json, HttpMethod.POST, "", retries);
        return response.body;
    }

    /**
     * Every reply type, whether read with fromJson or through Reply, passes through here. A token
     * in the reply replaces the account's stored token and the header value, while a reply without
     * one leaves both as they were; the same object is returned so that calls can wrap their
     * result inline.
     */
    private <T extends ApiResponse<?>> T keepToken(T response)
    {
        String authToken = response.getToken();
        // With no account there is nowhere to store the token, so the header stays unchanged as
        // well.
        if (account != null && authToken != null)
        {
            AccountUtils.setAuthToken(context, account, authToken);
            headers.put("Authorization", "Bearer " + authToken);
        }
        return response;
    }
}
