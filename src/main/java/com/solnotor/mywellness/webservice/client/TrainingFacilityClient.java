/*
 * Wraps nine facility-scoped lookup and search endpoints of the training service behind one
 * token-handling pattern. Each method signs a URL from the area, service, facility id and action,
 * and puts a token on the request from the local provider, the Android account or a token store.
 * It then POSTs the request JSON and parses the reply with a new date deserializer. The token in
 * each reply is written back to the same kind of source and, with an account, into the Bearer
 * Authorization entry of the shared headers map. getOnlineEquipments,
 * searchPhysicalActivitiesByEquipment and searchPhysicalActivitiesByGroup pass the language to
 * signRequest; the other six pass null.
 */
package com.solnotor.mywellness.webservice.client;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.api.service.search.ActivitySearchRequest;
import com.solnotor.mywellness.api.service.search.BodyPartRequest;
import com.solnotor.mywellness.api.service.search.ClassSearchRequest;
import com.solnotor.mywellness.api.service.search.EquipmentFilterRequest;
import com.solnotor.mywellness.api.service.search.EquipmentGroupRequest;
import com.solnotor.mywellness.api.service.search.EquipmentTypeRequest;
import com.solnotor.mywellness.api.service.search.ExerciseRequest;
import com.solnotor.mywellness.api.service.search.ExerciseSearchRequest;
import com.solnotor.mywellness.api.service.search.TokenOnlyRequest;
import com.solnotor.mywellness.api.response.read.EquipmentListResponse;
import com.solnotor.mywellness.api.response.read.EquipmentPageResponse;
import com.solnotor.mywellness.api.response.read.ExerciseListJsonResponse;
import com.solnotor.mywellness.api.response.read.ExerciseListParsedResponse;
import com.solnotor.mywellness.api.response.read.ExerciseListRawResponse;
import com.solnotor.mywellness.api.response.read.ExerciseListResponse;
import com.solnotor.mywellness.api.response.read.ItemListResponse;
import com.solnotor.mywellness.api.response.read.PhysicalActivityListResponse;
import com.solnotor.mywellness.api.response.read.TrainingProgramSuggestionsResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AuthTokenProvider;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.TokenStore;

import java.io.IOException;
import java.util.HashMap;

public class TrainingFacilityClient {
    /**
     * Holds only an Authorization entry, written whenever a call reads or receives a non-null
     * account token.
     */
    protected HashMap<String, String> headers = new HashMap<String, String>();
    /**
     * Public, so callers can swap the transport after construction; every method signs and sends
     * through it.
     */
    public HttpClient client;
    private Context context;
    private String language;
    private Account account;
    /**
     * Goes into both the signed URL and the buildUrl call of every method.
     */
    private String facilityId;
    /**
     * When true, the local provider supplies and receives tokens, and the account and token store
     * are skipped on the read side.
     */
    private boolean useLocalToken;
    /**
     * Consulted only when no account is set, both for the outgoing token and for the reply's
     * token.
     */
    private TokenStore sessionCallback;

    public TrainingFacilityClient(Context context, HttpClient httpClient, String language, String facilityId, Account account) {

        this.client = httpClient;
        this.context = context;
        this.language = language;
        this.facilityId = facilityId;
        // As constructed, the account is the token source, or the token store when the account is
        // null.
        this.useLocalToken = false;
        this.account = account;
    }

    /**
     * Fetches the facility's classes with a ClassSearchRequest and passes null as the leading
     * signRequest argument.
     */
    public PhysicalActivityListResponse getClasses(ClassSearchRequest request) throws IOException {
        String url = client.signRequest(null, "Training", "Facility", facilityId, "GetClasses");
        PhysicalActivityListResponse response = null;
        // Exactly one source is read, in this order of precedence: the local provider, the
        // account, then the token store.
        if(this.useLocalToken) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        }
        else {
            if (account != null) {
                String jwt = AccountUtils.getAuthToken(context, account);
                request.setToken(jwt);
                // A null jwt still overwrites the request's token but adds no header, so any
                // earlier Authorization entry is kept.
                if (jwt != null) headers.put("Authorization", "Bearer " + jwt);
            }
            else {
                if(sessionCallback != null){
                    request.setToken(sessionCallback.getToken());
                }
            }
        }

        final String urlString = buildUrl(request, "Training", "Facility", "GetClasses", facilityId);

        String responseBody = this.client.send(url, request.toJson(), HttpMethod.POST, urlString).body;
        // No body means null is returned and no stored token changes.
        if (responseBody == null) return null;

