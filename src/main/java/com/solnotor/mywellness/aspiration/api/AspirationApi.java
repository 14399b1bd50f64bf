/*
 * Fetches the user's aspiration map with one signed POST and keeps the session token moving
 * between that call and local storage. fetchAspirations picks an outgoing token from one of three
 * sources, sends the request as JSON through the injected HttpClient, parses the reply into an
 * AspirationResponse, then writes the reply's token back. The headers map lives across calls and
 * keeps the last bearer token put into it.
 */
package com.solnotor.mywellness.aspiration.api;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.aspiration.request.AspirationTokenRequest;
import com.solnotor.mywellness.aspiration.response.AspirationResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AuthTokenProvider;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.TokenStore;

import java.io.IOException;
import java.util.HashMap;

public class AspirationApi {

    /**
     * Only the Authorization key is written, on the account path; it is never cleared here, so it
     * keeps the last token written until a new one replaces it.
     */
    protected HashMap<String, String> headers = new HashMap<>();
    private Context context;
    public HttpClient apiClient;
    private String baseUrl;
    private String userId;

    /**
     * The constructor sets this to false, which sends token handling to the account or, without
     * one, to the listener.
     */
    private boolean useLocalToken;

    private Account account;

    private TokenStore tokenListener;

    public AspirationApi(Context context, HttpClient client, String baseUrl,
                            String userId, Account account) {
        this.apiClient = client;
        this.context = context;
        this.baseUrl = baseUrl;
        this.userId = userId;
        useLocalToken = false;
        this.account = account;
    }

    /**
     * Returns null when the reply has no body, else the parsed response. The caller's body is
     * changed in place, since its token may be overwritten before sending.
     */
    public AspirationResponse fetchAspirations(AspirationTokenRequest body)
            throws IOException {

        String urlToSign =
                apiClient.signRequest(baseUrl, "Aspirations", "User", userId, "GetAspirationMap");
        // The first matching source wins: device store, then the Android account, then the
        // listener.
        if (useLocalToken) {
            body.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null) {
            String tokenForCookie = AccountUtils.getAuthToken(context, account);
            body.setToken(tokenForCookie);

            if (tokenForCookie != null) {
                headers.put("Authorization", "Bearer " + tokenForCookie);
            }
        } else {
            if (tokenListener != null) {
                body.setToken(tokenListener.getToken());
            }
        }
        String cookieJson = buildRequestBody(body, "Aspirations", "User", "GetAspirationMap", userId);
        String responseJson =
                apiClient.send(urlToSign, body.toJson(), HttpMethod.POST,
                        cookieJson).body;
        if (responseJson == null) {
            return null;
        }
        AspirationResponse response = AspirationResponse.fromJson(
                responseJson, new DateDeserializer());

        String token = response.getToken();

        // With a local store or an account, only a non-null reply token is saved; a reply without
        // one falls through to the listener branch, which then receives null.
        if (useLocalToken && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account != null && token != null) {
            AccountUtils.setAuthToken(context, account, token);

            headers.put("Authorization", "Bearer " + token);
        } else {
            if (tokenListener != null) {
                tokenListener.setToken(token);
            }
        }
        return response;
    }

    private String buildRequestBody(Object o, String service, String controller, String method, String userId) {
        return "";
    }
}
