/*
 * Wraps each operation of the Challenges service for a single user in a method that signs a URL,
 * attaches an auth token to a typed request, posts its JSON and parses the reply into a typed
 * response. Every public method runs the same steps in the same order: signRequest with service
 * Challenges, entity User and the user id, then a token lookup, then buildRequestPath, then a POST
 * through send, then fromJson with a new DateDeserializer. The token comes from one of three
 * sources in a fixed priority: the device token when useDeviceAuth is set, otherwise the Android
 * account, otherwise the TokenStore. After a reply is parsed, any token it carries is written back
 * to one of these stores, so the next call's lookup reads the refreshed value. The headers map and
 * the token stores are shared by every call on the same instance.
 */
package com.solnotor.mywellness.challenges.api;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.request.facility.ChallengeExclusionRequest;
import com.solnotor.mywellness.request.facility.ChallengeTeamRequest;
import com.solnotor.mywellness.request.facility.ChallengeTokenRequest;
import com.solnotor.mywellness.request.facility.FacilityChallengeRequest;
import com.solnotor.mywellness.request.facility.FacilityLimitRequest;
import com.solnotor.mywellness.request.facility.FacilityPeriodRequest;
import com.solnotor.mywellness.request.facility.FacilityRangeRequest;
import com.solnotor.mywellness.request.facility.OutdoorRequest;
import com.solnotor.mywellness.core.api.challenges.service.challenge.request.ActivityRecordsRequest;
import com.solnotor.mywellness.core.api.challenges.service.challenge.request.RankingItemsRequest;
import com.solnotor.mywellness.response.facility.FacilityEventResponse;
import com.solnotor.mywellness.response.facility.RankingItemsResponse;
import com.solnotor.mywellness.response.facility.FacilityListResponse;
import com.solnotor.mywellness.response.facility.FacilityResponse;
import com.solnotor.mywellness.response.facility.FacilitySessionResponse;
import com.solnotor.mywellness.response.facility.FacilityStatusResponse;
import com.solnotor.mywellness.response.facility.FacilityTeamResponse;
import com.solnotor.mywellness.response.facility.OutdoorResponse;
import com.solnotor.mywellness.response.facility.TokenStringResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AuthTokenProvider;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.TokenStore;

import java.io.IOException;
import java.util.HashMap;

/**
 * Holds per-user settings fixed at construction; each public method is a self-contained request
 * and reply round trip, and the methods do not depend on one another being called first.
 */
public class ChallengesApiClient {
    /**
     * Used both to sign the URL and to send the request; because it is public, callers can replace
     * it after construction and every later call uses the new client.
     */
    public HttpClient apiClient;
    /**
     * The code here only ever writes the Authorization key, so each put replaces the previous
     * bearer value rather than adding a new entry.
     */
    protected HashMap<String, String> headers = new HashMap<>();

    /**
     * When this is null, token lookup and write-back fall through to authListener.
     */
    private Account account;
    private Context context;
    /**
     * Passed into signRequest only by getMyPersonalRecords; every other operation passes null as
     * the starting url.
     */
    private String serviceUrl;
    /**
     * Serves as the signed entity value and is also passed as the last argument to
     * buildRequestPath.
     */
    private String userId;
    /**
     * When true, the device-wide token through AuthTokenProvider takes priority over both the
     * account and the TokenStore.
     */
    private boolean useDeviceAuth;
    /**
     * Last-resort token source and sink, consulted only when useDeviceAuth is false and account is
     * null.
     */
    private TokenStore authListener;

    /**
     * Stores each argument as given with no null checks; with a null account, every call takes its
     * token from authListener, and if that is also null, the request is sent with whatever token
     * it already holds.
     */
    public ChallengesApiClient(Context context, HttpClient apiClient, String serviceUrl, String userId, Account account) {
        this.apiClient = apiClient;
        this.context = context;
        this.serviceUrl = serviceUrl;
        this.userId = userId;
        this.useDeviceAuth = false;
        this.account = account;
    }

