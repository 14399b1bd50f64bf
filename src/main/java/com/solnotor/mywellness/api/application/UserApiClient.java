/*
 * Sends the user-service calls for one client as signed POST requests that carry an auth token,
 * and every method here follows the same sequence. A method first signs the action name with the
 * client id, adding the facility code for some actions. It then puts the current token into the
 * request object, taken from the device store, the Android account or the token callback, and
 * serializes the request. It sends the result through the shared HttpClient and parses a non-null
 * body into a typed response. Any token the response carries is written back to the store it came
 * from, and the Authorization header is kept in step when an account is used.
 */
package com.solnotor.mywellness.api.application;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.api.ResponseDispatcher;
import com.solnotor.mywellness.api.request2.AppFilterDataRequest;
import com.solnotor.mywellness.api.request2.AppFilterRequest;
import com.solnotor.mywellness.api.request2.BrandedFacilityRequest;
import com.solnotor.mywellness.api.request2.CalendarEventRequest;
import com.solnotor.mywellness.api.request2.ChainTokenRequest;
import com.solnotor.mywellness.api.request2.ConsentRequest;
import com.solnotor.mywellness.api.request2.DomainFacebookRequest;
import com.solnotor.mywellness.api.request2.DomainGooglePlusRequest;
import com.solnotor.mywellness.api.request2.DomainTokenRequest;
import com.solnotor.mywellness.api.request2.EventsListRequest;
import com.solnotor.mywellness.api.request2.EventsQueryRequest;
import com.solnotor.mywellness.api.request2.FacilityDeleteDataRequest;
import com.solnotor.mywellness.api.request2.FacilityIdRequest;
import com.solnotor.mywellness.api.request2.FacilityIdTokenRequest;
import com.solnotor.mywellness.api.request2.FacilityPrivacyRequest;
import com.solnotor.mywellness.api.request2.FacilityRequest;
import com.solnotor.mywellness.api.request2.FacilitySettingsRequest;
import com.solnotor.mywellness.api.request2.FacilityTokenRequest;
import com.solnotor.mywellness.api.request2.FeedbackRequest;
import com.solnotor.mywellness.api.request2.MergeUserRequest;
import com.solnotor.mywellness.api.request2.PictureRequest;
import com.solnotor.mywellness.api.request2.TokenOnlyRequest;
import com.solnotor.mywellness.api.request2.MyCoachesRequest;
import com.solnotor.mywellness.api.request2.UserProfileRequest;
import com.solnotor.mywellness.core.api.account.service.user.request.FacilityVisibilityRequest;
import com.solnotor.mywellness.core.api.account.service.user.request.UserApplicationsRequest;
import com.solnotor.mywellness.json.responses.ActivityResponse;
import com.solnotor.mywellness.json.responses.UserApplicationsResponse;
import com.solnotor.mywellness.json.responses.BooleanEnabledResponse;
import com.solnotor.mywellness.json.responses.BooleanFlagResponse;
import com.solnotor.mywellness.json.responses.BooleanOptionResponse;
import com.solnotor.mywellness.json.responses.BooleanResponse;
import com.solnotor.mywellness.json.responses.BooleanStateResponse;
import com.solnotor.mywellness.json.responses.BooleanStatusResponse;
import com.solnotor.mywellness.json.responses.BooleanValueResponse;
import com.solnotor.mywellness.json.responses.DeviceResponse;
import com.solnotor.mywellness.json.responses.ExerciseListResponse;
import com.solnotor.mywellness.json.responses.GoalResponse;
import com.solnotor.mywellness.json.responses.MeasurementResponse;
import com.solnotor.mywellness.json.responses.MetricResponse;
import com.solnotor.mywellness.json.responses.PlanResponse;
import com.solnotor.mywellness.json.responses.ProfileResponse;
import com.solnotor.mywellness.json.responses.ProfileSummaryResponse;
import com.solnotor.mywellness.json.responses.ProgramResponse;
import com.solnotor.mywellness.json.responses.ReadingResponse;
import com.solnotor.mywellness.json.responses.ScheduleResponse;
import com.solnotor.mywellness.json.responses.SessionResponse;
import com.solnotor.mywellness.json.responses.StringResponse;
import com.solnotor.mywellness.json.responses.SubscriptionResponse;
import com.solnotor.mywellness.json.responses.TextResponse;
import com.solnotor.mywellness.json.responses.WorkoutListResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AuthTokenProvider;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.TokenStore;

