/*
 * Models a request body with an equipment token, a partition date and a token; callers fill it
 * through chained setters, then toJson serializes the fields with Gson.
 */
package com.solnotor.mywellness.request.bodies;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class EqTokenDateRequest {

    /**
     * Equipment Token
     */
    @SerializedName("eqToken")
    protected String eqToken;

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
     * Partition date
     */
    public EqTokenDateRequest setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        // Returning this lets calls chain, as in setToken(t).setPartitionDate(d).toJson().
        return this;
    }

    /**
     * Token
     */
    public EqTokenDateRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Obtain JSON representation of this object
     */
    public String toJson() {
        // A new Gson is built on each call, and by default it omits null fields, so a
        // partitionDate never set produces no partitionDate key.
        return new Gson().toJson(this);
    }

}
