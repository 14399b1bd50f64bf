/*
 * Sends the app's sign-in, registration and public lookup calls to the server, and moves auth
 * tokens between the replies, the request bodies and one chosen token store. Each public method
 * follows the same path: sign the method name through the HttpClient, build the query, POST the
 * request's JSON, parse the body with a reply-specific parser and a fresh DateDeserializer, and
 * then pass any returned token to storage. Four methods also copy the current stored token into
 * the request before sending it. The store is picked from field state in a fixed order: the
 * local-storage flag, then the Android account, then the TokenStore listener. The headers map is
 * state that persists across calls.
 */
package com.solnotor.mywellness.api.application;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.api.RequestDispatcher;
import com.solnotor.mywellness.api.request.BaseJsonRequest;
import com.solnotor.mywellness.api.request.CaptchaEmailRequest;
import com.solnotor.mywellness.api.request.DomainTokenRequest;
import com.solnotor.mywellness.api.request.EmptyRequest;
import com.solnotor.mywellness.api.request.FacilityPageRequest;
import com.solnotor.mywellness.api.request.FacilitySearchRequest;
import com.solnotor.mywellness.api.request.FacilityTokenRequest;
import com.solnotor.mywellness.api.request.LoginRequest;
import com.solnotor.mywellness.api.request.OneTimeLoginRequest;
import com.solnotor.mywellness.api.request.SocialRegistrationRequest;
import com.solnotor.mywellness.api.request.SyncRequest;
import com.solnotor.mywellness.api.request.UserRegistrationRequest;
import com.solnotor.mywellness.api.request.VerificationCodeRequest;
import com.solnotor.mywellness.response.parsers.FacilityDetailsResponseParser;
import com.solnotor.mywellness.response.parsers.ForgotPasswordResponseParser;
import com.solnotor.mywellness.response.parsers.ContentsResponseParser;
import com.solnotor.mywellness.response.parsers.LanguageListResponseParser;
import com.solnotor.mywellness.response.parsers.LoginResponseParser;
import com.solnotor.mywellness.response.parsers.RegistrationResponseParser;
import com.solnotor.mywellness.response.parsers.UserSessionResponseParser;
import com.solnotor.mywellness.response.parsers.FacilitySearchResponseParser;
import com.solnotor.mywellness.response.parsers.EmailCheckResponseParser;
import com.solnotor.mywellness.response.parsers.SocialLoginResponseParser;
import com.solnotor.mywellness.response.parsers.TimeZoneListResponseParser;
import com.solnotor.mywellness.response.parsers.EquipmentInfoResponseParser;
import com.solnotor.mywellness.response.parsers.ShortLivingTokenResponseParser;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AuthTokenProvider;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.TokenStore;

import java.io.IOException;
import java.util.HashMap;

/**
 * Client for the calls under the "Application" access class. Every call signs with a null first
 * argument, an empty language and the app id, POSTs the request JSON, and returns null when the
 * transport's response body is null, so callers must handle a null result as well as an IOException.
 */
public  class ApplicationClient implements RequestDispatcher{

    /**
     * HTTP layer used both to sign and to send. Each method reads this field at call time, so
     * because it is public, replacing it after construction affects every later call.
     */
    public HttpClient transport;
    private Context context;
    /**
     * Android account whose auth token AccountUtils reads and writes; null skips this store.
     * Whenever a token is read from or written to it, the same token is also put into headers.
     */
    private Account account;
    /**
     * Last store in the chain. On write it is reached whenever neither earlier branch applies,
     * including when the parsed token is null, so it can be handed null.
     */
    private TokenStore tokenListener;
    /**
     * When true, tokens are read from and written to AuthTokenProvider ahead of the account or the
     * listener.
     */
    private boolean storeTokenLocally;

    /**
     * Holds an Authorization value of "Bearer " plus the latest non-null token that was read from
     * or written to the account. Only the account branches update it, so tokens kept by the other
     * two stores do not reach it in this class.
     */
    protected HashMap<String, String> headers = new HashMap<String, String>();
    /**
     * App key passed to every signRequest and buildQuery call.
     */
    private String appId ;

