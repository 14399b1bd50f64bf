/*
 * Sends a verification code with a token and two option flags as a JSON body, built by chained
 * setters and toJson.
 */
package com.solnotor.mywellness.api.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class VerificationCodeRequest {

    @SerializedName("code")
    protected String code;

    /**
     * disableLogin and fullDetails are boxed Booleans, so null leaves the key out while an
     * explicit false is sent as false.
     */
    @SerializedName("disableLogin")
    protected Boolean disableLogin;

    @SerializedName("token")
    protected String token;

    @SerializedName("fullDetails")
    protected Boolean fullDetails;

    public VerificationCodeRequest() {
    }

    public VerificationCodeRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public VerificationCodeRequest setDisableLogin(Boolean disableLogin) {
        this.disableLogin = disableLogin;
        return this;
    }

    public VerificationCodeRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public VerificationCodeRequest setFullDetails(Boolean fullDetails) {
        this.fullDetails = fullDetails;
        return this;
    }

    /**
     * Example: setCode("123").setToken("t") yields only the keys code and token, because both
     * flags are still null.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

}
