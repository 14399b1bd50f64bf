/*
 * Sends one authenticated POST that deletes a tracking-activity result and keeps the session token
 * current. Before the call, the request gets a token from one of three sources: the local
 * provider, the Android account or a token store. After the call, the token carried in the reply
 * is written back to the same kind of source. The headers map keeps that token as a Bearer
 * Authorization value for the life of the instance.
 */
package com.solnotor.mywellness.webservice.client;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.api.request.data.TokenExtDataRequest;
import com.solnotor.mywellness.api.response.data.DeletedStatusResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AuthTokenProvider;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.TokenStore;

import java.io.IOException;
import java.util.HashMap;

public class PerformedActivityClient {
    /**
     * Keyed by header name. Only the Authorization entry is written here, and each call that sees
     * a non-null token overwrites it.
     */
    protected HashMap<String, String> headers = new HashMap<String, String>();
    public HttpClient client;
    private Context context;
    private String language;
    private Account account;
    private boolean useLocalToken;
    private TokenStore sessionCallback;

    public PerformedActivityClient(Context context, HttpClient httpClient, String language, Account account) {

        this.client = httpClient;
        this.context = context;
        this.language = language;
        // With this false, a non-null account is the token source for both reading and writing.
        this.useLocalToken = false;
        this.account = account;
    }

    //deleteTrackingActivityResult
    public DeletedStatusResponse deleteTrackingActivityResult(TokenExtDataRequest request) throws IOException {
        // Signed from the fixed area, service and action names plus the language; the leading
        // argument is null for this endpoint.
        String url = client.signRequest(null, "Training", "PerformedPhysicalActivity", language, "DeleteTrackingActivityResult");
        DeletedStatusResponse response = null;
        if(this.useLocalToken) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        }
        else {
            if (account != null) {
                String jwt = AccountUtils.getAuthToken(context, account);
                request.setToken(jwt);
                // The request's token is set even when jwt is null, but the header is set only for
                // a non-null jwt, so an earlier Authorization entry stays in place.
                if (jwt != null) headers.put("Authorization", "Bearer " + jwt);
            }
            else {
                if(sessionCallback != null){
                    // With no account and no store, the request keeps whatever token the caller
                    // already put in it.
                    request.setToken(sessionCallback.getToken());
                }
            }
        }

        final String urlString = buildUrl(request, "Training", "PerformedPhysicalActivity", "DeleteTrackingActivityResult", language);

        String responseBody = this.client.send(url, request.toJson(), HttpMethod.POST, urlString).body;
        // A missing body returns null before anything is parsed or any stored token changes.
        if (responseBody == null) return null;

        response = DeletedStatusResponse.fromJson(responseBody, new DateDeserializer());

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
                // A null reply token fails both earlier tests and reaches this line, so the store,
                // if set, receives null.
                if(sessionCallback != null) sessionCallback.setToken(token);
            }
        }

        return response;
    }

    private String buildUrl(Object request, String area, String service, final String action, String language) {
        return "";
    }
}
