/*
 * Error entry that Gson fills from the JSON keys field, details, errorMessage and type. Only the
 * message can be changed after parsing, through setErrorMessage, which returns the same instance
 * so calls can be chained.
 */
package com.solnotor.mywellness.sdk.android.common.internalInterface.response;

import com.google.gson.annotations.SerializedName;

public class ApiError {

    @SerializedName("field")
    protected String field;

    @SerializedName("details")
    protected String details;

    @SerializedName("errorMessage")
    protected String errorMessage;

    @SerializedName("type")
    protected String type;

    public String getDetails() {
        return details;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getField() {
        return field;
    }

    public String getType() {
        return type;
    }

    public ApiError setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }
}
