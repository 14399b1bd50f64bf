/*
 * Holds the parsed reply to a login call, with Gson filling each annotated field from its JSON
 * key. Callers can read only the result, the user context, the error message and the parent email
 * through getters. Fields without a getter, such as facilities or credentialId, are parsed but can
 * be reached only from the package and from subclasses.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.LoginResult;

import java.util.Date;
import java.util.List;

/**
 * Login outcome; result is the field to check, and userContext may be null when login did not
 * succeed.
 */
public class LoginResultResponse {
    @SerializedName("detailedMessage")
    protected String detailedMessage;

    @SerializedName("facilities")
    protected List<Facility> facilities;

    /**
     * Boxed, so it stays null rather than false when the key is missing.
     */
    @SerializedName("accountConfirmed")
    protected Boolean accountConfirmed;

    /**
     * Parsed with the Gson date format, as with the other Date fields.
     */
    @SerializedName("mustConfirmedBy")
    protected Date mustConfirmedBy;

    @SerializedName("userContext")
    protected UserDetails userContext;

    @SerializedName("result")
    protected LoginResult result;

    @SerializedName("credentialId")
    protected String credentialId;

    @SerializedName("parentEmail")
    protected String parentEmail;

    @SerializedName("errorMessage")
    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getParentEmail() {
        return parentEmail;
    }

    public LoginResult getResult() {
        return result;
    }

    public UserDetails getUserContext() {
        return userContext;
    }
}
