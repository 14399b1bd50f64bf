/*
 * Wraps the biometrics endpoints of a remote service with one method per operation, each making
 * the same round trip. A method signs a URL for its operation name, puts a session token into the
 * request body from the device store, the Android account or a TokenStore listener, and POSTs the
 * body as JSON through the injected HttpClient. It then parses the reply with a new
 * DateDeserializer and saves the reply's token back to one of those sources. The headers map,
 * account and listener are shared by all calls on an instance. saveHeight and saveWeight are the
 * two methods marked as MeasurementApi overrides.
 */
package com.solnotor.mywellness.biometrics.api;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.measurement.service.MeasurementApi;
import com.solnotor.mywellness.measurement.service.request.BiometricTrendsRequest;
import com.solnotor.mywellness.measurement.service.request.FacilityTypeRequest;
import com.solnotor.mywellness.measurement.service.request.HeightMeasurementRequest;
import com.solnotor.mywellness.measurement.service.request.LastMeasurementsRequest;
import com.solnotor.mywellness.measurement.service.request.MeasurementAcquiredRequest;
import com.solnotor.mywellness.measurement.service.request.MeasurementSaveRequest;
import com.solnotor.mywellness.measurement.service.request.MeasurementUpdateRequest;
import com.solnotor.mywellness.measurement.service.request.UserMeasurementRequest;
import com.solnotor.mywellness.measurement.service.request.WeightMeasurementRequest;
import com.solnotor.mywellness.measurement.service.response.BooleanResponse;
import com.solnotor.mywellness.measurement.service.response.IdResponse;
import com.solnotor.mywellness.measurement.service.response.MeasurementCatalogResponse;
import com.solnotor.mywellness.measurement.service.response.MeasurementSummaryResponse;
import com.solnotor.mywellness.measurement.service.response.MeasurementTrendsResponse;
import com.solnotor.mywellness.measurement.service.response.MessageResponse;
import com.solnotor.mywellness.measurement.service.response.TokenResponse;
import com.solnotor.mywellness.measurement.service.response.UserMeasurementDetailResponse;
import com.solnotor.mywellness.measurement.service.response.UserMeasurementResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AuthTokenProvider;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.TokenStore;

import java.io.IOException;
import java.util.HashMap;

