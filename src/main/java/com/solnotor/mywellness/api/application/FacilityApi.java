/*
 * Posts facility-scoped requests and turns each reply into a typed parser object. Each method asks
 * the client for a url built from the facility id and an operation name, then serializes the
 * request and POSTs it with a signature, parses the body, and saves any token the reply carries.
 * All methods but getPublicProfile first attach the current auth token to the request. For both
 * reading and saving, the token source is chosen by legacyAuth first, then a non-null account,
 * then a token store. A null response body ends a call with null before any token is saved.
 */
package com.solnotor.mywellness.api.application;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.api.request.events.DomainRequest;
import com.solnotor.mywellness.api.request.events.AvailabilityRequest;
import com.solnotor.mywellness.api.request.events.EventsRequest;
import com.solnotor.mywellness.api.request.events.TokenOnlyRequest;
import com.solnotor.mywellness.api.request.events.TokenRequest;
import com.solnotor.mywellness.api.response.events.FacilityAreaParser;
import com.solnotor.mywellness.api.response.events.FacilityDetailsParser;
import com.solnotor.mywellness.api.response.events.EventScheduleParser;
import com.solnotor.mywellness.api.response.events.ServicesParser;
import com.solnotor.mywellness.api.response.events.FacilitySettingsParser;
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
 * Facility API endpoints.
*/
public class FacilityApi {

    /**
     * Shared by every call on this instance. Each non-null account token that is read or returned
     * overwrites the one Authorization entry with "Bearer " plus the token, so the entry holds the
     * last such token seen.
     */
    protected HashMap<String, String> headers = new HashMap<>();
    public HttpClient client;
    private String baseUrl;
    private Context context;
    private String facilityId;
    /**
     * The constructor sets this to false. While it stays false, both reading and saving tokens
     * fall to the account and then to the token store.
     */
    private boolean legacyAuth;
    private Account account;
    /**
     * The constructor does not assign this. It is consulted only when legacyAuth is false and, on
     * the read side, only when account is null.
     */
    private TokenStore tokenStore;

    /**
     * FacilityApi constructor.
     *
     * @param context    caller application context
     * @param client     the HTTP client
     * @param baseUrl    the server base url
     */
    public FacilityApi(Context context, HttpClient client, String baseUrl, String facilityId, Account account) {
        this.client = client;
        this.context = context;
        this.baseUrl = baseUrl;
        this.facilityId = facilityId;
        this.legacyAuth = false;
        // A null account makes each call skip the account branch in both the read step and the
        // save step.
        this.account = account;
    }

    /** GetPrivacyPolicyOperation */
    
    public FacilitySettingsParser getPrivacyPolicy(final TokenRequest request) throws IOException {

        // The client builds the target address from baseUrl, the fixed Core and Facility parts,
        // the facility id and the operation name.
        String url = client.signRequest(baseUrl, "Core", "Facility", facilityId, "GetPrivacyPolicy");

        // Only the first matching source is used. For example, with legacyAuth false and an
        // account set, the account token goes on the request and the token store is not read.
        if (legacyAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null) {
            String authToken = AccountUtils.getAuthToken(context, account);
            request.setToken(authToken);
            // A null account token is still set on the request, but the header is only replaced
            // when a token exists, so the previous Authorization value survives.
            if (authToken != null) headers.put("Authorization", "Bearer " + authToken);
        } else if (tokenStore != null) {
            request.setToken(tokenStore.getToken());
        }

        final String signature = buildSignature(request, "Core", "Facility", "GetPrivacyPolicy", facilityId);
        // The token is set before toJson runs, so serialization happens once the request holds it.
        String json = request.toJson();

        // An IOException from send reaches the caller before any reply token is saved.
        HttpResponse responseEntry = client.send(url, json, HttpMethod.POST, signature);
        String jsonResponse = responseEntry.body;
        // A null body returns null without parsing and leaves stored tokens as they were.
        if (jsonResponse == null) return null;

        FacilitySettingsParser parser = FacilitySettingsParser
                .parse(jsonResponse, new DateDeserializer());

        // parse must return an object, since getToken is called on it right away. The token it
        // yields is saved through the same source order as the read step.
        String _tokenResponse = parser.getToken();
        if (legacyAuth && _tokenResponse != null) {
            AuthTokenProvider.setAuthToken(context, _tokenResponse);
        } else if (account != null && _tokenResponse != null) {
            AccountUtils.setAuthToken(context, account, _tokenResponse);
            headers.put("Authorization", "Bearer " + _tokenResponse);
        } else if (tokenStore != null) {
            tokenStore.setToken(_tokenResponse);
        }

        return parser;
    }
    /** MyWellnessAppCustomizationOperation */
    
