/*
 * Holds a chain id and a token, both set by chained setters. toJson writes the keys named in the
 * annotations and drops any null field, including brandedFacilityUrl while it is unset.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BrandedFacilityRequest {

    @SerializedName("brandedFacilityUrl")
    protected String brandedFacilityUrl;

    @SerializedName("chainId")
    protected String chainId;

    @SerializedName("token")
    protected String token;

    public BrandedFacilityRequest setChainId(String chainId) {
        this.chainId = chainId;
        return this;
    }

    public BrandedFacilityRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
