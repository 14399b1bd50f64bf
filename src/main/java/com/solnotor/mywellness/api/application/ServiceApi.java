/*
 * Posts booking-related requests for one service id: availability, booking, cancelling, details
 * and staff. Each of the five methods attaches a token from the first matching source (legacy
 * provider, account, token store), then signs and POSTs the serialized request and parses the
 * reply into a response object. Any token in the reply is saved back through the same source
 * order. Account tokens are also copied into the shared headers map as a Bearer value. A null
 * reply body makes a method return null and skip the save step.
 */
package com.solnotor.mywellness.api.application;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.remote.api.platform.service.booking.response.BookingApiResponse;
import com.solnotor.mywellness.remote.api.platform.service.booking.response.UnbookApiResponse;
import com.solnotor.mywellness.remote.api.platform.service.booking.response.AvailabilitiesApiResponse;
import com.solnotor.mywellness.remote.api.platform.service.booking.response.ActivityApiResponse;
import com.solnotor.mywellness.remote.api.platform.service.booking.response.StaffPageApiResponse;
import com.solnotor.mywellness.api.request.bookings.BookingCreateRequest;
import com.solnotor.mywellness.api.request.bookings.BookingRequest;
import com.solnotor.mywellness.api.request.bookings.BookingUpdateRequest;
import com.solnotor.mywellness.api.request.bookings.FacilityTokenPayload;
import com.solnotor.mywellness.api.request.bookings.FacilityTokenRequest;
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
 * Service API endpoints.
*/
public class ServiceApi {

    /**
     * One Authorization entry is shared by all five calls. Every non-null account token that is
     * read or received replaces it, so after a call it holds the latest such token.
     */
    protected HashMap<String, String> headers = new HashMap<>();
    public HttpClient client;
    private String baseUrl;
    private Context context;
    /**
     * Used in both the url and the signature arguments of each call, so one instance addresses a
     * single service.
     */
    private String serviceId;
    /**
     * The constructor fixes this to false, which leaves the account and then the token store to
     * supply and keep tokens.
     */
    private boolean legacyAuth;
    private Account account;
    /**
     * The constructor leaves this null. It is read for a token only when legacyAuth is false and
     * account is null.
     */
    private TokenStore tokenStore;

    /**
     * ServiceApi constructor.
     *
     * @param context    caller application context
     * @param client     the HTTP client
     * @param baseUrl    the server base url
     */
    public ServiceApi(Context context, HttpClient client, String baseUrl, String serviceId, Account account) {
        this.client = client;
        this.context = context;
        this.baseUrl = baseUrl;
        this.serviceId = serviceId;
        this.legacyAuth = false;
        // With a non-null account, each call reads its token through AccountUtils and mirrors it
        // into headers.
        this.account = account;
    }

    /** AvailabilityOperation */
    
    public AvailabilitiesApiResponse getAvailability(final BookingRequest request) throws IOException {

        // Every operation builds its url from baseUrl, serviceId and the operation name.
        String url = client.signRequest(baseUrl, "Core", "Service", serviceId, "Availability");

        // Sources are checked in order and only the first match applies. For example, with
        // legacyAuth false, account null and a token store present, the request carries the stored
        // token.
        if (legacyAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null) {
            String authToken = AccountUtils.getAuthToken(context, account);
            request.setToken(authToken);
            // The request gets the account token even when it is null; only the header update is
            // skipped then.
            if (authToken != null) headers.put("Authorization", "Bearer " + authToken);
        } else if (tokenStore != null) {
            request.setToken(tokenStore.getToken());
        }

        final String signature = buildSignature(request, "Core", "Service", "Availability", serviceId);
        // toJson runs after setToken, so the serialized body is produced once the token is in
        // place.
        String json = request.toJson();

        HttpResponse responseEntry = client.send(url, json, HttpMethod.POST, signature);
        String jsonResponse = responseEntry.body;
        // With no body, null is returned and the token-saving step is skipped.
        if (jsonResponse == null) return null;

        AvailabilitiesApiResponse parser = AvailabilitiesApiResponse
                .parse(jsonResponse, new DateDeserializer());

        // The token comes from the parsed reply, so parse must yield an object for this call to
        // complete.
        String _tokenResponse = parser.getToken();
        if (legacyAuth && _tokenResponse != null) {
            AuthTokenProvider.setAuthToken(context, _tokenResponse);
        } else if (account != null && _tokenResponse != null) {
            AccountUtils.setAuthToken(context, account, _tokenResponse);
            headers.put("Authorization", "Bearer " + _tokenResponse);
        } else if (tokenStore != null) {
            // Also reached when the reply token is null and an earlier branch was rejected only
            // for that reason, so a present store can be given null.
            tokenStore.setToken(_tokenResponse);
        }

        return parser;
    }
    /** BookOperation */
    
