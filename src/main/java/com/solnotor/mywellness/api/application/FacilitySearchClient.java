/*
 * Posts a facility search to the Core Chain SearchFacilities endpoint and parses the paged reply,
 * using the calendar client's sign, send, parse and token-store steps. Unlike that client, it
 * attaches no token to the outgoing request, so only reply tokens are handled.
 */
package com.solnotor.mywellness.api.application;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.api.request.modules.ModulesRequest;
import com.solnotor.mywellness.api.response.modules.FacilityPageResponseParser;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AuthTokenProvider;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.TokenStore;

import java.io.IOException;
import java.util.HashMap;

public class FacilitySearchClient {

    public HttpClient apiClient;
    protected HashMap<String, String> headers = new HashMap<>();
    private Context context;
    private String serverUrl;
    private String userId;
    private Account account;
    private TokenStore tokenListener;
    private boolean useLegacyAuth;

    public FacilitySearchClient(Context context, HttpClient apiClient, String serverUrl, String userId, Account account) {
        this.apiClient = apiClient;
        this.context = context;
        this.serverUrl = serverUrl;
        this.userId = userId;
        this.useLegacyAuth = false;
        this.account = account;
    }

    /**
     * The request is serialized exactly as the caller built it, because no token is read or set
     * before sending. A token in the reply is still stored.
     */
    public FacilityPageResponseParser searchFacilities(ModulesRequest request) throws IOException {
        FacilityPageResponseParser result;

        String sigHash = apiClient.signRequest(this.serverUrl, "Core", "Chain", this.userId, "SearchFacilities");

        String signature = buildSignature(request, "Core", "Chain", "SearchFacilities", userId);
        String content = apiClient.send(sigHash, request.toJson(), HttpMethod.POST, signature).body;
        // A null body returns null before any token handling, so no stored token changes.
        if (content == null) {
            return null;
        }
        result = FacilityPageResponseParser.parse(content, new DateDeserializer());

        String token = result.getToken();
        // A null reply token skips both the legacy store and the Account store and reaches
        // tokenListener, which receives null if it is set.
        if (useLegacyAuth && token != null)
            AuthTokenProvider.setAuthToken(context, token);
        else {
            if (account != null && token != null) {
                AccountUtils.setAuthToken(context, account, token);
                headers.put("Authorization", "Bearer " + token);
            } else {
                if (tokenListener != null)
                    tokenListener.setToken(token);
            }
        }

        return result;
    }

    /**
     * The parameters are not read, so nothing about the request affects the signature that is
     * sent.
     */
    private String buildSignature(Object request, String modelName, String chain, String searchFacilities, String userId) {
        // No signature is computed; requests carry an empty one.
        return "";
    }
}