public class BiometricsApi implements
        MeasurementApi {

    /**
     * Shared by all nine endpoint methods; only the Authorization key is written, and it holds the
     * last bearer token any of them set.
     */
    protected HashMap<String, String> headers = new HashMap<>();
    private Context context;
    /**
     * Public and non-final, so it can be replaced after construction; each method reads it both
     * when signing and when sending.
     */
    public HttpClient apiClient;
    private String baseUrl;
    private String userId;

    /**
     * The constructor sets this to false, so the account or the listener supplies tokens.
     */
    private boolean useLocalToken;
    private Account account;

    /**
     * Read for the outgoing token only when account is null. On write-back it is reached whenever
     * neither earlier branch applies, which includes a reply without a token.
     */
    private TokenStore tokenListener;

    /**
     * Stores the collaborators as given and makes no network call; a null account routes token
     * handling to the listener.
     */
    public BiometricsApi(Context context,
                         HttpClient client,
                         String baseUrl,
                         String userId,
                         Account account) {
        this.apiClient = client;
        this.context = context;
        this.baseUrl = baseUrl;
        this.userId = userId;
        useLocalToken =false;
        this.account = account;
    }

    /**
     * Posts a MeasurementSaveRequest to SaveBiometricMeasurement and returns the parsed
     * TokenResponse, or null when the reply has no body; an IOException from sending reaches the
     * caller.
     */
    public TokenResponse saveMeasurement(MeasurementSaveRequest body) throws IOException {

        // The URL is built from the base URL, the Biometrics service, the User controller, this
        // user's id and the operation name; only the operation name differs between the methods
        // here.
        String urlToSign =
                apiClient.signRequest(baseUrl, "Biometrics", "User", userId, "SaveBiometricMeasurement");
        // The first matching source wins: device store, then account, then listener; with none,
        // the body keeps any token it already held.
        if (useLocalToken) {
            body.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null){
            String tokenForCookie = AccountUtils.getAuthToken(context, account);
            body.setToken(tokenForCookie);

            // A null account token is still put on the body, but the header keeps its earlier
            // value instead of becoming "Bearer null".
            if (tokenForCookie != null) {
                headers.put("Authorization", "Bearer " + tokenForCookie);
            }
        } else {
            if(tokenListener != null){
                body.setToken(tokenListener.getToken());
            }
        }
        String cookieJson = buildRequestBody(body, "Biometrics", "User", "SaveBiometricMeasurement", userId);
        String responseJson =
                apiClient.send(urlToSign, body.toJson(), HttpMethod.POST,
                        cookieJson).body;
        // Returning here, before parsing, leaves every stored token untouched.
        if (responseJson == null) {
            return null;
        }
        TokenResponse response = TokenResponse.fromJson(
                responseJson, new DateDeserializer());

        String token = response.getToken();

        // The reply's token is saved in the same source order; for example, with an account and
        // reply token t, AccountUtils stores t and the header becomes "Bearer t".
        if (useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account != null && token != null) {
            AccountUtils.setAuthToken(context, account, token);

            headers.put("Authorization", "Bearer " + token);
        } else {
            if(tokenListener != null){
                tokenListener.setToken(token);
            }
        }
        return response;
    }

    /**
     * Same round trip against DeleteMeasurement with a UserMeasurementRequest, returning the
     * parsed BooleanResponse.
     */
    public BooleanResponse deleteMeasurement(UserMeasurementRequest body) throws IOException {

        String urlToSign =
                apiClient.signRequest(baseUrl, "Biometrics", "User", userId, "DeleteMeasurement");
        if (useLocalToken) {
            body.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null){
            // Read from AccountUtils on every call; this class keeps no copy of it apart from the
            // header.
            String tokenForCookie = AccountUtils.getAuthToken(context, account);
            body.setToken(tokenForCookie);

            if (tokenForCookie != null) {
                headers.put("Authorization", "Bearer " + tokenForCookie);
            }
        } else {
            if(tokenListener != null){
                body.setToken(tokenListener.getToken());
            }
        }
        String cookieJson = buildRequestBody(body, "Biometrics", "User", "DeleteMeasurement", userId);
        String responseJson =
                apiClient.send(urlToSign, body.toJson(), HttpMethod.POST,
                        cookieJson).body;
        if (responseJson == null) {
            return null;
        }
        // A new Date adapter is made per call and handed to the response's parser.
        BooleanResponse response = BooleanResponse.fromJson(
                responseJson, new DateDeserializer());

        String token = response.getToken();

        if (useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account != null && token != null) {
            AccountUtils.setAuthToken(context, account, token);

            headers.put("Authorization", "Bearer " + token);
        } else {
            // When the reply carries no token, this branch runs even with an account set, and the
            // listener receives null.
            if(tokenListener != null){
                tokenListener.setToken(token);
            }
        }
        return response;
    }

    /**
     * Sends a LastMeasurementsRequest to LastBiometricsMeasurements and returns the reply parsed
     * as MeasurementTrendsResponse.
     */
    public MeasurementTrendsResponse getLastMeasurements(LastMeasurementsRequest body) throws IOException {

        String urlToSign =
                apiClient.signRequest(baseUrl, "Biometrics", "User", userId, "LastBiometricsMeasurements");
        if (useLocalToken) {
            body.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null){
            String tokenForCookie = AccountUtils.getAuthToken(context, account);
            body.setToken(tokenForCookie);

            if (tokenForCookie != null) {
                headers.put("Authorization", "Bearer " + tokenForCookie);
            }
        } else {
            if(tokenListener != null){
                body.setToken(tokenListener.getToken());
            }
        }
        String cookieJson = buildRequestBody(body, "Biometrics", "User", "LastBiometricsMeasurements", userId);
        // toJson runs after the token is set, so the token travels inside the JSON; body must be
        // non-null because toJson is called on every path, and only the reply's body field is
        // read.
        String responseJson =
                apiClient.send(urlToSign, body.toJson(), HttpMethod.POST,
                        cookieJson).body;
        if (responseJson == null) {
            return null;
        }
        MeasurementTrendsResponse response = MeasurementTrendsResponse.fromJson(
                responseJson, new DateDeserializer());

        String token = response.getToken();

        // The device store takes only a non-null token, so a reply without one leaves it as it
        // was.
        if (useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account != null && token != null) {
            AccountUtils.setAuthToken(context, account, token);

            headers.put("Authorization", "Bearer " + token);
        } else {
            if(tokenListener != null){
                tokenListener.setToken(token);
            }
        }
        return response;
    }

    /**
     * Looks up one measurement from a MeasurementAcquiredRequest through MeasurementDetails and
     * returns a UserMeasurementResponse. The token handling is the same in all nine methods, so a
     * change to it has to be made in each.
     */
    public UserMeasurementResponse getMeasurementDetails(MeasurementAcquiredRequest body) throws IOException {

        String urlToSign =
                apiClient.signRequest(baseUrl, "Biometrics", "User", userId, "MeasurementDetails");
        if (useLocalToken) {
            body.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null){
            String tokenForCookie = AccountUtils.getAuthToken(context, account);
            body.setToken(tokenForCookie);

            // With an account, the same value goes into both the body and the header.
            if (tokenForCookie != null) {
                headers.put("Authorization", "Bearer " + tokenForCookie);
            }
        } else {
            if(tokenListener != null){
                body.setToken(tokenListener.getToken());
            }
        }
        String cookieJson = buildRequestBody(body, "Biometrics", "User", "MeasurementDetails", userId);
        String responseJson =
                apiClient.send(urlToSign, body.toJson(), HttpMethod.POST,
                        cookieJson).body;
        if (responseJson == null) {
            return null;
        }
        UserMeasurementResponse response = UserMeasurementResponse.fromJson(
                responseJson, new DateDeserializer());

        String token = response.getToken();

        if (useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account != null && token != null) {
            AccountUtils.setAuthToken(context, account, token);

            // The header changes only on this path; after a device-store or listener call it still
            // holds whatever an earlier account call put there.
            headers.put("Authorization", "Bearer " + token);
        } else {
            if(tokenListener != null){
                tokenListener.setToken(token);
            }
        }
        return response;
    }

    /**
     * Fetches measurement descriptors for the facility type in a FacilityTypeRequest through
     * MeasurementsDescriptorList and returns a MeasurementCatalogResponse.
     */
    public MeasurementCatalogResponse getMeasurementsDescriptors(FacilityTypeRequest body) throws IOException {

        String urlToSign =
                apiClient.signRequest(baseUrl, "Biometrics", "User", userId, "MeasurementsDescriptorList");
        if (useLocalToken) {
            body.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null){
            String tokenForCookie = AccountUtils.getAuthToken(context, account);
            body.setToken(tokenForCookie);

            if (tokenForCookie != null) {
                headers.put("Authorization", "Bearer " + tokenForCookie);
            }
        } else {
            if(tokenListener != null){
                // The listener's value is set even when it is null, which clears any token the
                // body held.
                body.setToken(tokenListener.getToken());
            }
        }
        String cookieJson = buildRequestBody(body, "Biometrics", "User", "MeasurementsDescriptorList", userId);
        String responseJson =
                apiClient.send(urlToSign, body.toJson(), HttpMethod.POST,
                        cookieJson).body;
        // A missing reply body is reported only as null, with no exception, so callers must check
        // for it.
        if (responseJson == null) {
            return null;
        }
        MeasurementCatalogResponse response = MeasurementCatalogResponse.fromJson(
                responseJson, new DateDeserializer());

        String token = response.getToken();

        if (useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account != null && token != null) {
            AccountUtils.setAuthToken(context, account, token);

            headers.put("Authorization", "Bearer " + token);
        } else {
            if(tokenListener != null){
                tokenListener.setToken(token);
            }
        }
        return response;
    }

    /**
     * Requests trend data through BiometricTrendsNEW with a BiometricTrendsRequest and returns the
     * reply parsed as MeasurementSummaryResponse.
     */
    public MeasurementSummaryResponse getBiometricTrends(BiometricTrendsRequest body) throws IOException {

        String urlToSign =
                apiClient.signRequest(baseUrl, "Biometrics", "User", userId, "BiometricTrendsNEW");
        if (useLocalToken) {
            body.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null){
            String tokenForCookie = AccountUtils.getAuthToken(context, account);
            body.setToken(tokenForCookie);

            if (tokenForCookie != null) {
                headers.put("Authorization", "Bearer " + tokenForCookie);
            }
        } else {
            if(tokenListener != null){
                body.setToken(tokenListener.getToken());
            }
        }
        String cookieJson = buildRequestBody(body, "Biometrics", "User", "BiometricTrendsNEW", userId);
        String responseJson =
                apiClient.send(urlToSign, body.toJson(), HttpMethod.POST,
                        cookieJson).body;
        if (responseJson == null) {
            return null;
        }
        MeasurementSummaryResponse response = MeasurementSummaryResponse.fromJson(
                responseJson, new DateDeserializer());

        String token = response.getToken();

        if (useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account != null && token != null) {
            AccountUtils.setAuthToken(context, account, token);

            headers.put("Authorization", "Bearer " + token);
        } else {
            if(tokenListener != null){
                tokenListener.setToken(token);
            }
        }
        return response;
    }

    /**
     * MeasurementApi override that saves a height through SaveHeight and returns an IdResponse.
     */
    @Override
    public IdResponse saveHeight(HeightMeasurementRequest body) throws IOException {

        String urlToSign =
                apiClient.signRequest(baseUrl, "Biometrics", "User", userId, "SaveHeight");
        if (useLocalToken) {
            body.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null){
            String tokenForCookie = AccountUtils.getAuthToken(context, account);
            body.setToken(tokenForCookie);

            if (tokenForCookie != null) {
                headers.put("Authorization", "Bearer " + tokenForCookie);
            }
        } else {
            if(tokenListener != null){
                body.setToken(tokenListener.getToken());
            }
        }
        String cookieJson = buildRequestBody(body, "Biometrics", "User", "SaveHeight", userId);
        String responseJson =
                apiClient.send(urlToSign, body.toJson(), HttpMethod.POST,
                        cookieJson).body;
        if (responseJson == null) {
            return null;
        }
        IdResponse response = IdResponse.fromJson(
                responseJson, new DateDeserializer());

        String token = response.getToken();

        if (useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account != null && token != null) {
            AccountUtils.setAuthToken(context, account, token);

            headers.put("Authorization", "Bearer " + token);
        } else {
            if(tokenListener != null){
                tokenListener.setToken(token);
            }
        }
        return response;
    }

    /**
     * MeasurementApi override that saves a weight through SaveWeight and returns a
     * MessageResponse.
     */
    @Override
    public MessageResponse saveWeight(WeightMeasurementRequest body) throws IOException {

        String urlToSign =
                apiClient.signRequest(baseUrl, "Biometrics", "User", userId, "SaveWeight");
        if (useLocalToken) {
            body.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null){
            String tokenForCookie = AccountUtils.getAuthToken(context, account);
            body.setToken(tokenForCookie);

            if (tokenForCookie != null) {
                headers.put("Authorization", "Bearer " + tokenForCookie);
            }
        } else {
            if(tokenListener != null){
                body.setToken(tokenListener.getToken());
            }
        }
        String cookieJson = buildRequestBody(body, "Biometrics", "User", "SaveWeight", userId);
        String responseJson =
                apiClient.send(urlToSign, body.toJson(), HttpMethod.POST,
                        cookieJson).body;
        if (responseJson == null) {
            return null;
        }
        MessageResponse response = MessageResponse.fromJson(
                responseJson, new DateDeserializer());

        String token = response.getToken();

        if (useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account != null && token != null) {
            AccountUtils.setAuthToken(context, account, token);

            headers.put("Authorization", "Bearer " + token);
        } else {
            if(tokenListener != null){
                tokenListener.setToken(token);
            }
        }
        return response;
    }

    /**
     * Sends a MeasurementUpdateRequest to UpdateMeasurement and returns the parsed
     * UserMeasurementDetailResponse, or null for an empty reply.
     */
    public UserMeasurementDetailResponse updateMeasurement(MeasurementUpdateRequest body) throws IOException {

        String urlToSign =
                apiClient.signRequest(baseUrl, "Biometrics", "User", userId, "UpdateMeasurement");
        if (useLocalToken) {
            body.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null){
            String tokenForCookie = AccountUtils.getAuthToken(context, account);
            body.setToken(tokenForCookie);

            if (tokenForCookie != null) {
                headers.put("Authorization", "Bearer " + tokenForCookie);
            }
        } else {
            if(tokenListener != null){
                body.setToken(tokenListener.getToken());
            }
        }
        String cookieJson = buildRequestBody(body, "Biometrics", "User", "UpdateMeasurement", userId);
        String responseJson =
                apiClient.send(urlToSign, body.toJson(), HttpMethod.POST,
                        cookieJson).body;
        if (responseJson == null) {
            return null;
        }
        UserMeasurementDetailResponse response = UserMeasurementDetailResponse.fromJson(
                responseJson, new DateDeserializer());

        String token = response.getToken();

        if (useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account != null && token != null) {
            AccountUtils.setAuthToken(context, account, token);

            headers.put("Authorization", "Bearer " + token);
        } else {
            if(tokenListener != null){
                tokenListener.setToken(token);
            }
        }
        // The token stores are updated before the response is returned, so the caller gets it back
        // with the new token already saved.
        return response;
    }

    private String buildRequestBody(Object o, String service, String controller, String method, String userId) {
        return "";
    }
}
