/*
 * Request body holding the doNotSyncOnThirdParties and isFromThirdParties flags plus a partition
 * date, a token and a user identifier; callers set the last three with chained setters and call
 * toJson to get the JSON Gson produces.
 */
package com.solnotor.mywellness.request.bodies;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ThirdPartySyncRequest  {


    /**
     * Both flags are boxed Booleans, so while null they are left out of the JSON rather than sent
     * as false.
     */
    @SerializedName("doNotSyncOnThirdParties")
    protected Boolean doNotSyncOnThirdParties;

    @SerializedName("isFromThirdParties")
    protected Boolean isFromThirdParties;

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
    public ThirdPartySyncRequest setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    /**
     * Token
     */
    public ThirdPartySyncRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * User identifier
     */
    public ThirdPartySyncRequest setUserId(String userId) {
        this.userId = userId;
        // Returns this so the call can end a chain such as setToken(t).setUserId(u).
        return this;
    }

    /**
     * Obtain JSON representation of this object
     */
    public String toJson() {
        // Gson uses the SerializedName keys, so the JSON names stay fixed even if the Java fields
        // are renamed.
        return new Gson().toJson(this);
    }

}