    /**
     * Keeps the transport, context, app id and account. As constructed, storeTokenLocally is false
     * and tokenListener is null, so with a null account the token blocks in every method neither
     * read nor store anything.
     */
    public ApplicationClient(Context context, HttpClient transport,  String token, String appId, Account account) {
        this.transport = transport;
        this.context = context;
        this.appId = appId;
        this.storeTokenLocally = false;
        this.account = account;
    }
    

    

    /**
     * Signs in with the credentials in the request, then keeps the token from the reply in the
     * active store, so later calls can send it.
     */
    @Override
    public LoginResponseParser login(LoginRequest  request) throws IOException {

        String language = "";
        String accessClass = "Application";
        String method = "Login";
        // The first argument is null rather than a token and the body is not passed, so the
        // signature depends only on language, access class, app id and method name.
        String signature = this.transport.signRequest(null, language, accessClass, appId, method);
        String query = buildQuery(request, language, accessClass, method, appId);

        // The body of the transport result is the JSON to parse. If it is null, the call is
        // treated as having no response.
        String response = this.transport.send(signature, request.toJson(), HttpMethod.POST, query).body;

        if (response == null)
            return null;

        // A new DateDeserializer is made per call, so parsers share no date state across requests.
        LoginResponseParser loginResponseParser = LoginResponseParser.fromJson(response, new DateDeserializer());
        String token = loginResponseParser.getToken();
        // The first branch whose condition holds wins. For example, with storeTokenLocally false,
        // an account set and a reply token "t1", the account gets "t1" and headers gets "Bearer
        // t1". If the reply token is null, both checks fail, so the account keeps its old token
        // and only a listener, if one is set, is called with null.
        if (storeTokenLocally && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account!=null && token!=null){
            // Reached when local storage is off or the token is null; the non-null check keeps a
            // tokenless reply from erasing the account's token.
            AccountUtils.setAuthToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        } else if (tokenListener != null) {
            tokenListener.setToken(token);
        }

        return  loginResponseParser;
    }
    

    /**
     * Even an email check passes its reply's token through the store chain, so a reply carrying a
     * token replaces the one held for the account.
     */
    @Override
    public EmailCheckResponseParser checkEmail(CaptchaEmailRequest  request) throws IOException {

        String language = "";
        String accessClass = "Application";
        String method = "CheckEmail";
        String signature = this.transport.signRequest(null, language, accessClass, appId, method);
        String query = buildQuery(request, language, accessClass, method, appId);

        String response = this.transport.send(signature, request.toJson(), HttpMethod.POST, query).body;

        if (response == null)
            return null;

        EmailCheckResponseParser emailCheckResponseParser = EmailCheckResponseParser.fromJson(response, new DateDeserializer());
        String token = emailCheckResponseParser.getToken();
        if (storeTokenLocally && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account!=null && token!=null){
            AccountUtils.setAuthToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        } else if (tokenListener != null) {
            tokenListener.setToken(token);
        }

        return  emailCheckResponseParser;
    }
    

    /**
     * The reply is parsed as a ForgotPasswordResponseParser, and its token, when present, becomes
     * the stored token just as it does after login.
     */
    @Override
    public ForgotPasswordResponseParser forgotPassword(OneTimeLoginRequest  request) throws IOException {

        String language = "";
        String accessClass = "Application";
        String method = "ForgotPassword";
        String signature = this.transport.signRequest(null, language, accessClass, appId, method);
        String query = buildQuery(request, language, accessClass, method, appId);

        String response = this.transport.send(signature, request.toJson(), HttpMethod.POST, query).body;

        if (response == null)
            return null;

        ForgotPasswordResponseParser forgotPasswordResponseParser = ForgotPasswordResponseParser.fromJson(response, new DateDeserializer());
        String token = forgotPasswordResponseParser.getToken();
        if (storeTokenLocally && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account!=null && token!=null){
            AccountUtils.setAuthToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        } else if (tokenListener != null) {
            tokenListener.setToken(token);
        }

        return  forgotPasswordResponseParser;
    }
    

