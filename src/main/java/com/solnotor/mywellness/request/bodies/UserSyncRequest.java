/*
 * Request body carrying a partition date, a token and a user identifier plus a
 * doNotSyncOnThirdParties flag; setters return the same instance so they chain, and toJson
 * serializes the result with Gson.
 */
package com.solnotor.mywellness.request.bodies;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class UserSyncRequest {
    /**
     * Boxed Boolean: Gson's defaults drop a null value from the JSON instead of writing it as
     * false.
     */
    @SerializedName("doNotSyncOnThirdParties")
    protected Boolean doNotSyncOnThirdParties;
    /**
     * Partition date
     */
    @SerializedName("partitionDate")
    protected Integer partitionDate;

    /**
     * Token
     */
    @SerializedName("token")
    protected String token;

    /**
     * User identifier
     */
    @SerializedName("userId")
    protected String userId;

    /**
     * Partition date
     */
    public UserSyncRequest setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    /**
     * Token
     */
    public UserSyncRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * User identifier
     */
    public UserSyncRequest setUserId(String userId) {
        this.userId = userId;
        // Returning this allows chaining straight into toJson, as in setUserId(u).toJson().
        return this;
    }

    /**
     * Obtain JSON representation of this object
     */
    public String toJson() {
        // Keys follow SerializedName, and null fields are skipped, so after only setUserId("u")
        // the output is {"userId":"u"}.
        return new Gson().toJson(this);
    }

}
