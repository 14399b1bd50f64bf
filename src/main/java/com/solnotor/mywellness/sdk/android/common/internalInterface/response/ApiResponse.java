/*
 * Generic response envelope that Gson fills from the JSON keys version, data, errors, token and
 * expireIn, with concrete subclasses fixing the data type T. Public getters expose only data,
 * errors and token; version and expireIn remain protected.
 */
package com.solnotor.mywellness.sdk.android.common.internalInterface.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class ApiResponse<T> {

    @SerializedName("version")
    protected String version;

    @SerializedName("data")
    protected T data;

    @SerializedName("errors")
    protected List<ApiError> errors;

    @SerializedName("token")
    protected String token;

    @SerializedName("expireIn")
    protected Long expireIn;

    public T getData() {
        return data;
    }

    public List<ApiError> getErrors() {
        return errors;
    }

    public String getToken() {
        return token;
    }
}
