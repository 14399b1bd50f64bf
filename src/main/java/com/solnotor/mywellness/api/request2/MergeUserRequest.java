/*
 * Carries a user id, a boxed mergeMe flag and a token. The setters chain, and toJson omits any of
 * the three that is null, so an unset flag is absent rather than false.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class MergeUserRequest {

    @SerializedName("mergeMe")
    protected Boolean mergeMe;

    @SerializedName("token")
    protected String token;

    @SerializedName("userId")
    protected String userId;

    public MergeUserRequest setMergeMe(Boolean mergeMe) {
        this.mergeMe = mergeMe;
        return this;
    }

    public MergeUserRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public MergeUserRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
