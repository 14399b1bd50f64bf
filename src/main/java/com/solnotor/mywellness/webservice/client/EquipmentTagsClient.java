/*
 * Posts application-level equipment calls to the Training service and returns parsed responses.
 * submitEquipmentTags follows the same steps as the other clients: attach a token from the guest
 * store, the account or a callback, POST the payload JSON, parse it, and save the returned token.
 * getEquipmentLastUpdate posts its JsonPayload as given, setting no token, but saves any returned
 * token by the same rules. Both methods share the headers map and the auth fields, so a token
 * saved by one is seen by the next call of either.
 */
package com.solnotor.mywellness.webservice.client;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.api.service.token.JsonPayload;
import com.solnotor.mywellness.api.service.token.TokenRequest;
import com.solnotor.mywellness.api.service.session.SyncInfoResponse;
import com.solnotor.mywellness.api.service.session.EquipmentTagsApiResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AuthTokenProvider;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.TokenStore;

import java.io.IOException;
import java.util.HashMap;

public class EquipmentTagsClient
{
    public HttpClient apiClient;
    protected HashMap<String, String> headers;
    private TokenStore authCallback;
    private String applicationId;

    private boolean guestMode;
    private Account account;
    private Context context;
    /**
     * The appDomain argument plays no part in building URLs; only httpClient and appId are used
     * for that.
     */
    public EquipmentTagsClient(Context context, HttpClient httpClient, String appDomain, String appId, Account account)
    {
        headers = new HashMap<String, String>();

        this.apiClient = httpClient;
        this.context = context;
        this.applicationId = appId;
        this.guestMode = false;

        this.account = account;

    }

    public EquipmentTagsApiResponse submitEquipmentTags(TokenRequest payload) throws IOException
    {
        // Both methods use the Application resource and differ only in the method name passed here
        // and to buildAuthParams.
        String baseRequestUrl = apiClient.signRequest(null, "Training", "Application", applicationId, "EquipmentTags");

        if (guestMode)
        {
            payload.setToken(AuthTokenProvider.getAuthToken(context));
        }
        else if (account != null)
        {
            // The account token is read on every call, so it reflects any token saved by either
            // method's last response.
            String authToken = AccountUtils.getAuthToken(context, account);

            payload.setToken(authToken);

            if (authToken != null)
            {
                headers.put("Authorization", "Bearer " + authToken);
            }
        }
        else if (authCallback != null)
        {
            payload.setToken(authCallback.getToken());
        }

        String requestBody = buildAuthParams(payload, "Training", "Application", "EquipmentTags", applicationId);

        // toJson runs after setToken, so the attached token travels inside the serialized payload.
        HttpResponse response = apiClient.send(baseRequestUrl, payload.toJson(), HttpMethod.POST, requestBody);

        String responseBody = response.body;

        // With no body, null is returned and the stored tokens stay as they were.
        if (responseBody == null)
            return null;

        EquipmentTagsApiResponse responseObject = EquipmentTagsApiResponse.fromJson(responseBody, new DateDeserializer());

        String authToken = responseObject.getToken();

        // A returned null token skips the first two branches, so only the callback branch can
        // overwrite a stored token with null.
        if (guestMode && authToken != null)
        {
            AuthTokenProvider.setAuthToken(context, authToken);
        }
        else if (account != null && authToken != null)
        {
            AccountUtils.setAuthToken(context, account, authToken);

            headers.put("Authorization", "Bearer " + authToken);
        }
        else if (authCallback != null)
        {
            authCallback.setToken(authToken);
        }

        return responseObject;
    }

    public SyncInfoResponse getEquipmentLastUpdate(JsonPayload payload) throws IOException
    {
        // No token is attached to the payload here, so the request carries only what the caller
        // put in the JsonPayload.
        String baseRequestUrl = apiClient.signRequest(null, "Training", "Application", applicationId, "GetEquipmentLastUpdate");

        String requestBody = buildAuthParams(payload, "Training", "Application", "GetEquipmentLastUpdate", applicationId);

        HttpResponse response = apiClient.send(baseRequestUrl, payload.toJson(), HttpMethod.POST, requestBody);

        String responseBody = response.body;

        // Null here means the reply had no body; the caller cannot tell it apart from other empty
        // results.
        if (responseBody == null)
            return null;

        SyncInfoResponse responseObject = SyncInfoResponse.fromJson(responseBody, new DateDeserializer());

        String authToken = responseObject.getToken();

        // Even on this read-only request, a token returned by the server replaces the stored one,
        // exactly as in submitEquipmentTags.
        if (guestMode && authToken != null)
        {
            AuthTokenProvider.setAuthToken(context, authToken);
        }
        else if (account != null && authToken != null)
        {
            AccountUtils.setAuthToken(context, account, authToken);

            headers.put("Authorization", "Bearer " + authToken);
        }
        else if (authCallback != null)
        {
            authCallback.setToken(authToken);
        }

        return responseObject;
    }

    private String buildAuthParams(Object object, String service,
                                   String resource,
                                   String method,
                                   String applicationKey) {
        // No additional authentication parameters are sent
        return "";
    }
}
