/*
 * Carries the status of a one-time login request. The setter returns this, so it can be chained
 * when a response is built in code.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the request for a one-time login (forgotten password).
 */
public class OneTimeLoginResponse {

    @SerializedName("result")
    protected ResetPasswordStatus result;

    public ResetPasswordStatus getResult() {
        return result;
    }

    public OneTimeLoginResponse setResult(ResetPasswordStatus result) {
        this.result = result;
        return this;
    }
}