    public FacilityAreaParser getAppCustomization(final TokenOnlyRequest request) throws IOException {

        // Unlike getPrivacyPolicy and searchCalendarEvents, this call passes null instead of
        // baseUrl to signRequest.
        String url = client.signRequest(null, "Core", "Facility", facilityId, "MyWellnessAppCustomization");

        if (legacyAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null) {
            String authToken = AccountUtils.getAuthToken(context, account);
            request.setToken(authToken);
            if (authToken != null) headers.put("Authorization", "Bearer " + authToken);
        } else if (tokenStore != null) {
            request.setToken(tokenStore.getToken());
        }

        final String signature = buildSignature(request, "Core", "Facility", "MyWellnessAppCustomization", facilityId);
        String json = request.toJson();

        HttpResponse responseEntry = client.send(url, json, HttpMethod.POST, signature);
        String jsonResponse = responseEntry.body;
        if (jsonResponse == null) return null;

        FacilityAreaParser parser = FacilityAreaParser
                .parse(jsonResponse, new DateDeserializer());

        String _tokenResponse = parser.getToken();
        if (legacyAuth && _tokenResponse != null) {
            AuthTokenProvider.setAuthToken(context, _tokenResponse);
        } else if (account != null && _tokenResponse != null) {
            AccountUtils.setAuthToken(context, account, _tokenResponse);
            headers.put("Authorization", "Bearer " + _tokenResponse);
        } else if (tokenStore != null) {
            tokenStore.setToken(_tokenResponse);
        }

        return parser;
    }
    /** PublicProfileOperation */
    
    public FacilityDetailsParser getPublicProfile(final DomainRequest request) throws IOException {

        // The null base is passed here as in getAppCustomization, and the request goes out with
        // whatever token it already holds.
        String url = client.signRequest(null, "Core", "Facility", facilityId, "PublicProfile");

        // No auth token is attached to this request.

        final String signature = buildSignature(request, "Core", "Facility", "PublicProfile", facilityId);
        String json = request.toJson();

        HttpResponse responseEntry = client.send(url, json, HttpMethod.POST, signature);
        String jsonResponse = responseEntry.body;
        if (jsonResponse == null) return null;

        FacilityDetailsParser parser = FacilityDetailsParser
                .parse(jsonResponse, new DateDeserializer());

        // A token in this reply is still saved, so this call can change the stored token and the
        // Authorization entry even though it read neither.
        String _tokenResponse = parser.getToken();
        if (legacyAuth && _tokenResponse != null) {
            AuthTokenProvider.setAuthToken(context, _tokenResponse);
        } else if (account != null && _tokenResponse != null) {
            AccountUtils.setAuthToken(context, account, _tokenResponse);
            headers.put("Authorization", "Bearer " + _tokenResponse);
        } else if (tokenStore != null) {
            tokenStore.setToken(_tokenResponse);
        }

        return parser;
    }
    /** SearchCalendarEventsOperation */
    
    public EventScheduleParser searchCalendarEvents(final EventsRequest request) throws IOException {

        String url = client.signRequest(baseUrl, "Core", "Facility", facilityId, "SearchCalendarEvents");

        if (legacyAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null) {
            String authToken = AccountUtils.getAuthToken(context, account);
            request.setToken(authToken);
            if (authToken != null) headers.put("Authorization", "Bearer " + authToken);
        } else if (tokenStore != null) {
            request.setToken(tokenStore.getToken());
        }

        final String signature = buildSignature(request, "Core", "Facility", "SearchCalendarEvents", facilityId);
        String json = request.toJson();

        HttpResponse responseEntry = client.send(url, json, HttpMethod.POST, signature);
        String jsonResponse = responseEntry.body;
        if (jsonResponse == null) return null;

        // The token step runs before the return, so callers receive the parser only after any new
        // token is stored.
        EventScheduleParser parser = EventScheduleParser
                .parse(jsonResponse, new DateDeserializer());

        String _tokenResponse = parser.getToken();
        if (legacyAuth && _tokenResponse != null) {
            AuthTokenProvider.setAuthToken(context, _tokenResponse);
        } else if (account != null && _tokenResponse != null) {
            AccountUtils.setAuthToken(context, account, _tokenResponse);
            headers.put("Authorization", "Bearer " + _tokenResponse);
        } else if (tokenStore != null) {
            tokenStore.setToken(_tokenResponse);
        }

        return parser;
    }
    /** ServicesOperation */
    
    public ServicesParser getServices(final AvailabilityRequest request) throws IOException {

        // Same flow as the other calls; the parsed ServicesParser is returned even when it
        // holds no token.
        String url = client.signRequest(baseUrl, "Core", "Facility", facilityId, "Services");

        if (legacyAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null) {
            String authToken = AccountUtils.getAuthToken(context, account);
            request.setToken(authToken);
            if (authToken != null) headers.put("Authorization", "Bearer " + authToken);
        } else if (tokenStore != null) {
            request.setToken(tokenStore.getToken());
        }

        // The AvailabilityRequest carries the token set just above, and the same facility id used
        // in the url is passed to the signature.
        final String signature = buildSignature(request, "Core", "Facility", "Services", facilityId);
        String json = request.toJson();

        HttpResponse responseEntry = client.send(url, json, HttpMethod.POST, signature);
        String jsonResponse = responseEntry.body;
        if (jsonResponse == null) return null;

        ServicesParser parser = ServicesParser
                .parse(jsonResponse, new DateDeserializer());

        String _tokenResponse = parser.getToken();
        if (legacyAuth && _tokenResponse != null) {
            AuthTokenProvider.setAuthToken(context, _tokenResponse);
        } else if (account != null && _tokenResponse != null) {
            AccountUtils.setAuthToken(context, account, _tokenResponse);
            headers.put("Authorization", "Bearer " + _tokenResponse);
        } else if (tokenStore != null) {
            tokenStore.setToken(_tokenResponse);
        }

        return parser;
    }

    // Always returns an empty signature.
    private String buildSignature(Object request, String service, String endpoint, String operation, String id) {
        return "";
    }
}
