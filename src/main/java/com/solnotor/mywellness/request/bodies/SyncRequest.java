/*
 * Builds the JSON body from a partition date, a station, a token and a user identifier, each set
 * through a chained setter; toJson then serializes the non-null fields with Gson.
 */
package com.solnotor.mywellness.request.bodies;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SyncRequest {
    /**
     * Boxed Boolean rather than boolean, so the field can be null, and Gson then omits it instead
     * of writing false.
     */
    @SerializedName("doNotSyncOnThirdParties")
    protected Boolean doNotSyncOnThirdParties;
    @SerializedName("partitionDate")
    protected Integer partitionDate;

    @SerializedName("station")
    protected String station;

    @SerializedName("token")
    protected String token;

    @SerializedName("userId")
    protected String userId;

    /**
     * Partition date
     */
    public SyncRequest setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    /**
     * Like the other setters, it returns this for chaining.
     */
    public SyncRequest setStation(String station) {
        this.station = station;
        return this;
    }

    /**
     * Token
     */
    public SyncRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * User identifier
     */
    public SyncRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Obtain JSON representation of this object
     */
    public String toJson() {
        // Each call creates its own Gson and writes keys named by SerializedName, so after only
        // setToken and setPartitionDate the JSON holds just the partitionDate and token keys.
        return new Gson().toJson(this);
    }

}