    public BookingApiResponse book(final BookingCreateRequest request) throws IOException {

        // If send throws, nothing below runs, so the token saved before this booking stays in
        // place.
        String url = client.signRequest(baseUrl, "Core", "Service", serviceId, "Book");

        if (legacyAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null) {
            String authToken = AccountUtils.getAuthToken(context, account);
            request.setToken(authToken);
            if (authToken != null) headers.put("Authorization", "Bearer " + authToken);
        } else if (tokenStore != null) {
            request.setToken(tokenStore.getToken());
        }

        final String signature = buildSignature(request, "Core", "Service", "Book", serviceId);
        String json = request.toJson();

        HttpResponse responseEntry = client.send(url, json, HttpMethod.POST, signature);
        String jsonResponse = responseEntry.body;
        if (jsonResponse == null) return null;

        BookingApiResponse parser = BookingApiResponse
                .parse(jsonResponse, new DateDeserializer());

        // A token returned by the booking reply replaces the account token and the header before
        // the response is handed back.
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
    /** DetailsOperation */
    
    public ActivityApiResponse getDetails(final FacilityTokenRequest request) throws IOException {

        // Details takes a FacilityTokenRequest, but the url and signature still use serviceId.
        String url = client.signRequest(baseUrl, "Core", "Service", serviceId, "Details");

        if (legacyAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null) {
            String authToken = AccountUtils.getAuthToken(context, account);
            request.setToken(authToken);
            if (authToken != null) headers.put("Authorization", "Bearer " + authToken);
        } else if (tokenStore != null) {
            request.setToken(tokenStore.getToken());
        }

        final String signature = buildSignature(request, "Core", "Service", "Details", serviceId);
        String json = request.toJson();

        HttpResponse responseEntry = client.send(url, json, HttpMethod.POST, signature);
        String jsonResponse = responseEntry.body;
        // A null body makes getDetails return null, which callers must check before use.
        if (jsonResponse == null) return null;

        ActivityApiResponse parser = ActivityApiResponse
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
    /** StaffsOperation */
    
    public StaffPageApiResponse getStaffs(final FacilityTokenPayload request) throws IOException {

        // The url is built from the configured base, as in every other Service call.
        String url = client.signRequest(baseUrl, "Core", "Service", serviceId, "Staffs");

        if (legacyAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null) {
            String authToken = AccountUtils.getAuthToken(context, account);
            request.setToken(authToken);
            if (authToken != null) headers.put("Authorization", "Bearer " + authToken);
        } else if (tokenStore != null) {
            request.setToken(tokenStore.getToken());
        }

        final String signature = buildSignature(request, "Core", "Service", "Staffs", serviceId);
        String json = request.toJson();

        HttpResponse responseEntry = client.send(url, json, HttpMethod.POST, signature);
        String jsonResponse = responseEntry.body;
        // A null body makes getStaffs return null rather than an empty page object.
        if (jsonResponse == null) return null;

        StaffPageApiResponse parser = StaffPageApiResponse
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
    /** UnBookOperation */
    
    public UnbookApiResponse unBook(final BookingUpdateRequest request) throws IOException {

        // Cancelling uses the same Core and Service path as Book and differs only in the operation
        // name passed to signRequest and buildSignature.
        String url = client.signRequest(baseUrl, "Core", "Service", serviceId, "UnBook");

        if (legacyAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));
        } else if (account != null) {
            String authToken = AccountUtils.getAuthToken(context, account);
            request.setToken(authToken);
            if (authToken != null) headers.put("Authorization", "Bearer " + authToken);
        } else if (tokenStore != null) {
            request.setToken(tokenStore.getToken());
        }

        final String signature = buildSignature(request, "Core", "Service", "UnBook", serviceId);
        String json = request.toJson();

        HttpResponse responseEntry = client.send(url, json, HttpMethod.POST, signature);
        String jsonResponse = responseEntry.body;
        // A null body returns null, so an unBook call with no reply leaves the stored token
        // unchanged.
        if (jsonResponse == null) return null;

        UnbookApiResponse parser = UnbookApiResponse
                .parse(jsonResponse, new DateDeserializer());

        String _tokenResponse = parser.getToken();
        if (legacyAuth && _tokenResponse != null) {
            AuthTokenProvider.setAuthToken(context, _tokenResponse);
        } else if (account != null && _tokenResponse != null) {
            // The header is refreshed together with the account token, which keeps the two in step
            // for this reply.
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
