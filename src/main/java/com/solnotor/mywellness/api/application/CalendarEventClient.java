/*
 * Wraps a set of calendar-event server calls in blocking methods that all run one sequence: get an
 * endpoint value from apiClient.signRequest, attach an auth token to the request body, POST the
 * body's JSON with an empty signature, parse the reply, then store any token the reply carries.
 * The token source is chosen in a fixed order: the AuthTokenProvider store when useLegacyAuth is
 * set, otherwise the Account, otherwise tokenListener. The same order, plus a null check on the
 * reply token, decides where a returned token is written. The headers map is the only state these
 * calls update, and they update it only on the Account path.
 */
package com.solnotor.mywellness.api.application;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.request.bodies.EqTokenDateRequest;
import com.solnotor.mywellness.request.bodies.EqTokenRequest;
import com.solnotor.mywellness.request.bodies.SyncRequest;
import com.solnotor.mywellness.request.bodies.ThirdPartySyncRequest;
import com.solnotor.mywellness.request.bodies.TimeZoneRequest;
import com.solnotor.mywellness.request.bodies.UserSyncRequest;
import com.solnotor.mywellness.request.bodies.VoteRequest;
import com.solnotor.mywellness.data.network.api.service.calendar.response.BookResultParser;
import com.solnotor.mywellness.data.network.api.service.calendar.response.CheckInResultParser;
import com.solnotor.mywellness.data.network.api.service.calendar.response.CalendarEventParser;
import com.solnotor.mywellness.data.network.api.service.calendar.response.BookingItemParser;
import com.solnotor.mywellness.data.network.api.service.calendar.response.ParticipantListParser;
import com.solnotor.mywellness.data.network.api.service.calendar.response.BooleanParser;
import com.solnotor.mywellness.data.network.api.service.calendar.response.UnbookResultParser;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AuthTokenProvider;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.TokenStore;

import java.io.IOException;
import java.util.HashMap;

public class CalendarEventClient {

    public HttpClient apiClient;
    /**
     * Methods below write only the Authorization key, so each update replaces the earlier value
     * rather than adding to it; a token abc becomes "Bearer abc".
     */
    protected HashMap<String, String> headers = new HashMap<>();
    private Context context;
    private String serverUrl;
    private String userId;
    private Account account;
    private TokenStore tokenListener;
    /**
     * When true, this flag wins over both the Account and tokenListener paths for reading and
     * writing tokens; the constructor sets it to false.
     */
    private boolean useLegacyAuth;

    /**
     * tokenListener is left null here, so with a null account no token is attached to requests and
     * reply tokens are dropped, unless that field is assigned.
     */
    public CalendarEventClient(Context context, HttpClient apiClient, String serverUrl, String userId, Account account) {
        this.apiClient = apiClient;
        this.context = context;
        this.serverUrl = serverUrl;
        this.userId = userId;
        this.useLegacyAuth = false;
        this.account = account;
    }

