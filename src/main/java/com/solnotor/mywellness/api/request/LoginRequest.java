/*
 * Collects login credentials and options through chained setters, and toJson then turns the
 * instance into the JSON request body.
 */
package com.solnotor.mywellness.api.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("domain")
    protected String domain;

    @SerializedName("eqToken")
    protected String eqToken;

    @SerializedName("forceJoinFacility")
    protected String forceJoinFacility;

    /**
     * Boxed Boolean, so leaving it unset omits the key rather than sending false.
     */
    @SerializedName("keepMeLoggedIn")
    protected Boolean keepMeLoggedIn;

    /**
     * Held as plain text and written into the JSON output unchanged.
     */
    @SerializedName("password")
    protected String password;

    @SerializedName("username")
    protected String username;

    public LoginRequest() {
    }

    public LoginRequest setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public LoginRequest setKeepMeLoggedIn(Boolean keepMeLoggedIn) {
        this.keepMeLoggedIn = keepMeLoggedIn;
        return this;
    }

    public LoginRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginRequest setUsername(String username) {
        this.username = username;
        return this;
    }

    /**
     * Example: username "a" and password "b" with nothing else set yield a JSON object with only
     * those two keys.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

}
