/*
 * Holds the parsed reply to a registration call, with Gson filling each field from its JSON key.
 * getUserId returns null whenever the reply carried no userId, because Gson leaves a field with no
 * matching key at null.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Only result and userId have getters; the other parsed fields are not readable from outside the
 * package.
 */
public class RegistrationResponse {
    @SerializedName("result")
    protected RegistrationResult result;
    @SerializedName("userId")
    protected String userId;
    @SerializedName("credentialId")
    protected String credentialId;
    @SerializedName("userToken")
    protected String userToken;
    @SerializedName("errorMessage")
    protected String errorMessage;

    public RegistrationResult getResult() {
        return this.result;
    }

    public String getUserId() {
        return userId;
    }
}
