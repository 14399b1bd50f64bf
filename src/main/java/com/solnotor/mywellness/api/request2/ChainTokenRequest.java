/*
 * Pairs a chain id with a token. toJson builds a new Gson on each call and omits whichever of the
 * two is null.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ChainTokenRequest {

    @SerializedName("chainId")
    protected String chainId;

    @SerializedName("token")
    protected String token;

    public ChainTokenRequest setChainId(String chainId) {
        this.chainId = chainId;
        return this;
    }

    public ChainTokenRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
