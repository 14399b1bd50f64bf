/*
 * Fetches an owner's record categories through one signed POST request and keeps the auth token in
 * step with the server's reply. The method signs a path from the application key, the owner id and
 * the GetRecordCategories action under the Application type. It places a token on the request from
 * the first available source: stored token, account, then callback. It posts the JSON, parses a
 * SessionResponse and stores any returned token back into that same source. When an account is
 * used, the headers map keeps the latest bearer value between calls.
 */
package com.solnotor.mywellness.challenges.api;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.request.session.SessionRequest;
import com.solnotor.mywellness.response.session.SessionResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AuthTokenProvider;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.TokenStore;

import java.io.IOException;
import java.util.HashMap;

public class RecordCategoriesClient  {

  public HttpClient apiClient;

  private String applicationKey;
  private String ownerId;
  private TokenStore tokenCallback;
  /**
   * Takes priority over the account when choosing and saving tokens; it is false after
   * construction.
   */
  private boolean useStoredToken;
  private Account account;
  private Context context;
  /**
   * Written only by the account branches, each time under the same Authorization key.
   */
  protected HashMap<String, String> headers = new HashMap<String, String>();

  public RecordCategoriesClient(Context context, HttpClient httpClient, String applicationKey, String ownerId, Account account) {
	  this.apiClient = httpClient;
	  this.context = context;
	  this.applicationKey = applicationKey;
      this.ownerId = ownerId;      
	  this.useStoredToken = false;
	  this.account = account;
  }


  /**
  * Fetches the record categories.
  * @return the parsed response, or null when the server sent no body
  * @throws IOException
  */
  public SessionResponse getRecordCategories(SessionRequest data) throws IOException {
    // The owner id fills the slot that the challenge clients use for a challenge id, here under
    // the Application type.
    String path = apiClient.signRequest(this.applicationKey, "Challenges" , "Application", ownerId,  "GetRecordCategories");

    // Get currently authentication token and update it with the request
    if(this.useStoredToken) {
      data.setToken(AuthTokenProvider.getAuthToken(this.context));
    } else if (this.account != null) {
      // A null token is still set on the request, but it does not touch the Authorization header.
      String authToken = AccountUtils.getAuthToken(this.context, this.account);
      data.setToken(authToken);
      if(authToken != null){
        this.headers.put("Authorization", "Bearer " + authToken);
      }
    } else if (this.tokenCallback != null) {
      data.setToken(this.tokenCallback.getToken());
    }


    String dataForDigest = this.buildRequestBody(data, "Challenges" , "Application", "GetRecordCategories", ownerId);

    // The request body is serialized after the token step, so it carries whichever token was
    // chosen, possibly null.
    String response = this.apiClient.send(path, data.toJson(), HttpMethod.POST, dataForDigest).body;

    if (response == null) {
      return null;
	}

    // A non-null body is always parsed, and the reply's token drives the write-back below.
    SessionResponse resp = SessionResponse.fromJson(response, new DateDeserializer());
    String token = resp.getToken();

    if(this.useStoredToken && token != null) {
      AuthTokenProvider.setAuthToken(this.context, token);
    } else if(this.account != null && token != null) {
      AccountUtils.setAuthToken(this.context, this.account, token);
      this.headers.put("Authorization", "Bearer " + token);
    } else if (this.tokenCallback != null) {
        // Unlike the first two branches, this one passes the token without a null check.
        this.tokenCallback.setToken(token);
    }
    return resp;
   } 

  // No digest data is computed; an empty string is sent.
  private String buildRequestBody(Object data, String module, String type, String method, String parameter){
    return "";
 }


}