    /**
     * Returns null when the reply has no body, and then stores no token; otherwise returns the
     * parsed result after its token has been stored.
     */
    public BookResultParser book(SyncRequest request) throws IOException {
        BookResultParser result;

        // signRequest runs before any token is attached, so its inputs are only the server URL,
        // the Core and CalendarEvent names, the user id and the action name, never the request
        // body.
        String sigHash = apiClient.signRequest(this.serverUrl, "Core", "CalendarEvent", this.userId, "Book");

        if (useLegacyAuth) {
            String authToken = AuthTokenProvider.getAuthToken(context);
            request.setToken(authToken);
        } else {
            // With an Account, the fetched token goes into the body even when it is null, but the
            // Bearer header is refreshed only for a non-null token, so a missing token leaves the
            // previous header in place.
            if (account != null) {
                String authToken = AccountUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if (authToken != null)
                    headers.put("Authorization", "Bearer " + authToken);
            } else {
                if (tokenListener != null)
                    request.setToken(tokenListener.getToken());
            }
        }

        String signature = buildSignature(request, "Core", "CalendarEvent", "Book", userId);
        // toJson runs after setToken, so the sent body carries whichever token was attached above.
        String content = apiClient.send(sigHash, request.toJson(), HttpMethod.POST, signature).body;
        if (content == null) {
            return null;
        }
        result = BookResultParser.parse(content, new DateDeserializer());

        String token = result.getToken();
        // A legacy setup whose reply has a null token does not stop here. It falls to the else
        // branch, where the Account test also fails on the null token, so tokenListener, if set,
        // receives null.
        if (useLegacyAuth && token != null)
            AuthTokenProvider.setAuthToken(context, token);
        else {
            // A non-null token with an Account is saved on the Account and copied into headers, so
            // the next call's header matches the stored token.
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
     * None of the parameters is read, so the different action names passed by each caller never
     * change the value handed to send.
     */
    private String buildSignature(Object request, String modelName, String calendarEvent, String book, String userId) {
        // No signature is computed; requests carry an empty one.
        return "";
    }

    /**
     * Runs the same steps as book, with CheckIn as the action name in both the signRequest call
     * and the buildSignature call.
     */
    public CheckInResultParser checkIn(UserSyncRequest request) throws IOException {
        CheckInResultParser result;
        String sigHash = apiClient.signRequest(this.serverUrl, "Core", "CalendarEvent", this.userId, "CheckIn");

        if (useLegacyAuth) {
            String authToken = AuthTokenProvider.getAuthToken(context);
            request.setToken(authToken);
        } else {
            if (account != null) {
                String authToken = AccountUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if (authToken != null)
                    headers.put("Authorization", "Bearer " + authToken);
            } else {
                if (tokenListener != null)
                    request.setToken(tokenListener.getToken());
            }
        }

        String signature = buildSignature(request, "Core", "CalendarEvent", "CheckIn", userId);
        String content = apiClient.send(sigHash, request.toJson(), HttpMethod.POST, signature).body;
        if (content == null) {
            return null;
        }
        // Each call builds a new DateDeserializer instance for parsing instead of keeping one on
        // the client.
        result = CheckInResultParser.parse(content, new DateDeserializer());

        String token = result.getToken();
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
     * Follows the book sequence with the Details action name. A null reply body returns null
     * before getToken is reached.
     */
    public CalendarEventParser details(EqTokenRequest request) throws IOException {
        CalendarEventParser result;
        String sigHash = apiClient.signRequest(this.serverUrl, "Core", "CalendarEvent", this.userId, "Details");

        if (useLegacyAuth) {
            String authToken = AuthTokenProvider.getAuthToken(context);
            request.setToken(authToken);
        } else {
            if (account != null) {
                String authToken = AccountUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if (authToken != null)
                    headers.put("Authorization", "Bearer " + authToken);
            } else {
                if (tokenListener != null)
                    request.setToken(tokenListener.getToken());
            }
        }

        String signature = buildSignature(request, "Core", "CalendarEvent", "Details", userId);
        String content = apiClient.send(sigHash, request.toJson(), HttpMethod.POST, signature).body;
        if (content == null) {
            return null;
        }
        result = CalendarEventParser.parse(content, new DateDeserializer());

        // The token comes from the parsed reply. When the reply has none, both store branches that
        // test for a non-null token are skipped, and only the tokenListener path can run.
        String token = result.getToken();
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
     * Follows the book sequence with the ItemDetails action name and a TimeZoneRequest body.
     */
    public BookingItemParser itemDetails(TimeZoneRequest request) throws IOException {
        BookingItemParser result;
        // This call passes null in place of serverUrl to signRequest, unlike book, details and
        // participants; what that yields is decided inside HttpClient.
        String sigHash = apiClient.signRequest(null, "Core", "CalendarEvent", this.userId, "ItemDetails");

        if (useLegacyAuth) {
            String authToken = AuthTokenProvider.getAuthToken(context);
            request.setToken(authToken);
        } else {
            if (account != null) {
                String authToken = AccountUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if (authToken != null)
                    headers.put("Authorization", "Bearer " + authToken);
            } else {
                if (tokenListener != null)
                    request.setToken(tokenListener.getToken());
            }
        }

        String signature = buildSignature(request, "Core", "CalendarEvent", "ItemDetails", userId);
        String content = apiClient.send(sigHash, request.toJson(), HttpMethod.POST, signature).body;
        if (content == null) {
            return null;
        }
        result = BookingItemParser.parse(content, new DateDeserializer());

        String token = result.getToken();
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
     * Follows the book sequence with the Participants action name and an EqTokenDateRequest body,
     * and returns a ParticipantListParser.
     */
    public ParticipantListParser participants(EqTokenDateRequest request) throws IOException {
        ParticipantListParser result;
        String sigHash = apiClient.signRequest(this.serverUrl, "Core", "CalendarEvent", this.userId, "Participants");

        if (useLegacyAuth) {
            String authToken = AuthTokenProvider.getAuthToken(context);
            request.setToken(authToken);
        } else {
            if (account != null) {
                String authToken = AccountUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if (authToken != null)
                    headers.put("Authorization", "Bearer " + authToken);
            } else {
                if (tokenListener != null)
                    request.setToken(tokenListener.getToken());
            }
        }

        String signature = buildSignature(request, "Core", "CalendarEvent", "Participants", userId);
        String content = apiClient.send(sigHash, request.toJson(), HttpMethod.POST, signature).body;
        if (content == null) {
            return null;
        }
        result = ParticipantListParser.parse(content, new DateDeserializer());

        String token = result.getToken();
        if (useLegacyAuth && token != null)
            AuthTokenProvider.setAuthToken(context, token);
        else {
            // With an Account but a null reply token, the stored Account token and headers stay
            // unchanged, and control moves on to tokenListener.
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
     * Follows the book sequence with the SaveRating action name and returns a BooleanParser.
     */
    public BooleanParser saveRating(VoteRequest request) throws IOException {
        BooleanParser result;
        // Like itemDetails, this passes null rather than serverUrl to signRequest.
        String sigHash = apiClient.signRequest(null, "Core", "CalendarEvent", this.userId, "SaveRating");

        if (useLegacyAuth) {
            String authToken = AuthTokenProvider.getAuthToken(context);
            request.setToken(authToken);
        } else {
            if (account != null) {
                String authToken = AccountUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if (authToken != null)
                    headers.put("Authorization", "Bearer " + authToken);
            } else {
                if (tokenListener != null)
                    request.setToken(tokenListener.getToken());
            }
        }

        String signature = buildSignature(request, "Core", "CalendarEvent", "SaveRating", userId);
        String content = apiClient.send(sigHash, request.toJson(), HttpMethod.POST, signature).body;
        if (content == null) {
            return null;
        }
        result = BooleanParser.parse(content, new DateDeserializer());

        // BooleanParser also exposes a token, so a rating reply can replace the stored token just
        // as the other calls do.
        String token = result.getToken();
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
     * Follows the book sequence with the UnBook action name and a ThirdPartySyncRequest body.
     */
    public UnbookResultParser unBook(ThirdPartySyncRequest request) throws IOException {
        UnbookResultParser result;

        String sigHash = apiClient.signRequest(this.serverUrl, "Core", "CalendarEvent", this.userId, "UnBook");

        if (useLegacyAuth) {
            String authToken = AuthTokenProvider.getAuthToken(context);
            request.setToken(authToken);
        } else {
            if (account != null) {
                String authToken = AccountUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if (authToken != null)
                    headers.put("Authorization", "Bearer " + authToken);
            } else {
                if (tokenListener != null)
                    request.setToken(tokenListener.getToken());
            }
        }

        // Because buildSignature ignores its arguments, only sigHash, which includes the UnBook
        // action name, tells this send apart from the others.
        String signature = buildSignature(request, "Core", "CalendarEvent", "UnBook", userId);
        String content = apiClient.send(sigHash, request.toJson(), HttpMethod.POST, signature).body;
        if (content == null) {
            return null;
        }
        result = UnbookResultParser.parse(content, new DateDeserializer());

        String token = result.getToken();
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
}
