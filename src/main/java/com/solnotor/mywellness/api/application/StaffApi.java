/*
 * Fetches one staff member's profile. getDetails attaches a token from the first matching source
 * (legacy provider, account, then token store), POSTs the request to the url built from baseUrl,
 * the staff id and the Details operation, parses the reply into a StaffProfileApiResponse, and
 * stores any token that reply carries. The headers map keeps the latest non-null account token
 * between calls.
 */
package com.solnotor.mywellness.api.application;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.remote.api.platform.service.staff.response.StaffProfileApiResponse;
import com.solnotor.mywellness.api.request.events.TokenRequest;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AuthTokenProvider;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.TokenStore;

import java.io.IOException;
import java.util.HashMap;

/**
 * Staff API endpoints.
*/
public class StaffApi {

    protected HashMap<String, String> headers = new HashMap<>();
    public HttpClient client;
    private String baseUrl;
    private Context context;
    /**
     * Goes into both the url and the signature, so each instance fetches one staff member's
     * details.
     */
    private String staffId;
    private boolean legacyAuth;
    private Account account;
    private TokenStore tokenStore;

    /**
     * StaffApi constructor.
     *
     * @param context    caller application context
     * @param client     the HTTP client
     * @param baseUrl    the server base url
     */
    public StaffApi(Context context, HttpClient client, String baseUrl, String staffId, Account account) {
        this.client = client;
        this.context = context;
        this.baseUrl = baseUrl;
        this.staffId = staffId;
        // With legacyAuth false, tokens come from the account when one is given, or else from a
        // token store if one is set.
        this.legacyAuth = false;
        this.account = account;
    }

    /** DetailsOperation */
    
    public StaffProfileApiResponse getDetails(final TokenRequest request) throws IOException {

        String url = client.signRequest(baseUrl, "Core", "Staff", staffId, "Details");

        if (legacyAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null) {
            String authToken = AccountUtils.getAuthToken(context, account);
            request.setToken(authToken);
            // The Authorization entry is only replaced for a non-null token; a null token still
            // reaches the request.
            if (authToken != null) headers.put("Authorization", "Bearer " + authToken);
        } else if (tokenStore != null) {
            request.setToken(tokenStore.getToken());
        }

        final String signature = buildSignature(request, "Core", "Staff", "Details", staffId);
        String json = request.toJson();

        HttpResponse responseEntry = client.send(url, json, HttpMethod.POST, signature);
        String jsonResponse = responseEntry.body;
        // A null body returns null and leaves stored tokens untouched.
        if (jsonResponse == null) return null;

        StaffProfileApiResponse parser = StaffProfileApiResponse
                .parse(jsonResponse, new DateDeserializer());

        String _tokenResponse = parser.getToken();
        if (legacyAuth && _tokenResponse != null) {
            AuthTokenProvider.setAuthToken(context, _tokenResponse);
        } else if (account != null && _tokenResponse != null) {
            AccountUtils.setAuthToken(context, account, _tokenResponse);
            headers.put("Authorization", "Bearer " + _tokenResponse);
        } else if (tokenStore != null) {
            // Also reached when the reply has no token and the account check failed only for that
            // reason, so a set store can receive null.
            tokenStore.setToken(_tokenResponse);
        }

        return parser;
    }

    // Always returns an empty signature.
    private String buildSignature(Object request, String service, String endpoint, String operation, String id) {
        return "";
    }
}
