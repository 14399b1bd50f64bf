/*
 * Requests a team's challenge standings through one signed POST call and keeps the auth token in
 * step with the reply. Signing uses a null application key with the team id and the Standings
 * action. A token is then drawn from the stored token, the account or the callback, checked in
 * that order, and placed on the ChallengeRequest. The request is sent as JSON, and the reply is
 * parsed as a ChallengeResponse. Any returned token is saved to the source it came from, and the
 * bearer value in the headers map is refreshed in the account case.
 */
package com.solnotor.mywellness.challenges.api;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.request.challenge.ChallengeRequest;
import com.solnotor.mywellness.response.challenge.ChallengeResponse;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AuthTokenProvider;
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.HttpMethod;
import com.solnotor.mywellness.sdk.android.common.internalInterface.TokenStore;

import java.io.IOException;
import java.util.HashMap;

public class TeamStandingsClient  {

  public HttpClient apiClient;

  /**
   * The only identifier used to build the path and the digest arguments.
   */
  private String teamId;
  private TokenStore tokenCallback;
  private boolean useStoredToken;
  private Account account;
  private Context context;
  protected HashMap<String, String> headers = new HashMap<String, String>();

  public TeamStandingsClient(Context context, HttpClient httpClient, String applicationKey, String teamId, Account account) {
	  this.apiClient = httpClient;
	  this.context = context;
      this.teamId = teamId;      
	  // Starts false, so a new client reads from the account first, and from the callback when the
	  // account is null.
	  this.useStoredToken = false;
	  this.account = account;
  }


  /**
  * Fetches the challenge standings of the team.
  * @return the parsed response, or null when the server sent no body
  * @throws IOException
  */
  public ChallengeResponse getTeamStandings(ChallengeRequest data) throws IOException {
    // Because the key argument is null, the signed path is built from the module, type, team id
    // and action alone.
    String path = apiClient.signRequest(null, "Challenges" , "Team", teamId,  "Standings");

    // Get currently authentication token and update it with the request
    if(this.useStoredToken) {
      data.setToken(AuthTokenProvider.getAuthToken(this.context));
    } else if (this.account != null) {
      // The fetched value goes onto the request even if null; the header is written only for a
      // non-null token.
      String authToken = AccountUtils.getAuthToken(this.context, this.account);
      data.setToken(authToken);
      if(authToken != null){
        this.headers.put("Authorization", "Bearer " + authToken);
      }
    } else if (this.tokenCallback != null) {
      data.setToken(this.tokenCallback.getToken());
    }


    String dataForDigest = this.buildRequestBody(data, "Challenges" , "Team", "Standings", teamId);

    // The .body field is read straight off the result of send, and a null body leads to the early
    // return below.
    String response = this.apiClient.send(path, data.toJson(), HttpMethod.POST, dataForDigest).body;

    if (response == null) {
      return null;
	}

    ChallengeResponse resp = ChallengeResponse.fromJson(response, new DateDeserializer());
    String token = resp.getToken();

    // Example: with an account and a reply token, the token is stored on the account and the
    // header becomes "Bearer " plus it; with no account and no flag, the callback gets the reply
    // token unchecked.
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