        response = PhysicalActivityListResponse.fromJson(responseBody, new DateDeserializer());

        String token = response.getToken();
        // The local branch needs a non-null token; a null one falls to the else and may reach the
        // token store.
        if(this.useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        }
        else {
            if (account != null && token != null) {
                AccountUtils.setAuthToken(context, account, token);
                headers.put("Authorization", "Bearer " + token);
            }
            else {
                if(sessionCallback != null) sessionCallback.setToken(token);
            }
        }

        return response;
    }

    /**
     * Returns equipment matching an EquipmentFilterRequest as an EquipmentPageResponse; it signs
     * with null in the leading slot.
     */
    public EquipmentPageResponse getEquipmentByType(EquipmentFilterRequest request) throws IOException {
        String url = client.signRequest(null, "Training", "Facility", facilityId, "GetEquipmentByType");
        EquipmentPageResponse response = null;
        if(this.useLocalToken) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        }
        else {
            if (account != null) {
                String jwt = AccountUtils.getAuthToken(context, account);
                request.setToken(jwt);
                if (jwt != null) headers.put("Authorization", "Bearer " + jwt);
            }
            else {
                if(sessionCallback != null){
                    // If there is neither an account nor a store, the caller's own token on the
                    // request is sent unchanged.
                    request.setToken(sessionCallback.getToken());
                }
            }
        }

        final String urlString = buildUrl(request, "Training", "Facility", "GetEquipmentByType", facilityId);

        String responseBody = this.client.send(url, request.toJson(), HttpMethod.POST, urlString).body;
        if (responseBody == null) return null;

        response = EquipmentPageResponse.fromJson(responseBody, new DateDeserializer());

        // Read after parsing, so it reflects whatever token the server put in this reply.
        String token = response.getToken();
        if(this.useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        }
        else {
            // Both conditions are needed: without an account, or with a null token, control passes
            // to the token store instead.
            if (account != null && token != null) {
                AccountUtils.setAuthToken(context, account, token);
                headers.put("Authorization", "Bearer " + token);
            }
            else {
                if(sessionCallback != null) sessionCallback.setToken(token);
            }
        }

        return response;
    }

    /**
     * Lists equipment types for an EquipmentGroupRequest as an ItemListResponse, with null as the
     * leading signRequest argument.
     */
    public ItemListResponse getEquipmentTypes(EquipmentGroupRequest request) throws IOException {
        String url = client.signRequest(null, "Training", "Facility", facilityId, "GetEquipmentTypes");
        ItemListResponse response = null;
        if(this.useLocalToken) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        }
        else {
            if (account != null) {
                String jwt = AccountUtils.getAuthToken(context, account);
                request.setToken(jwt);
                if (jwt != null) headers.put("Authorization", "Bearer " + jwt);
            }
            else {
                if(sessionCallback != null){
                    request.setToken(sessionCallback.getToken());
                }
            }
        }

        final String urlString = buildUrl(request, "Training", "Facility", "GetEquipmentTypes", facilityId);

        String responseBody = this.client.send(url, request.toJson(), HttpMethod.POST, urlString).body;
        // A null body ends the call before parsing, returning null.
        if (responseBody == null) return null;

        response = ItemListResponse.fromJson(responseBody, new DateDeserializer());

        String token = response.getToken();
        if(this.useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        }
        else {
            if (account != null && token != null) {
                AccountUtils.setAuthToken(context, account, token);
                headers.put("Authorization", "Bearer " + token);
            }
            else {
                // Also reached with an account set when the reply token is null, in which case the
                // store, if present, is given null.
                if(sessionCallback != null) sessionCallback.setToken(token);
            }
        }

        return response;
    }

    /**
     * Lists the facility's online equipment; this is one of the three calls that pass the language
     * to signRequest.
     */
    public EquipmentListResponse getOnlineEquipments(ExerciseRequest request) throws IOException {
        String url = client.signRequest(language, "Training", "Facility", facilityId, "GetOnlineEquipments");
        EquipmentListResponse response = null;
        if(this.useLocalToken) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        }
        else {
            if (account != null) {
                String jwt = AccountUtils.getAuthToken(context, account);
                request.setToken(jwt);
                // Setting the header here means any later code that reads headers sees the same
                // token the request carries.
                if (jwt != null) headers.put("Authorization", "Bearer " + jwt);
            }
            else {
                if(sessionCallback != null){
                    request.setToken(sessionCallback.getToken());
                }
            }
        }

        final String urlString = buildUrl(request, "Training", "Facility", "GetOnlineEquipments", facilityId);

        String responseBody = this.client.send(url, request.toJson(), HttpMethod.POST, urlString).body;
        if (responseBody == null) return null;

        // Parsed with a fresh DateDeserializer, as every call in this client does.
        response = EquipmentListResponse.fromJson(responseBody, new DateDeserializer());

        String token = response.getToken();
        if(this.useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        }
        else {
            if (account != null && token != null) {
                AccountUtils.setAuthToken(context, account, token);
                headers.put("Authorization", "Bearer " + token);
            }
            else {
                if(sessionCallback != null) sessionCallback.setToken(token);
            }
        }

        return response;
    }

    /**
     * Runs a free physical-activity search and returns an ExerciseListJsonResponse; signRequest
     * gets null in the leading slot.
     */
    public ExerciseListJsonResponse searchPhysicalActivities(ActivitySearchRequest request) throws IOException {
        String url = client.signRequest(null, "Training", "Facility", facilityId, "SearchPhysicalActivities");
        ExerciseListJsonResponse response = null;
        if(this.useLocalToken) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        }
        else {
            if (account != null) {
                String jwt = AccountUtils.getAuthToken(context, account);
                request.setToken(jwt);
                if (jwt != null) headers.put("Authorization", "Bearer " + jwt);
            }
            else {
                if(sessionCallback != null){
                    // Read only when no account is set; with useLocalToken off and no store,
                    // nothing is written to the request.
                    request.setToken(sessionCallback.getToken());
                }
            }
        }

        final String urlString = buildUrl(request, "Training", "Facility", "SearchPhysicalActivities", facilityId);

        String responseBody = this.client.send(url, request.toJson(), HttpMethod.POST, urlString).body;
        if (responseBody == null) return null;

        response = ExerciseListJsonResponse.fromJson(responseBody, new DateDeserializer());

        String token = response.getToken();
        // Reached after a successful parse, so the write-back runs only when a body came back.
        if(this.useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        }
        else {
            if (account != null && token != null) {
                AccountUtils.setAuthToken(context, account, token);
                headers.put("Authorization", "Bearer " + token);
            }
            else {
                if(sessionCallback != null) sessionCallback.setToken(token);
            }
        }

        return response;
    }

    /**
     * Searches activities by equipment, passing the language to signRequest and returning an
     * ExerciseListResponse.
     */
    public ExerciseListResponse searchPhysicalActivitiesByEquipment(ExerciseSearchRequest request) throws IOException {
        String url = client.signRequest(language, "Training", "Facility", facilityId, "SearchPhysicalActivitiesByEquipment");
        ExerciseListResponse response = null;
        if(this.useLocalToken) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        }
        else {
            if (account != null) {
                String jwt = AccountUtils.getAuthToken(context, account);
                request.setToken(jwt);
                if (jwt != null) headers.put("Authorization", "Bearer " + jwt);
            }
            else {
                if(sessionCallback != null){
                    request.setToken(sessionCallback.getToken());
                }
            }
        }

        final String urlString = buildUrl(request, "Training", "Facility", "SearchPhysicalActivitiesByEquipment", facilityId);

        String responseBody = this.client.send(url, request.toJson(), HttpMethod.POST, urlString).body;
        // Returning here skips the token write-back entirely, so the stored token stays as it was.
        if (responseBody == null) return null;

        response = ExerciseListResponse.fromJson(responseBody, new DateDeserializer());

        String token = response.getToken();
        if(this.useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        }
        else {
            // Refreshes the account's stored token and the Authorization header together, keeping
            // them in step.
            if (account != null && token != null) {
                AccountUtils.setAuthToken(context, account, token);
                headers.put("Authorization", "Bearer " + token);
            }
            else {
                if(sessionCallback != null) sessionCallback.setToken(token);
            }
        }

        return response;
    }

    /**
     * Searches activities by equipment type via an EquipmentTypeRequest and returns an
     * ExerciseListRawResponse; it signs with null in the leading slot.
     */
    public ExerciseListRawResponse searchPhysicalActivitiesByEquipmentType(EquipmentTypeRequest request) throws IOException {
        String url = client.signRequest(null, "Training", "Facility", facilityId, "SearchPhysicalActivitiesByEquipmentType");
        ExerciseListRawResponse response = null;
        if(this.useLocalToken) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        }
        else {
            if (account != null) {
                String jwt = AccountUtils.getAuthToken(context, account);
                request.setToken(jwt);
                // Only a non-null jwt becomes a header value, which avoids a header reading
                // "Bearer null".
                if (jwt != null) headers.put("Authorization", "Bearer " + jwt);
            }
            else {
                if(sessionCallback != null){
                    request.setToken(sessionCallback.getToken());
                }
            }
        }

        final String urlString = buildUrl(request, "Training", "Facility", "SearchPhysicalActivitiesByEquipmentType", facilityId);

        String responseBody = this.client.send(url, request.toJson(), HttpMethod.POST, urlString).body;
        if (responseBody == null) return null;

        response = ExerciseListRawResponse.fromJson(responseBody, new DateDeserializer());

        String token = response.getToken();
        if(this.useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        }
        else {
            if (account != null && token != null) {
                AccountUtils.setAuthToken(context, account, token);
                headers.put("Authorization", "Bearer " + token);
            }
            else {
                // A null token reaches here from any mode, so the store can be handed null.
                if(sessionCallback != null) sessionCallback.setToken(token);
            }
        }

        return response;
    }

    /**
     * Searches activities by body-part group, passing the language to signRequest and returning an
     * ExerciseListParsedResponse.
     */
    public ExerciseListParsedResponse searchPhysicalActivitiesByGroup(BodyPartRequest request) throws IOException {
        String url = client.signRequest(language, "Training", "Facility", facilityId, "SearchPhysicalActivitiesByGroup");
        ExerciseListParsedResponse response = null;
        if(this.useLocalToken) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        }
        else {
            if (account != null) {
                String jwt = AccountUtils.getAuthToken(context, account);
                request.setToken(jwt);
                if (jwt != null) headers.put("Authorization", "Bearer " + jwt);
            }
            else {
                if(sessionCallback != null){
                    // Fallback source for sessions without an Android account.
                    request.setToken(sessionCallback.getToken());
                }
            }
        }

        final String urlString = buildUrl(request, "Training", "Facility", "SearchPhysicalActivitiesByGroup", facilityId);

        String responseBody = this.client.send(url, request.toJson(), HttpMethod.POST, urlString).body;
        if (responseBody == null) return null;

        response = ExerciseListParsedResponse.fromJson(responseBody, new DateDeserializer());

        String token = response.getToken();
        // With local tokens on and a non-null reply token, only the local provider is updated, and
        // the headers map is left alone.
        if(this.useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        }
        else {
            if (account != null && token != null) {
                AccountUtils.setAuthToken(context, account, token);
                headers.put("Authorization", "Bearer " + token);
            }
            else {
                if(sessionCallback != null) sessionCallback.setToken(token);
            }
        }

        return response;
    }

    /**
     * Fetches training-program suggestions. The action string sent is "SuggestedTrainingPrograms",
     * without the "Get" prefix the method name carries.
     */
    public TrainingProgramSuggestionsResponse getSuggestedTrainingPrograms(TokenOnlyRequest request) throws IOException {
        String url = client.signRequest(null, "Training", "Facility", facilityId, "SuggestedTrainingPrograms");
        TrainingProgramSuggestionsResponse response = null;
        if(this.useLocalToken) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        }
        else {
            if (account != null) {
                String jwt = AccountUtils.getAuthToken(context, account);
                request.setToken(jwt);
                if (jwt != null) headers.put("Authorization", "Bearer " + jwt);
            }
            else {
                if(sessionCallback != null){
                    request.setToken(sessionCallback.getToken());
                }
            }
        }

        final String urlString = buildUrl(request, "Training", "Facility", "SuggestedTrainingPrograms", facilityId);

        // The request is serialized only after its token is set above, so the JSON carries that
        // token.
        String responseBody = this.client.send(url, request.toJson(), HttpMethod.POST, urlString).body;
        if (responseBody == null) return null;

        response = TrainingProgramSuggestionsResponse.fromJson(responseBody, new DateDeserializer());

        String token = response.getToken();
        if(this.useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        }
        else {
            if (account != null && token != null) {
                AccountUtils.setAuthToken(context, account, token);
                headers.put("Authorization", "Bearer " + token);
            }
            else {
                // Last write-back branch: runs when there is no account or the reply token is
                // null, and only if a store is set.
                if(sessionCallback != null) sessionCallback.setToken(token);
            }
        }

        return response;
    }

    private String buildUrl(Object request, String area, String service, final String action, String facilityId) {
        return "";
    }

}