    /**
     * Posts a ChallengeTokenRequest for the ChallengePosition operation and returns the parsed
     * OutdoorResponse, or null when the reply has no body; an IOException from send reaches the
     * caller unchanged.
     */
    public OutdoorResponse getChallengePosition(
        ChallengeTokenRequest request
    ) throws IOException {
        Context context = this.context;
        String url = null;
        String serviceId = "Challenges";
        String entityId = "User";
        String entityValue = userId;
        String entityOperation = "ChallengePosition";
        // Signing happens before the token lookup and does not use the token, so the signed url is
        // the same whichever auth branch runs below.
        url = apiClient.signRequest(url, serviceId, entityId, entityValue, entityOperation);

        // Example of the priority: with useDeviceAuth true, the device token is used even if an
        // account is set; with it false and an account set, the account token is used;
        // authListener is asked only when both are absent.
        if (this.useDeviceAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));

        } else {
            if (this.account != null) {
                String token = AccountUtils.getAuthToken(context, this.account);
                request.setToken(token);
                // The header is written only for a non-null token, so after a null lookup it still
                // holds the bearer value from an earlier call, while the request gets the null
                // token.
                if (token != null) {
                    this.headers.put("Authorization", "Bearer " + token);
                }
            } else if (this.authListener != null) {
                String token = this.authListener.getToken();
                request.setToken(token);
            }
        }

        // Built after setToken, so the request passed in already carries its token.
        String path = buildRequestPath(request, serviceId, entityId, entityOperation, userId);
        String body = apiClient.send(url, request.toJson(), HttpMethod.POST, path).body;
        // Returning here skips the token write-back below, so an empty reply leaves every token
        // store unchanged.
        if (body == null) return null;
        OutdoorResponse instance = OutdoorResponse.fromJson(body, new DateDeserializer());
        // A token returned here is stored below, and the next call's lookup reads it.
        String newToken = instance.getToken();

        // Write-back does not mirror the lookup: with useDeviceAuth true and newToken null,
        // control falls into the else branch; a non-null account is skipped because newToken is
        // null, and authListener, if set, is given null.
        if (this.useDeviceAuth && newToken != null) {
            AuthTokenProvider.setAuthToken(context, newToken);

        } else {
            if (this.account != null && newToken != null) {
                AccountUtils.setAuthToken(context, this.account, newToken);
                this.headers.put("Authorization", "Bearer " + newToken);
            } else if (this.authListener != null) {
                this.authListener.setToken(newToken);
            }
        }

        return instance;
    }
    /**
     * Same round trip as getChallengePosition for the JoinChallenge operation, sending a
     * ChallengeTeamRequest and returning a FacilityResponse, or null for an empty body.
     */
    public FacilityResponse joinChallenge(
        ChallengeTeamRequest request
    ) throws IOException {
        Context context = this.context;
        String url = null;
        String serviceId = "Challenges";
        String entityId = "User";
        String entityValue = userId;
        String entityOperation = "JoinChallenge";
        // url starts as null here, so signRequest alone decides the address used by send.
        url = apiClient.signRequest(url, serviceId, entityId, entityValue, entityOperation);

        if (this.useDeviceAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));

        } else {
            if (this.account != null) {
                String token = AccountUtils.getAuthToken(context, this.account);
                request.setToken(token);
                if (token != null) {
                    // Keeps the header in step with the token just placed in the request, so both
                    // carry the same bearer value for this call.
                    this.headers.put("Authorization", "Bearer " + token);
                }
            } else if (this.authListener != null) {
                String token = this.authListener.getToken();
                request.setToken(token);
            }
        }

        String path = buildRequestPath(request, serviceId, entityId, entityOperation, userId);
        String body = apiClient.send(url, request.toJson(), HttpMethod.POST, path).body;
        // No token is read from or written to any store once the body is null.
        if (body == null) return null;
        FacilityResponse instance = FacilityResponse.fromJson(body, new DateDeserializer());
        String newToken = instance.getToken();

        if (this.useDeviceAuth && newToken != null) {
            AuthTokenProvider.setAuthToken(context, newToken);

        } else {
            // Both conditions are needed: a null newToken leaves the stored account token and the
            // header as they were, and control moves on to authListener.
            if (this.account != null && newToken != null) {
                AccountUtils.setAuthToken(context, this.account, newToken);
                this.headers.put("Authorization", "Bearer " + newToken);
            } else if (this.authListener != null) {
                this.authListener.setToken(newToken);
            }
        }

        return instance;
    }
    /**
     * Round trip for the LeaveChallenge operation with a FacilityChallengeRequest; the parsed
     * TokenStringResponse, or null for an empty body, is returned.
     */
    public TokenStringResponse leaveChallenge(
        FacilityChallengeRequest request
    ) throws IOException {
        Context context = this.context;
        String url = null;
        String serviceId = "Challenges";
        String entityId = "User";
        String entityValue = userId;
        String entityOperation = "LeaveChallenge";
        url = apiClient.signRequest(url, serviceId, entityId, entityValue, entityOperation);

        if (this.useDeviceAuth) {
            // In device mode the account and authListener are not read at all, even when they are
            // set.
            request.setToken(AuthTokenProvider.getAuthToken(context));

        } else {
            if (this.account != null) {
                String token = AccountUtils.getAuthToken(context, this.account);
                request.setToken(token);
                if (token != null) {
                    this.headers.put("Authorization", "Bearer " + token);
                }
            } else if (this.authListener != null) {
                String token = this.authListener.getToken();
                request.setToken(token);
            }
        }

        String path = buildRequestPath(request, serviceId, entityId, entityOperation, userId);
        // Send uses POST for every operation here, including those named as reads, and only the
        // body field of the result is used.
        String body = apiClient.send(url, request.toJson(), HttpMethod.POST, path).body;
        if (body == null) return null;
        TokenStringResponse instance = TokenStringResponse.fromJson(body, new DateDeserializer());
        String newToken = instance.getToken();

        // A device-mode reply without a token skips this branch and reaches the account and
        // TokenStore checks below.
        if (this.useDeviceAuth && newToken != null) {
            AuthTokenProvider.setAuthToken(context, newToken);

        } else {
            if (this.account != null && newToken != null) {
                AccountUtils.setAuthToken(context, this.account, newToken);
                this.headers.put("Authorization", "Bearer " + newToken);
            } else if (this.authListener != null) {
                this.authListener.setToken(newToken);
            }
        }

        return instance;
    }
    /**
     * Round trip for the MyChallenges operation, posting a FacilityRangeRequest and parsing a
     * FacilityTeamResponse; returns null when the body is null.
     */
    public FacilityTeamResponse getMyChallenges(
        FacilityRangeRequest request
    ) throws IOException {
        Context context = this.context;
        String url = null;
        String serviceId = "Challenges";
        String entityId = "User";
        String entityValue = userId;
        String entityOperation = "MyChallenges";
        url = apiClient.signRequest(url, serviceId, entityId, entityValue, entityOperation);

        // The same three-way token lookup as every other method; changing the priority means
        // editing each copy.
        if (this.useDeviceAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));

        } else {
            if (this.account != null) {
                String token = AccountUtils.getAuthToken(context, this.account);
                request.setToken(token);
                if (token != null) {
                    this.headers.put("Authorization", "Bearer " + token);
                }
            } else if (this.authListener != null) {
                String token = this.authListener.getToken();
                request.setToken(token);
            }
        }

        // Path comes from the request after its token has been set, matching the order used in
        // every method.
        String path = buildRequestPath(request, serviceId, entityId, entityOperation, userId);
        String body = apiClient.send(url, request.toJson(), HttpMethod.POST, path).body;
        if (body == null) return null;
        FacilityTeamResponse instance = FacilityTeamResponse.fromJson(body, new DateDeserializer());
        String newToken = instance.getToken();

        if (this.useDeviceAuth && newToken != null) {
            AuthTokenProvider.setAuthToken(context, newToken);

        } else {
            if (this.account != null && newToken != null) {
                AccountUtils.setAuthToken(context, this.account, newToken);
                // The header always tracks the newest stored account token, so a later call that
                // finds a null account token still sends this value.
                this.headers.put("Authorization", "Bearer " + newToken);
            } else if (this.authListener != null) {
                this.authListener.setToken(newToken);
            }
        }

        return instance;
    }
    /**
     * Round trip for the MyClosedChallenges operation, posting a FacilityPeriodRequest and parsing
     * a FacilitySessionResponse, or returning null for an empty body.
     */
    public FacilitySessionResponse getMyClosedChallenges(
        FacilityPeriodRequest request
    ) throws IOException {
        Context context = this.context;
        String url = null;
        String serviceId = "Challenges";
        String entityId = "User";
        String entityValue = userId;
        String entityOperation = "MyClosedChallenges";
        url = apiClient.signRequest(url, serviceId, entityId, entityValue, entityOperation);

        if (this.useDeviceAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));

        } else {
            if (this.account != null) {
                String token = AccountUtils.getAuthToken(context, this.account);
                request.setToken(token);
                if (token != null) {
                    // Example: an account token "abc" leaves the map holding Authorization mapped
                    // to "Bearer abc".
                    this.headers.put("Authorization", "Bearer " + token);
                }
            } else if (this.authListener != null) {
                String token = this.authListener.getToken();
                request.setToken(token);
            }
        }

        String path = buildRequestPath(request, serviceId, entityId, entityOperation, userId);
        String body = apiClient.send(url, request.toJson(), HttpMethod.POST, path).body;
        // Any IOException from send is thrown before this check; only a reply that arrives without
        // a body gives null.
        if (body == null) return null;
        FacilitySessionResponse instance = FacilitySessionResponse.fromJson(body, new DateDeserializer());
        String newToken = instance.getToken();

        if (this.useDeviceAuth && newToken != null) {
            AuthTokenProvider.setAuthToken(context, newToken);

        } else {
            if (this.account != null && newToken != null) {
                AccountUtils.setAuthToken(context, this.account, newToken);
                this.headers.put("Authorization", "Bearer " + newToken);
            } else if (this.authListener != null) {
                this.authListener.setToken(newToken);
            }
        }

        return instance;
    }
    /**
     * Round trip for the MyLeaderboard operation, posting a FacilityLimitRequest and returning a
     * FacilityListResponse, or null for an empty body.
     */
    public FacilityListResponse getMyLeaderboard(
        FacilityLimitRequest request
    ) throws IOException {
        Context context = this.context;
        String url = null;
        String serviceId = "Challenges";
        String entityId = "User";
        String entityValue = userId;
        String entityOperation = "MyLeaderboard";
        // Signing comes before any token work; an exception thrown here means no token store is
        // read or written.
        url = apiClient.signRequest(url, serviceId, entityId, entityValue, entityOperation);

        if (this.useDeviceAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));

        } else {
            if (this.account != null) {
                String token = AccountUtils.getAuthToken(context, this.account);
                request.setToken(token);
                if (token != null) {
                    this.headers.put("Authorization", "Bearer " + token);
                }
            } else if (this.authListener != null) {
                String token = this.authListener.getToken();
                request.setToken(token);
            }
        }

        String path = buildRequestPath(request, serviceId, entityId, entityOperation, userId);
        String body = apiClient.send(url, request.toJson(), HttpMethod.POST, path).body;
        if (body == null) return null;
        // Each call creates a fresh DateDeserializer, so no parsing state carries from one reply
        // to the next.
        FacilityListResponse instance = FacilityListResponse.fromJson(body, new DateDeserializer());
        String newToken = instance.getToken();

        if (this.useDeviceAuth && newToken != null) {
            AuthTokenProvider.setAuthToken(context, newToken);

        } else {
            if (this.account != null && newToken != null) {
                AccountUtils.setAuthToken(context, this.account, newToken);
                this.headers.put("Authorization", "Bearer " + newToken);
            } else if (this.authListener != null) {
                // Reached when account is null, or when it is set but newToken is null, provided
                // authListener is set.
                this.authListener.setToken(newToken);
            }
        }

        return instance;
    }
    /**
     * Posts an ActivityRecordsRequest for the ActivityRecords operation: one page of a challenge's
     * activity records, or null when the body is empty.
     */
    public FacilityStatusResponse getActivityRecords(
        ActivityRecordsRequest request
    ) throws IOException {
        Context context = this.context;
        String url = null;
        String serviceId = "Challenges";
        String entityId = "User";
        String entityValue = userId;
        String entityOperation = "ActivityRecords";
        // Signed for the ActivityRecords operation with the same service, entity and user as the
        // other methods; only the operation name differs.
        url = apiClient.signRequest(url, serviceId, entityId, entityValue, entityOperation);

        if (this.useDeviceAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));

        } else {
            if (this.account != null) {
                String token = AccountUtils.getAuthToken(context, this.account);
                request.setToken(token);
                if (token != null) {
                    this.headers.put("Authorization", "Bearer " + token);
                }
            } else if (this.authListener != null) {
                String token = this.authListener.getToken();
                request.setToken(token);
            }
        }

        String path = buildRequestPath(request, serviceId, entityId, entityOperation, userId);
        String body = apiClient.send(url, request.toJson(), HttpMethod.POST, path).body;
        // Null here also means the stored tokens keep their values from before the call.
        if (body == null) return null;
        FacilityStatusResponse instance = FacilityStatusResponse.fromJson(body, new DateDeserializer());
        String newToken = instance.getToken();

        if (this.useDeviceAuth && newToken != null) {
            AuthTokenProvider.setAuthToken(context, newToken);

        } else {
            if (this.account != null && newToken != null) {
                // The account store is written before the header, so both hold newToken once this
                // branch finishes.
                AccountUtils.setAuthToken(context, this.account, newToken);
                this.headers.put("Authorization", "Bearer " + newToken);
            } else if (this.authListener != null) {
                this.authListener.setToken(newToken);
            }
        }

        return instance;
    }
    /**
     * Posts a RankingItemsRequest for the RankingItems operation: one page of a challenge's
     * ranking, or null when the body is empty.
     */
    public RankingItemsResponse getRankingItems(
        RankingItemsRequest request
    ) throws IOException {
        Context context = this.context;
        String url = null;
        String serviceId = "Challenges";
        String entityId = "User";
        String entityValue = userId;
        // Operation name for signing; the request type and the response type are the only other
        // parts that differ from the other methods.
        String entityOperation = "RankingItems";
        url = apiClient.signRequest(url, serviceId, entityId, entityValue, entityOperation);

        if (this.useDeviceAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));

        } else {
            if (this.account != null) {
                String token = AccountUtils.getAuthToken(context, this.account);
                request.setToken(token);
                if (token != null) {
                    this.headers.put("Authorization", "Bearer " + token);
                }
            } else if (this.authListener != null) {
                String token = this.authListener.getToken();
                request.setToken(token);
            }
        }

        String path = buildRequestPath(request, serviceId, entityId, entityOperation, userId);
        String body = apiClient.send(url, request.toJson(), HttpMethod.POST, path).body;
        // An empty reply gives null without touching the device, account or TokenStore tokens.
        if (body == null) return null;
        RankingItemsResponse instance = RankingItemsResponse.fromJson(body, new DateDeserializer());
        String newToken = instance.getToken();

        if (this.useDeviceAuth && newToken != null) {
            AuthTokenProvider.setAuthToken(context, newToken);

        } else {
            if (this.account != null && newToken != null) {
                AccountUtils.setAuthToken(context, this.account, newToken);
                this.headers.put("Authorization", "Bearer " + newToken);
            } else if (this.authListener != null) {
                // Whatever token the RankingItems reply holds, including null, replaces the
                // TokenStore value when this branch is reached.
                this.authListener.setToken(newToken);
            }
        }

        return instance;
    }
    /**
     * Round trip for the MyPersonalRecords operation, posting an OutdoorRequest and parsing a
     * FacilityStatusResponse, or returning null for an empty body.
     */
    public FacilityStatusResponse getMyPersonalRecords(
        OutdoorRequest request
    ) throws IOException {
        Context context = this.context;
        // The only method that passes serviceUrl into signRequest; every other operation passes
        // null.
        String url = this.serviceUrl;
        String serviceId = "Challenges";
        String entityId = "User";
        String entityValue = userId;
        String entityOperation = "MyPersonalRecords";
        url = apiClient.signRequest(url, serviceId, entityId, entityValue, entityOperation);

        if (this.useDeviceAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));

        } else {
            if (this.account != null) {
                String token = AccountUtils.getAuthToken(context, this.account);
                request.setToken(token);
                if (token != null) {
                    this.headers.put("Authorization", "Bearer " + token);
                }
            } else if (this.authListener != null) {
                String token = this.authListener.getToken();
                request.setToken(token);
            }
        }

        String path = buildRequestPath(request, serviceId, entityId, entityOperation, userId);
        String body = apiClient.send(url, request.toJson(), HttpMethod.POST, path).body;
        // Returning before the write-back leaves the token used for this request in place for the
        // next call.
        if (body == null) return null;
        FacilityStatusResponse instance = FacilityStatusResponse.fromJson(body, new DateDeserializer());
        String newToken = instance.getToken();

        if (this.useDeviceAuth && newToken != null) {
            AuthTokenProvider.setAuthToken(context, newToken);

        } else {
            if (this.account != null && newToken != null) {
                AccountUtils.setAuthToken(context, this.account, newToken);
                this.headers.put("Authorization", "Bearer " + newToken);
            } else if (this.authListener != null) {
                this.authListener.setToken(newToken);
            }
        }

        return instance;
    }
    /**
     * Round trip for the SuggestedChallenges operation, posting a ChallengeExclusionRequest and
     * returning a FacilityEventResponse, or null for an empty body.
     */
    public FacilityEventResponse getSuggestedChallenges(
        ChallengeExclusionRequest request
    ) throws IOException {
        Context context = this.context;
        String url = null;
        String serviceId = "Challenges";
        String entityId = "User";
        String entityValue = userId;
        String entityOperation = "SuggestedChallenges";
        url = apiClient.signRequest(url, serviceId, entityId, entityValue, entityOperation);

        if (this.useDeviceAuth) {
            request.setToken(AuthTokenProvider.getAuthToken(context));

        } else {
            if (this.account != null) {
                String token = AccountUtils.getAuthToken(context, this.account);
                request.setToken(token);
                if (token != null) {
                    this.headers.put("Authorization", "Bearer " + token);
                }
            } else if (this.authListener != null) {
                String token = this.authListener.getToken();
                request.setToken(token);
            }
        }

        String path = buildRequestPath(request, serviceId, entityId, entityOperation, userId);
        // The JSON body is taken from the request after setToken, so it includes the token chosen
        // above.
        String body = apiClient.send(url, request.toJson(), HttpMethod.POST, path).body;
        if (body == null) return null;
        FacilityEventResponse instance = FacilityEventResponse.fromJson(body, new DateDeserializer());
        String newToken = instance.getToken();

        if (this.useDeviceAuth && newToken != null) {
            AuthTokenProvider.setAuthToken(context, newToken);

        } else {
            if (this.account != null && newToken != null) {
                // A non-null reply token replaces the one stored on the account for every later
                // call that uses this account.
                AccountUtils.setAuthToken(context, this.account, newToken);
                this.headers.put("Authorization", "Bearer " + newToken);
            } else if (this.authListener != null) {
                this.authListener.setToken(newToken);
            }
        }

        return instance;
    }

    // Always yields an empty path.
    private String buildRequestPath(Object request, String serviceId, String entityId, String entityOperation, String entityValue) {
        // The result does not depend on any argument, so changing the request, the operation or
        // entityValue cannot change the path passed to send.
        return "";
    }
}
