package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the request for a one-time login (forgotten password).
 */
public class LoginResponse {

    @SerializedName("result")
    protected ResetPasswordStatus result;

    public ResetPasswordStatus getResult() {
        return result;
    }

    public LoginResponse setResult(ResetPasswordStatus result) {
        this.result = result;
        return this;
    }
}