    /**
     * Unlike login, this call first loads the stored token into the request and only then sends
     * it. The reply is parsed as equipment info, and its token goes back through the same store
     * chain.
     */
    @Override
    public EquipmentInfoResponseParser loginByCode(VerificationCodeRequest  request) throws IOException {

        String language = "";
        String accessClass = "Application";
        String method = "LoginByCode";
        // Taking the signature before the token is loaded is harmless, because signRequest is not
        // given the request or the token.
        String signature = this.transport.signRequest(null, language, accessClass, appId, method);
        // The read chain checks only which store is active, not whether it holds a token. With
        // local storage on, the request gets whatever AuthTokenProvider returns, including null.
        if (storeTokenLocally){
            request.setToken(AuthTokenProvider.getAuthToken(context));
        }else if (account != null) {
            String token = AccountUtils.getAuthToken(context,account);
            request.setToken(token);
            // The header is refreshed only for a non-null account token, so when the account has
            // none, headers keeps the previous "Bearer" value while the request carries null.
            if(token!=null)
                headers.put("Authorization", "Bearer "+token);

        } else if (tokenListener!=null) {
            // With no listener and no account, the request token is left as the caller set it.
            request.setToken(tokenListener.getToken());
        }
        // Built after setToken, although buildQuery reads nothing from the request.
        String query = buildQuery(request, language, accessClass, method, appId);

        String response = this.transport.send(signature, request.toJson(), HttpMethod.POST, query).body;

        if (response == null)
            return null;

        EquipmentInfoResponseParser equipmentInfoResponseParser = EquipmentInfoResponseParser.fromJson(response, new DateDeserializer());
        String token = equipmentInfoResponseParser.getToken();
        if (storeTokenLocally && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account!=null && token!=null){
            AccountUtils.setAuthToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        } else if (tokenListener != null) {
            tokenListener.setToken(token);
        }

        return  equipmentInfoResponseParser;
    }
    

    /**
     * Registers a new end user. If the registration reply carries a token, it is stored at once,
     * so the new user is treated as signed in for later calls.
     */
    @Override
    public RegistrationResponseParser createEndUser(UserRegistrationRequest  request) throws IOException {

        String language = "";
        String accessClass = "Application";
        String method = "CreateEndUser";
        String signature = this.transport.signRequest(null, language, accessClass, appId, method);
        String query = buildQuery(request, language, accessClass, method, appId);

        String response = this.transport.send(signature, request.toJson(), HttpMethod.POST, query).body;

        if (response == null)
            return null;

        RegistrationResponseParser registrationResponseParser = RegistrationResponseParser.fromJson(response, new DateDeserializer());
        String token = registrationResponseParser.getToken();
        if (storeTokenLocally && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account!=null && token!=null){
            AccountUtils.setAuthToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        } else if (tokenListener != null) {
            tokenListener.setToken(token);
        }

        return  registrationResponseParser;
    }
    

    /**
     * Social-network sign-in. The reply's token is handled as in login, so a null token leaves
     * account storage unchanged.
     */
    @Override
    public SocialLoginResponseParser loginBySocialNetwork(SocialRegistrationRequest  request) throws IOException {

        String language = "";
        String accessClass = "Application";
        String method = "LoginBySocialNetwork";
        String signature = this.transport.signRequest(null, language, accessClass, appId, method);
        String query = buildQuery(request, language, accessClass, method, appId);

        String response = this.transport.send(signature, request.toJson(), HttpMethod.POST, query).body;

        if (response == null)
            return null;

        SocialLoginResponseParser socialLoginResponseParser = SocialLoginResponseParser.fromJson(response, new DateDeserializer());
        String token = socialLoginResponseParser.getToken();
        if (storeTokenLocally && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account!=null && token!=null){
            AccountUtils.setAuthToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        } else if (tokenListener != null) {
            tokenListener.setToken(token);
        }

        return  socialLoginResponseParser;
    }

    /**
     * Fetches a facility's public profile. No stored token is sent with it, but a token in the
     * reply is still stored.
     */
    public FacilityDetailsResponseParser getFacilityPublicProfile(FacilityPageRequest  request) throws IOException {

        String language = "";
        String accessClass = "Application";
        String method = "FacilityPublicProfile";
        String signature = this.transport.signRequest(null, language, accessClass, appId, method);
        String query = buildQuery(request, language, accessClass, method, appId);

        String response = this.transport.send(signature, request.toJson(), HttpMethod.POST, query).body;

        if (response == null)
            return null;

        FacilityDetailsResponseParser facilityDetailsResponseParser = FacilityDetailsResponseParser.fromJson(response, new DateDeserializer());
        String token = facilityDetailsResponseParser.getToken();
        if (storeTokenLocally && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account!=null && token!=null){
            AccountUtils.setAuthToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        } else if (tokenListener != null) {
            tokenListener.setToken(token);
        }

        return  facilityDetailsResponseParser;
    }
    

