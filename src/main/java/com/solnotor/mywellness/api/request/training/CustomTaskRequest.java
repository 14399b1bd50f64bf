/*
 * Holds the fields of a custom task request and serializes them to JSON. Only token and
 * userComment have setters, so the other fields reach the output only when code in this package or
 * a subclass assigns them.
 */
package com.solnotor.mywellness.api.request.training;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CustomTaskRequest {

    public CustomTaskRequest() {}


    @SerializedName("automaticTask")
    protected Boolean automaticTask;

    @SerializedName("customImageUrl")
    protected String customImageUrl;

    @SerializedName("idCr")
    protected Integer idCr;

    @SerializedName("partitionDate")
    protected Integer partitionDate;


    @SerializedName("token")
    protected String token;

    public CustomTaskRequest setToken(String token) {
        this.token = token;
        return this;
    }


    @SerializedName("userComment")
    protected String userComment;

    public CustomTaskRequest setUserComment(String userComment) {
        this.userComment = userComment;
        return this;
    }


    @SerializedName("userImageUrl")
    protected String userImageUrl;

    @SerializedName("writeOnKey")
    protected Boolean writeOnKey;

    /**
     * Default Gson skips null fields, so a request built with just the two setters yields an
     * object with only the token and userComment keys.
     */
    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