import java.io.IOException;
import java.util.HashMap;

public class UserApiClient implements ResponseDispatcher {

	   /**
	    * HTTP transport shared by every call. It builds each request signature and performs each
	    * send, plain or with a timeout.
	    */
	   public  HttpClient client;
	    /**
	     * Holds an Authorization entry of the form "Bearer " plus the token, so a token abc gives
	     * "Bearer abc". Only the account branch writes it, and only when the token it reads or
	     * receives is non-null.
	     */
	    protected  HashMap<String, String> headers = new HashMap<String, String>();

	   /**
	    * Android context used to reach the device token store and the account token.
	    */
	   private  Context context;
	   /**
	    * Passed as the first signRequest argument only by the facility-scoped actions. All other
	    * actions pass null there.
	    */
	   private   String facilityCode   ;
	    private  String clientId ;
	    /**
	     * When true, the device-wide token store is used in preference to both the account and the
	     * callback. The constructor starts it false.
	     */
	    private boolean useDeviceToken;
	    /**
	     * May be null, in which case token lookup falls through to tokenCallback.
	     */
	    private Account account;
		/**
		 * Consulted only when device mode is off and account is null. If it is null too, the
		 * request keeps whatever token it already carried.
		 */
		private TokenStore tokenCallback;
	    /**
	     * Stores the collaborators as given, without null checks. The token callback is not
	     * assigned here, so with a null account it stays unset until something else assigns it.
	     */
	    public UserApiClient(Context context, HttpClient client, String facilityCode,String clientId, Account account){
	         this.client = client;
	        this.context   =  context;
	        this.facilityCode = facilityCode;
	        this.clientId = clientId;
	        this.useDeviceToken = false;
	        this.account = account;
	    }

	/**
	 * Returns information about the logged in user
	 * 
	 * @param token  The token with the credential fields 
	 * @return
	 * @throws IOException
	 */
	public ProfileSummaryResponse getUserProfile(BrandedFacilityRequest token) throws IOException   {
      // The signature is built before the token is injected and never receives the request body.
      // It depends only on the null facility code, the fixed "Core"/"User" names, the client id
      // and the action name.
      String signature = client.signRequest(null, "Core", "User", clientId,  "UserProfile");
      // At most one token source is read per call, in priority order: device store, then account,
      // then callback.
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
          if(account!=null){
              // A null account token is still placed into the request. The header is refreshed
              // only when a token actually comes back.
              String t = AccountUtils.getAuthToken(context,account);
              token.setToken(t);
              if(t!=null) {
                  headers.put("Authorization", "Bearer " + t);
              }
          }else if(tokenCallback!=null){
             token.setToken(tokenCallback.getToken());
		  }
      }