    /**
     * Sends the stored token and receives a short-lived one. Traced with an account: the request
     * carries account token "A". If the reply token is "B", the account then holds "B" and headers
     * holds "Bearer B", so later reads return "B" rather than "A".
     */
    public ShortLivingTokenResponseParser generateProfessionalShortLivingToken(FacilityTokenRequest  request) throws IOException {

        String language = "";
        String accessClass = "Application";
        String method = "GenerateProfessionalShortLivingToken";
        String signature = this.transport.signRequest(null, language, accessClass, appId, method);
        // The same read chain as loginByCode, and it must run before toJson so that the token is
        // part of the POSTed body.
        if (storeTokenLocally){
            request.setToken(AuthTokenProvider.getAuthToken(context));
        }else if (account != null) {
            String token = AccountUtils.getAuthToken(context,account);
            request.setToken(token);
            if(token!=null)
                headers.put("Authorization", "Bearer "+token);

        } else if (tokenListener!=null) {
            request.setToken(tokenListener.getToken());
        }
        String query = buildQuery(request, language, accessClass, method, appId);

        String response = this.transport.send(signature, request.toJson(), HttpMethod.POST, query).body;

        if (response == null)
            return null;

        // The token written back below is the one getToken returns from this reply, which may
        // differ from the token just sent.
        ShortLivingTokenResponseParser shortLivingTokenResponseParser = ShortLivingTokenResponseParser.fromJson(response, new DateDeserializer());
        String token = shortLivingTokenResponseParser.getToken();
        if (storeTokenLocally && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account!=null && token!=null){
            AccountUtils.setAuthToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        } else if (tokenListener != null) {
            tokenListener.setToken(token);
        }

        return  shortLivingTokenResponseParser;
    }

    /**
     * Downloads application content using the stored token, which is set on the request before it
     * is serialized.
     */
    public  ContentsResponseParser getApplicationContents(SyncRequest  request) throws IOException {

        String  language = "";
        String accessClass = "Application";
        String method = "GetApplicationContents";
        String  signature = this.transport.signRequest(null, language, accessClass, appId, method);
        // Loads the token into the SyncRequest so that the server can tie the content request to
        // the signed-in user.
        if (storeTokenLocally){
            request.setToken(AuthTokenProvider.getAuthToken(context));
        }else if (account != null) {
            String token = AccountUtils.getAuthToken(context,account);
            request.setToken(token);
            if(token!=null)
                headers.put("Authorization", "Bearer "+token);

        } else if (tokenListener!=null) {
            request.setToken(tokenListener.getToken());
        }
        String query = buildQuery(request, language, accessClass, method, appId);

        String response =  this.transport.send(signature, request.toJson(), HttpMethod.POST, query).body;

        if (response == null)
            return null;

        // A null token in this reply does not clear the account or local store; only a listener
        // would receive null.
        ContentsResponseParser contentsResponseParser =  ContentsResponseParser.fromJson(response, new DateDeserializer());
        String token = contentsResponseParser.getToken();
        if (storeTokenLocally && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account!=null && token!=null){
            AccountUtils.setAuthToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        } else if (tokenListener != null) {
            tokenListener.setToken(token);
        }

        return  contentsResponseParser;
    }

    /**
     * Asks the server whether the stored token still gives a valid session, and returns the parsed
     * session details.
     */
    public UserSessionResponseParser getLoginStatus(DomainTokenRequest  request) throws IOException {

        String language = "";
        String accessClass = "Application";
        String method = "GetLoginStatus";
        String signature = this.transport.signRequest(null, language, accessClass, appId, method);
        // The token under test comes from the active store. With local storage off, no account and
        // no listener, the request keeps whatever token the caller set.
        if (storeTokenLocally){
            request.setToken(AuthTokenProvider.getAuthToken(context));
        }else if (account != null) {
            String token = AccountUtils.getAuthToken(context,account);
            request.setToken(token);
            if(token!=null)
                headers.put("Authorization", "Bearer "+token);

        } else if (tokenListener!=null) {
            request.setToken(tokenListener.getToken());
        }
        String query = buildQuery(request, language, accessClass, method, appId);

        String response = this.transport.send(signature, request.toJson(), HttpMethod.POST, query).body;

        if (response == null)
            return null;

        UserSessionResponseParser userSessionResponseParser = UserSessionResponseParser.fromJson(response, new DateDeserializer());
        // If the status reply carries a token, it replaces the stored one, so this check can also
        // renew the session token.
        String token = userSessionResponseParser.getToken();
        if (storeTokenLocally && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account!=null && token!=null){
            AccountUtils.setAuthToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        } else if (tokenListener != null) {
            tokenListener.setToken(token);
        }

        return  userSessionResponseParser;
    }

