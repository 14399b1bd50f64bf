/*
 * Wraps two POST endpoints of the training physical-activity service and parses each JSON reply
 * into a typed response with a new date deserializer. The tracking-details call first puts a token
 * on the request, taken from the local provider, the account or a token store in that order. The
 * public-info call sends the request as the caller built it. Both calls then save any token found
 * in the reply back to the same kind of store. With an account, they also mirror that token into
 * the Bearer Authorization entry of the headers map, which later calls on this instance share.
 */
package com.solnotor.mywellness.webservice.client;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.api.request.measure.GuideMeRequest;
import com.solnotor.mywellness.api.request.measure.MeasurementSystemRequest;
import com.solnotor.mywellness.api.response.measure.TrackingActivityHolderResponse;
import com.solnotor.mywellness.api.response.measure.ExerciseDetailResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AuthTokenProvider;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.TokenStore;

import java.io.IOException;
import java.util.HashMap;

public class PhysicalActivityClient {
    protected HashMap<String, String> headers = new HashMap<String, String>();
    public HttpClient client;
    private Context context;
    private String language;
    private Account account;
    /**
     * Passed to both signRequest and buildUrl on every call, so one instance serves one facility.
     */
    private String facilityId;
    private boolean useLocalToken;
    private TokenStore sessionCallback;

    public PhysicalActivityClient(Context context, HttpClient httpClient, String language, String facilityId, Account account) {

        this.client = httpClient;
        this.context = context;
        this.language = language;
        this.facilityId = facilityId;
        // Leaves the account, or the token store when there is no account, as the token source.
        this.useLocalToken = false;
        this.account = account;
    }

    /**
     * Puts no token on the request, yet a token returned in the reply is still stored, as in the
     * authenticated call below.
     */
    public ExerciseDetailResponse getPhysicalActivityPublicInfo(MeasurementSystemRequest request) throws IOException {
        // Passes the language as the leading signRequest argument, where
        // getTrackingActivityDetails passes null.
        String url = client.signRequest(language, "Training", "PhysicalActivity", facilityId, "GetPhysicalActivityPublicInfo");
        ExerciseDetailResponse response = null;

        final String urlString = buildUrl(request, "Training", "PhysicalActivity", "GetPhysicalActivityPublicInfo", facilityId);

        String responseBody = this.client.send(url, request.toJson(), HttpMethod.POST, urlString).body;
        // A null body returns null before the stored token is touched.
        if (responseBody == null) return null;

        response = ExerciseDetailResponse.fromJson(responseBody, new DateDeserializer());

        String token = response.getToken();
        if(this.useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        }
        else {
            // With an account, the stored account token and the Authorization header are replaced
            // together; a null token leaves both as they were.
            if (account != null && token != null) {
                AccountUtils.setAuthToken(context, account, token);
                headers.put("Authorization", "Bearer " + token);
            }
            else {
                // Reached when no account is set or the token is null, so the store may be handed
                // null.
                if(sessionCallback != null) sessionCallback.setToken(token);
            }
        }

        return response;
    }

    /**
     * Only one token source is read: the local provider when useLocalToken is set, otherwise the
     * account, otherwise the token store.
     */
    public TrackingActivityHolderResponse getTrackingActivityDetails(GuideMeRequest request) throws IOException {
        String url = client.signRequest(null, "Training", "PhysicalActivity", facilityId, "GetTrackingActivityDetails");
        TrackingActivityHolderResponse response = null;
        if(this.useLocalToken) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        }
        else {
            if (account != null) {
                String jwt = AccountUtils.getAuthToken(context, account);
                request.setToken(jwt);
                // The header needs a non-null jwt, while the request is given the jwt even when it
                // is null.
                if (jwt != null) headers.put("Authorization", "Bearer " + jwt);
            }
            else {
                if(sessionCallback != null){
                    // With neither an account nor a store, the request goes out with the token the
                    // caller set.
                    request.setToken(sessionCallback.getToken());
                }
            }
        }

        final String urlString = buildUrl(request, "Training", "PhysicalActivity", "GetTrackingActivityDetails", facilityId);

        String responseBody = this.client.send(url, request.toJson(), HttpMethod.POST, urlString).body;
        if (responseBody == null) return null;

        response = TrackingActivityHolderResponse.fromJson(responseBody, new DateDeserializer());

        // The reply's token, possibly null, decides which write-back branch runs below.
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
                // A null token lands here even in local or account mode, because the earlier
                // branches require a non-null token.
                if(sessionCallback != null) sessionCallback.setToken(token);
            }
        }

        return response;
    }

    private String buildUrl(Object request, String area, String service, final String action, String facilityId) {
        return "";
    }
}