      // The path is built after the token step, and buildPath receives the request, the same names
      // and the client id.
      String path = buildPath(token, "Core", "User","UserProfile", clientId);
      // Serialization must come after the token injection, or the body would carry the stale token
      // instead of the one just read.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      // An empty response ends the call before parsing, so the stored token is left untouched and
      // the caller must handle null.
      if(responseJson ==  null){
   		return null; 
       }
	   ProfileSummaryResponse responseClass = ProfileSummaryResponse.fromJson(responseJson, new DateDeserializer());
	   // The token echoed by the server replaces the stored one, so the next call reads the
	   // rotated value from the same source.
	   String newToken = responseClass.getToken();
      // If device mode is on but the response has no token, control falls into the else branch.
      // There, with no account, a non-null callback is handed null.
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             // Updating the header along with the account store keeps both in step, for example
             // after a rotation to xyz both hold xyz.
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }

	 return responseClass;
	}

	/**
	 * Returns the staff context
	 * 
	 * @param token  The token with the credential fields 
	 * @return
	 * @throws IOException
	 */
	@Override
	public ScheduleResponse getStaffContext(FacilityIdRequest token) throws IOException   {
      // Facility-scoped action: the constructor's facility code goes into the signature. With a
      // null facilityCode the call signs exactly like the user-level actions.
      String signature = client.signRequest(facilityCode, "Core", "User", clientId,  "GetStaffContext");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			// Same token lookup as getUserProfile. The request gets the account token even when it
			// is null.
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","GetStaffContext", clientId);
      // The JSON body comes from the FacilityIdRequest after its token field has been overwritten,
      // so a token set by the caller beforehand is lost whenever one of the sources is consulted.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // A new DateDeserializer is created for every parse, so no parsing state carries over
	   // between calls.
	   ScheduleResponse responseClass = ScheduleResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         // With an account but a null returned token, the account branch is skipped and the
         // callback, if present, receives null instead.
         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Saves the extended data
	 * 
	 * @param token  The request with the data to save 
	 * @return
	 * @throws IOException
	 */
	@Override
	public BooleanValueResponse saveExtendedData(AppFilterDataRequest token) throws IOException   {
      // Signed with the facility code because the extended data belongs to a facility context. The
      // request type carries the data to save.
      String signature = client.signRequest(facilityCode, "Core", "User", clientId,  "SaveExtendedData");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// The header write is guarded so a missing account token never produces the string
			// "Bearer null".
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","SaveExtendedData", clientId);
      // The data payload and the injected token travel together in this one serialized body.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The save result is parsed as a BooleanValueResponse, which also carries the rotated token
	   // read below.
	   BooleanValueResponse responseClass = BooleanValueResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Uploads the photo
	 * 
	 * @param token The request with identification and photo details
	 * @return
	 * @throws IOException
	 */
	@Override
	public TextResponse uploadPhoto(PictureRequest token) throws IOException   {
      // Photo upload is user-level, so the facility slot of the signature is null.
      String signature = client.signRequest(null, "Core", "User", clientId,  "UploadPhoto");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// As in the other methods, the account token is fetched afresh on each call rather
			// than cached in a field.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","UploadPhoto", clientId);
      // The picture details are whatever PictureRequest.toJson emits; this method adds only the
      // token before serializing.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The upload result is a TextResponse. Its token field drives the same write-back as every
	   // other call.
	   TextResponse responseClass = TextResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Returns the extended profile
	 * 
	 * @param token  The token with the credential fields 
	 * @param timeout The timeout
	 * @return
	 * @throws IOException
	 */
	@Override
	public ActivityResponse getExtendedProfileWithTimeout(AppFilterRequest token, int timeout) throws IOException   {
      // Signs the same action name as getExtendedProfile. Only the transport call further down
      // differs.
      String signature = client.signRequest(facilityCode, "Core", "User", clientId,  "GetExtendedProfile");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			// Device mode off and no account: the callback supplies the token, and a null callback
			// leaves the request as the caller built it.
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","GetExtendedProfile", clientId);
      String json = token.toJson();
      // The caller's timeout is forwarded unchanged to sendWithTimeout, and the shown code applies
      // no default or bounds check.
      String responseJson = client.sendWithTimeout(signature, json, HttpMethod.POST, path, timeout).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // Both extended-profile variants return ActivityResponse, so callers can switch between
	   // them without changing the result handling.
	   ActivityResponse responseClass = ActivityResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Saves the user profile
	 * 
	 * @param token The request to save the user details
	 * @return
	 * @throws IOException
	 */
	@Override
	public ProfileResponse saveUserProfile(UserProfileRequest token) throws IOException   {
      // Saving the profile is user-level, so no facility code is signed.
      String signature = client.signRequest(null, "Core", "User", clientId,  "SaveUserProfile");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Only a non-null account token updates the stored Authorization header. A null one
			// leaves the previous value in place.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","SaveUserProfile", clientId);
      // The UserProfileRequest is serialized after the token is set, so the profile fields and the
      // credential reach the server in one body.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The saved profile comes back as a ProfileResponse, from which the rotated token is taken.
	   ProfileResponse responseClass = ProfileResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Returns information about the logged in user
	 * 
	 * @param token  The request with token access to the logged in user 
	 * @param timeout  The timeout
	 * @return
	 * @throws IOException
	 */
	@Override
	public ProfileSummaryResponse getUserProfileWithTimeout(BrandedFacilityRequest token, int timeout) throws IOException   {
      // Same action and signature as getUserProfile. The two differ only in the send call.
      String signature = client.signRequest(null, "Core", "User", clientId,  "UserProfile");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			// Callback fallback as in the other methods.
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","UserProfile", clientId);
      String json = token.toJson();
      // The timeout goes to sendWithTimeout as given. The path and JSON are produced exactly as in
      // the plain variant.
      String responseJson = client.sendWithTimeout(signature, json, HttpMethod.POST, path, timeout).body;
      if(responseJson ==  null){
   		return null; 
       }
	   ProfileSummaryResponse responseClass = ProfileSummaryResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      // Token write-back mirrors getUserProfile, so a timed and an untimed call leave the stores
      // in the same state for the same response.
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Accepts the end user policy statement
	 * 
	 * @param token  The request with token access to the logged in user 
	 * @return
	 * @throws IOException
	 */
	public StringResponse acceptEndUserPolicyStatement(ConsentRequest token) throws IOException   {
      // No @Override here, so this action is offered by this class alone rather than through
      // ResponseDispatcher.
      String signature = client.signRequest(null, "Core", "User", clientId,  "AcceptEndUserPolicyStatement");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Header refreshed only for a non-null account token.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","AcceptEndUserPolicyStatement", clientId);
      // The ConsentRequest is serialized with the freshly injected token.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The acceptance result is parsed as a StringResponse.
	   StringResponse responseClass = StringResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Assign facebook profile to the user
	 * 
	 * @param token The request with token access to the logged in user 
	 * @return
	 * @throws IOException
	 */
	public BooleanResponse assignFacebookProfile(DomainFacebookRequest token) throws IOException   {
      // User-level action with a null facility code in the signature.
      String signature = client.signRequest(null, "Core", "User", clientId,  "AssignFacebookProfile");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// The same guarded header update keeps the Authorization entry matching the account
			// token last read.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","AssignFacebookProfile", clientId);
      // The DomainFacebookRequest body carries the token set just above.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The assignment outcome is a BooleanResponse. A null body would have returned earlier,
	   // before parsing.
	   BooleanResponse responseClass = BooleanResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Assign Google plus profile to the user
	 * 
	 * @param token The request with token access to the logged in user 
	 * @return
	 * @throws IOException
	 */
	public BooleanFlagResponse assignGooglePlusProfile(DomainGooglePlusRequest token) throws IOException   {
      // User-level action, signed without a facility code.
      String signature = client.signRequest(null, "Core", "User", clientId,  "AssignGooglePlusProfile");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Header updated only when the account yields a token.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","AssignGooglePlusProfile", clientId);
      // The DomainGooglePlusRequest is serialized only after its token field is set.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The result type here is BooleanFlagResponse, unlike the Facebook variant's
	   // BooleanResponse.
	   BooleanFlagResponse responseClass = BooleanFlagResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Returns the user details
	 * 
	 * @param token  The request with token access to the logged in user 
	 * @return
	 * @throws IOException
	 */
	public MetricResponse getDetails(DomainTokenRequest token) throws IOException   {
      // The action name signed here is "Details", and the same string goes to buildPath.
      String signature = client.signRequest(null, "Core", "User", clientId,  "Details");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Guarded header write as elsewhere.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","Details", clientId);
      // Serializes the DomainTokenRequest after the token step.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // User details are parsed into a MetricResponse.
	   MetricResponse responseClass = MetricResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Returns the participation data of a calendar event
	 * 
	 * @param token The request with details on the calendar event
	 * @return
	 * @throws IOException
	 */
	public ReadingResponse getCalendarEventParticipationData(CalendarEventRequest token) throws IOException   {
      // Facility-scoped action: the facility code is included in the signature.
      String signature = client.signRequest(facilityCode, "Core", "User", clientId,  "GetCalendarEventParticipationData");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Account token lookup repeats per call, so a token changed elsewhere in the account
			// store is picked up here.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","GetCalendarEventParticipationData", clientId);
      // The CalendarEventRequest details and the injected token form the body.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The participation data arrives as a ReadingResponse.
	   ReadingResponse responseClass = ReadingResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Returns the end user membership
	 * 
	 * @param token  The request with credential fields
	 * @return
	 * @throws IOException
	 */
	public MeasurementResponse getEndUserMembership(FacilityRequest token) throws IOException   {
      // Although the request is a FacilityRequest, the signature uses null rather than the
      // facility code.
      String signature = client.signRequest(null, "Core", "User", clientId,  "GetEndUserMembership");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Guarded header update.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","GetEndUserMembership", clientId);
      // The body is serialized after the token injection.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // Membership is parsed as a MeasurementResponse.
	   MeasurementResponse responseClass = MeasurementResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Returns the extended profile
	 * 
	 * @param token  The request with token access to the logged in user 
	 * @return
	 * @throws IOException
	 */
	public ActivityResponse getExtendedProfile(AppFilterRequest token) throws IOException   {
      // Signed with the facility code and the same action name as the timeout variant.
      String signature = client.signRequest(facilityCode, "Core", "User", clientId,  "GetExtendedProfile");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Guarded header update for a non-null account token.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","GetExtendedProfile", clientId);
      String json = token.toJson();
      // Uses plain send, so the HttpClient's own timeout behaviour applies rather than a caller
      // value.
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // Parsed into ActivityResponse, which is also the timed variant's result type.
	   ActivityResponse responseClass = ActivityResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Returns the facility user data
	 * 
	 * @param token  The request with token access to the logged in user 
	 * @return
	 * @throws IOException
	 */
	public GoalResponse getFacilityUserData(FacilityIdTokenRequest token) throws IOException   {
      // The request carries a facility id, but the signature still passes null as the facility
      // code.
      String signature = client.signRequest(null, "Core", "User", clientId,  "GetFacilityUserData");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Header updated only when a token is present.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","GetFacilityUserData", clientId);
      // Serializes the FacilityIdTokenRequest with the injected token.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The facility user data comes back as a GoalResponse.
	   GoalResponse responseClass = GoalResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Returns the applications the logged in user has used
	 */
	public UserApplicationsResponse getUserApplications(UserApplicationsRequest token) throws IOException   {
      // The UserApplicationsRequest used here comes from a different package than the other
      // request types but follows the same token contract.
      String signature = client.signRequest(null, "Core", "User", clientId,  "GetUserApplications");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Guarded header update.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","GetUserApplications", clientId);
      // The body is built after the token injection.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The result type also comes from a different package, yet it exposes the same getToken
	   // used for the write-back.
	   UserApplicationsResponse responseClass = UserApplicationsResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Shows or hides the logged in user to the other members of a facility
	 */
	public BooleanResponse setFacilityVisibility(FacilityVisibilityRequest token) throws IOException   {
      // Visibility changes are signed at user level, with no facility code.
      String signature = client.signRequest(null, "Core", "User", clientId,  "SetFacilityVisibility");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Guarded header update.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","SetFacilityVisibility", clientId);
      // Serializes the FacilityVisibilityRequest, including the token just set.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The outcome is a BooleanResponse, the same type assignFacebookProfile returns.
	   BooleanResponse responseClass = BooleanResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Returns the users that can be myself
	 * 
	 * @param token  The request with token access to the logged in user 
	 * @return
	 * @throws IOException
	 */
	public WorkoutListResponse getUsersThatCanBeMySelf(TokenOnlyRequest token) throws IOException   {
      // The TokenOnlyRequest body normally holds little besides the token injected below.
      String signature = client.signRequest(null, "Core", "User", clientId,  "GetUsersThatCanBeMySelf");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Guarded header update.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","GetUsersThatCanBeMySelf", clientId);
      // Serialization after injection.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The list of matching users is parsed as a WorkoutListResponse.
	   WorkoutListResponse responseClass = WorkoutListResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Return the visit log.
	 * 
	 * @param token  The request with token access to the logged in user 
	 * @return
	 * @throws IOException
	 */
	public SubscriptionResponse getVisitLog(EventsQueryRequest token) throws IOException   {
      // User-level action with a null facility code.
      String signature = client.signRequest(null, "Core", "User", clientId,  "GetVisitLog");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Guarded header update.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","GetVisitLog", clientId);
      // The EventsQueryRequest filters are serialized along with the injected token.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The visit log is parsed into a SubscriptionResponse.
	   SubscriptionResponse responseClass = SubscriptionResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Joins the facility.
	 * 
	 * @param token  The request with token access to the logged in user 
	 * @return
	 * @throws IOException
	 */
	public BooleanStateResponse joinFacility(FacilityPrivacyRequest token) throws IOException   {
      // Joining is facility-scoped, so the facility code is part of the signature.
      String signature = client.signRequest(facilityCode, "Core", "User", clientId,  "JoinFacility");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Guarded header update.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","JoinFacility", clientId);
      // The FacilityPrivacyRequest body carries the injected token.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The join result is a BooleanStateResponse. Its token is written back before it is
	   // returned.
	   BooleanStateResponse responseClass = BooleanStateResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Merge the user.
	 * 
	 * @param token The merge request
	 * @return
	 * @throws IOException
	 */
	public BooleanStatusResponse mergeUserByUser(MergeUserRequest token) throws IOException   {
      // Merge is signed at user level without a facility code.
      String signature = client.signRequest(null, "Core", "User", clientId,  "MergeUserByUser");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Guarded header update.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","MergeUserByUser", clientId);
      // The MergeUserRequest is serialized after the token is set.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The merge outcome is parsed as a BooleanStatusResponse.
	   BooleanStatusResponse responseClass = BooleanStatusResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Returns the calendar events of the user.
	 * 
	 * @param token The request with the details of the events
	 * @return
	 * @throws IOException
	 */
	public DeviceResponse getMyCalendarEvents(EventsListRequest token) throws IOException   {
      // The signed action is "MyCalendarEvents", without a Get prefix, and buildPath receives the
      // same string.
      String signature = client.signRequest(null, "Core", "User", clientId,  "MyCalendarEvents");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Guarded header update.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","MyCalendarEvents", clientId);
      // The EventsListRequest details and the token form the body.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The events come back as a DeviceResponse.
	   DeviceResponse responseClass = DeviceResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Returns the coaches of the user
	 * 
	 * @param token  The request with token access to the logged in user 
	 * @return
	 * @throws IOException
	 */
	public ExerciseListResponse getMyCoaches(MyCoachesRequest token) throws IOException   {
      // User-level action signed as "MyCoaches".
      String signature = client.signRequest(null, "Core", "User", clientId,  "MyCoaches");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Guarded header update.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","MyCoaches", clientId);
      // Serializes the MyCoachesRequest with the injected token.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The coach list is parsed as an ExerciseListResponse.
	   ExerciseListResponse responseClass = ExerciseListResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Returns the facilities of the user
	 * 
	 * @param token  The request with token access to the logged in user 
	 * @return
	 * @throws IOException
	 */
	public ProgramResponse getMyFacilities(ChainTokenRequest token) throws IOException   {
      // Signed as "MyFacilities" with no facility code, even though the request carries a
      // chain-scoped token type.
      String signature = client.signRequest(null, "Core", "User", clientId,  "MyFacilities");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Guarded header update.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","MyFacilities", clientId);
      // The ChainTokenRequest body is built after injection.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The facilities are parsed into a ProgramResponse.
	   ProgramResponse responseClass = ProgramResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Get the facility actions for logged in user
	 * 
	 * @param token  The request with token access to the logged in user 
	 * @return
	 * @throws IOException
	 */
	public SessionResponse getMyFacilityActions(FacilityTokenRequest token) throws IOException   {
      // User-level signature for "MyFacilityActions", even though the request is facility-typed.
      String signature = client.signRequest(null, "Core", "User", clientId,  "MyFacilityActions");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Guarded header update.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","MyFacilityActions", clientId);
      // The FacilityTokenRequest is serialized with the current token.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The actions are parsed into a SessionResponse.
	   SessionResponse responseClass = SessionResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Saves the privacy settings of the facility user
	 * 
	 * @param token  The request with token access to the logged in user 
	 * @return
	 * @throws IOException
	 */
	public PlanResponse saveFacilityUserPrivacySettings(FacilitySettingsRequest token) throws IOException   {
      // Privacy settings are signed without a facility code, and the facility detail travels only
      // in the request body.
      String signature = client.signRequest(null, "Core", "User", clientId,  "SaveFacilityUserPrivacySettings");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Guarded header update.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","SaveFacilityUserPrivacySettings", clientId);
      // The FacilitySettingsRequest is serialized after the token step.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The save result is a PlanResponse. Its returned token rotates the stored one.
	   PlanResponse responseClass = PlanResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Sends email notification
	 * 
	 * @param token The request with the details of the notification to be sent
	 * @return
	 * @throws IOException
	 */
	public BooleanOptionResponse sendNotifyEmail(FeedbackRequest token) throws IOException   {
      // Facility-scoped: the notification is signed with the facility code.
      String signature = client.signRequest(facilityCode, "Core", "User", clientId,  "SendNotifyEmail");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Guarded header update.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","SendNotifyEmail", clientId);
      // The FeedbackRequest details and the token are sent together.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // The send outcome is a BooleanOptionResponse.
	   BooleanOptionResponse responseClass = BooleanOptionResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

	/**
	 * Leaves the facility.
	 * 
	 * @param token  The request with token access to the logged in user 
	 * @return
	 * @throws IOException
	 */
	public BooleanEnabledResponse unJoinFacility(FacilityDeleteDataRequest token) throws IOException   {
      // Leaving a facility is signed with the facility code, the same as joinFacility.
      String signature = client.signRequest(facilityCode, "Core", "User", clientId,  "UnJoinFacility");
      if(useDeviceToken){
           token.setToken(AuthTokenProvider.getAuthToken(context));
      }else{
		if(account!=null){
			String t = AccountUtils.getAuthToken(context,account);
			token.setToken(t);
			// Guarded header update.
			if(t!=null) {
				headers.put("Authorization", "Bearer " + t);
			}
		}else if(tokenCallback!=null){
			token.setToken(tokenCallback.getToken());
		}
      }

      String path = buildPath(token, "Core", "User","UnJoinFacility", clientId);
      // The FacilityDeleteDataRequest is serialized with the injected token.
      String json = token.toJson();
      String responseJson = client.send(signature, json, HttpMethod.POST, path).body;
      if(responseJson ==  null){
   		return null; 
       }
	   // Parsed into a BooleanEnabledResponse. A null body would have returned null earlier and
	   // left every stored token as it was.
	   BooleanEnabledResponse responseClass = BooleanEnabledResponse.fromJson(responseJson, new DateDeserializer());
	   String newToken = responseClass.getToken();
      if(useDeviceToken && newToken!=null ) {
           AuthTokenProvider.setAuthToken(context, newToken);

      }else {

         if (account != null && newToken!=null) {
             AccountUtils.setAuthToken(context, account, newToken);
             headers.put("Authorization", "Bearer "+newToken);
         }else if(tokenCallback!=null){
			 tokenCallback.setToken(newToken) ;
         }
      }
	 return responseClass;
	}

// Always yields an empty path.
private String buildPath(Object request,String controller, String module, String action, String clientID ) {
	return "";
}
}