    /**
     * Accepts any BaseJsonRequest, since only toJson is called on it. No stored token is attached
     * before sending.
     */
    public  LanguageListResponseParser getLanguages(BaseJsonRequest  request) throws IOException {

        String  language = "";
        String accessClass = "Application";
        String method = "Languages";
        String  signature = this.transport.signRequest(null, language, accessClass, appId, method);
        String query = buildQuery(request, language, accessClass, method, appId);

        String response =  this.transport.send(signature, request.toJson(), HttpMethod.POST, query).body;

        if (response == null)
            return null;

        // Parsed into a language list. Any token in the reply still goes through the store chain.
        LanguageListResponseParser languageListResponseParser =  LanguageListResponseParser.fromJson(response, new DateDeserializer());
        String token = languageListResponseParser.getToken();
        if (storeTokenLocally && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account!=null && token!=null){
            AccountUtils.setAuthToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        } else if (tokenListener != null) {
            tokenListener.setToken(token);
        }

        return  languageListResponseParser;
    }
    

    /**
     * Searches facilities by place without sending a stored token; the place data reaches the
     * server only through the request JSON.
     */
    public FacilitySearchResponseParser searchFacilitiesByPlace(FacilitySearchRequest  request) throws IOException {

        String language = "";
        String accessClass = "Application";
        String method = "SearchFacilitiesByPlace";
        String signature = this.transport.signRequest(null, language, accessClass, appId, method);
        String query = buildQuery(request, language, accessClass, method, appId);

        String response = this.transport.send(signature, request.toJson(), HttpMethod.POST, query).body;

        if (response == null)
            return null;

        // The search reply's token, when non-null, overwrites the stored one, as in every other
        // call here.
        FacilitySearchResponseParser facilitySearchResponseParser = FacilitySearchResponseParser.fromJson(response, new DateDeserializer());
        String token = facilitySearchResponseParser.getToken();
        if (storeTokenLocally && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account!=null && token!=null){
            AccountUtils.setAuthToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        } else if (tokenListener != null) {
            tokenListener.setToken(token);
        }

        return  facilitySearchResponseParser;
    }
    

    /**
     * Requests the time zone list with an EmptyRequest, whose JSON is still POSTed as the body.
     */
    public  TimeZoneListResponseParser getTimeZones(EmptyRequest  request) throws IOException {

        String  language = "";
        String accessClass = "Application";
        String method = "TimeZones";
        String  signature = this.transport.signRequest(null, language, accessClass, appId, method);
        String query = buildQuery(request, language, accessClass, method, appId);

        String response =  this.transport.send(signature, request.toJson(), HttpMethod.POST, query).body;

        if (response == null)
            return null;

        // The reply is parsed even if it lists no zones. A null body, however, has already
        // returned null.
        TimeZoneListResponseParser timeZoneListResponseParser =  TimeZoneListResponseParser.fromJson(response, new DateDeserializer());
        String token = timeZoneListResponseParser.getToken();
        if (storeTokenLocally && token != null) {
            AuthTokenProvider.setAuthToken(context, token);
        } else if (account!=null && token!=null){
            AccountUtils.setAuthToken(context, account, token);
            headers.put("Authorization", "Bearer " + token);
        } else if (tokenListener != null) {
            tokenListener.setToken(token);
        }

        return  timeZoneListResponseParser;
    }

    /**
     * None of the parameters are read, so the signing inputs passed in have no effect on the
     * query.
     */
    private String buildQuery(Object obj, String lang, String ac, String mt, String key ){
        // No query string is sent with these requests.
        return "";
    }

}
