/*
 * Posts a cardio log details request to the Training service's CardioLog resource and returns the
 * parsed response. Before sending, submitCardioDetails puts a token on the payload from the first
 * source that applies: the guest token store, the account's stored token, or a TokenStore
 * callback. After the reply, the token the server returns is written back to a source by similar
 * rules. The headers map keeps an Authorization entry in step with the account token.
 */
package com.solnotor.mywellness.webservice.client;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.api.service.facility.FacilityRequest;
import com.solnotor.mywellness.api.service.facility.response.CardioLogResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AuthTokenProvider;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.TokenStore;

import java.io.IOException;
import java.util.HashMap;

public class CardioDetailsClient
{
    public HttpClient apiClient;
    protected HashMap<String, String> headers;
    private TokenStore authCallback;
    private String applicationId;

    private boolean guestMode;
    private Account account;
    private Context context;
    /**
     * guestMode starts false, so whenever an account is given, the account branch is the one
     * taken.
     */
    public CardioDetailsClient(Context context, HttpClient httpClient, String appId, Account account)
    {
        headers = new HashMap<String, String>();

        this.apiClient = httpClient;
        this.context = context;
        this.applicationId = appId;
        this.guestMode = false;

        this.account = account;

    }

    public CardioLogResponse submitCardioDetails(FacilityRequest payload) throws IOException
    {
        // The URL is obtained from the service, resource, application id and method names before
        // any token handling.
        String baseRequestUrl = apiClient.signRequest(null, "Training", "CardioLog", applicationId, "Details");

        if (guestMode)
        {
            payload.setToken(AuthTokenProvider.getAuthToken(context));
        }
        else if (account != null)
        {
            // A null token from the account store is still set on the payload, but then no
            // Authorization entry is recorded.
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

        String requestBody = buildAuthParams(payload, "Training", "CardioLog", "Details", applicationId);

        // payload.toJson() runs after setToken, so the token chosen above is part of the
        // serialized payload.
        HttpResponse response = apiClient.send(baseRequestUrl, payload.toJson(), HttpMethod.POST, requestBody);

        String responseBody = response.body;

        // A response without a body gives null instead of a parsed object, and no token is stored.
        if (responseBody == null)
            return null;

        CardioLogResponse responseObject = CardioLogResponse.fromJson(responseBody, new DateDeserializer());

        String authToken = responseObject.getToken();

        // The branches follow the request side, except that a null returned token skips the first
        // two and reaches the callback branch. That branch stores whatever it gets, null included.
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
