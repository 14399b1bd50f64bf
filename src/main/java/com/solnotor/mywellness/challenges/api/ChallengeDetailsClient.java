/*
 * Calls the two challenge endpoints, details and standings, through signed POST requests that
 * carry an auth token, and saves any new token the server sends back. Each public method signs a
 * path from the application key, the challenge id and an action name. It then takes a token from
 * one source, checked in a fixed order: stored token, then Android account, then callback. It sets
 * that token on the caller's request object, sends the request as JSON and parses the reply. Any
 * token in the reply is written back to the same source. The headers map holds state across calls,
 * because the account branch overwrites its single Authorization entry each time.
 */
package com.solnotor.mywellness.challenges.api;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.request.history.HistoryQuery;
import com.solnotor.mywellness.request.history.HistoryRequest;
import com.solnotor.mywellness.response.history.HistoryItemsResponse;
import com.solnotor.mywellness.response.history.HistoryResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AuthTokenProvider;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.TokenStore;

import java.io.IOException;
import java.util.HashMap;

public class ChallengeDetailsClient  {

  /**
   * Signs paths and sends requests for both methods; it is public, so it can be replaced after
   * construction.
   */
  public HttpClient apiClient;

  private String applicationKey;
  private String challengeId;
  private TokenStore tokenCallback;
  /**
   * Checked before the account and the callback in both the token read and the write-back; the
   * constructor starts it as false.
   */
  private boolean useStoredToken;
  private Account account;
  private Context context;
  /**
   * The fixed Authorization key means each account-branch call replaces the previous bearer value
   * rather than adding one.
   */
  protected HashMap<String, String> headers = new HashMap<String, String>();

  public ChallengeDetailsClient(Context context, HttpClient httpClient, String applicationKey, String challengeId, Account account) {
	  this.apiClient = httpClient;
	  this.context = context;
	  this.applicationKey = applicationKey;
      this.challengeId = challengeId;      
	  this.useStoredToken = false;
	  this.account = account;
  }


  /**
  * Fetches the details of the challenge.
  * @return the parsed response, or null when the server sent no body
  * @throws IOException
  */
  public HistoryResponse getChallengeDetails(HistoryRequest data) throws IOException {
    // Signing takes the key, module, type, challenge id and action in that order, and happens
    // before any token is chosen, so the signed path never depends on the token.
    String path = apiClient.signRequest(this.applicationKey, "Challenges" , "Challenge", challengeId,  "Details");

    // Get currently authentication token and update it with the request
    if(this.useStoredToken) {
      // The branches exclude each other: with the stored-token flag set, an account or callback is
      // ignored even when present.
      data.setToken(AuthTokenProvider.getAuthToken(this.context));
    } else if (this.account != null) {
      // A null result still goes onto the request, and the header is then left as it was, so an
      // earlier bearer value stays in place.
      String authToken = AccountUtils.getAuthToken(this.context, this.account);
      data.setToken(authToken);
      if(authToken != null){
        this.headers.put("Authorization", "Bearer " + authToken);
      }
    } else if (this.tokenCallback != null) {
      data.setToken(this.tokenCallback.getToken());
    }


    // buildRequestBody ignores all its arguments, so every call passes the same digest value to
    // send.
    String dataForDigest = this.buildRequestBody(data, "Challenges" , "Challenge", "Details", challengeId);

    // Serialization happens after setToken, so the JSON body already includes the chosen token.
    String response = this.apiClient.send(path, data.toJson(), HttpMethod.POST, dataForDigest).body;

    if (response == null) {
      // With no body there is nothing to parse, so no token write-back happens either.
      return null;
	}

    HistoryResponse resp = HistoryResponse.fromJson(response, new DateDeserializer());
    String token = resp.getToken();

    // Example: with an account and a reply token, the account store is updated and headers become
    // "Bearer " plus that token; with no flag and no account but a callback, the callback receives
    // the reply token even when it is null.
    if(this.useStoredToken && token != null) {
      AuthTokenProvider.setAuthToken(this.context, token);
    } else if(this.account != null && token != null) {
      AccountUtils.setAuthToken(this.context, this.account, token);
      this.headers.put("Authorization", "Bearer " + token);
    } else if (this.tokenCallback != null) {
        this.tokenCallback.setToken(token);
    }
    return resp;
   } 


  /**
  * Fetches the standings of the challenge.
  * @return the parsed response, or null when the server sent no body
  * @throws IOException
  */
  public HistoryItemsResponse getChallengeStandings(HistoryQuery data) throws IOException {
    // Same flow as getChallengeDetails, but with the Standings action, a HistoryQuery payload and
    // a reply parsed as HistoryItemsResponse.
    String path = apiClient.signRequest(this.applicationKey, "Challenges" , "Challenge", challengeId,  "Standings");

    // Get currently authentication token and update it with the request
    if(this.useStoredToken) {
      data.setToken(AuthTokenProvider.getAuthToken(this.context));
    } else if (this.account != null) {
      String authToken = AccountUtils.getAuthToken(this.context, this.account);
      data.setToken(authToken);
      if(authToken != null){
        this.headers.put("Authorization", "Bearer " + authToken);
      }
    } else if (this.tokenCallback != null) {
      data.setToken(this.tokenCallback.getToken());
    }


    // The digest arguments name the Standings action, but the helper returns the same value
    // whatever it receives.
    String dataForDigest = this.buildRequestBody(data, "Challenges" , "Challenge", "Standings", challengeId);

    String response = this.apiClient.send(path, data.toJson(), HttpMethod.POST, dataForDigest).body;

    if (response == null) {
      return null;
	}

    HistoryItemsResponse resp = HistoryItemsResponse.fromJson(response, new DateDeserializer());
    String token = resp.getToken();

    // Write-back follows the same order as the read, so a token obtained from the account goes
    // back to that account.
    if(this.useStoredToken && token != null) {
      AuthTokenProvider.setAuthToken(this.context, token);
    } else if(this.account != null && token != null) {
      AccountUtils.setAuthToken(this.context, this.account, token);
      this.headers.put("Authorization", "Bearer " + token);
    } else if (this.tokenCallback != null) {
        this.tokenCallback.setToken(token);
    }
    return resp;
   } 

  // No digest data is computed; an empty string is sent.
  private String buildRequestBody(Object data, String module, String type, String method, String parameter){
    return "";
 }


}
