/*
 * Pairs a domain with a token and renders them as a JSON object, using chained setters and then
 * toJson.
 */
package com.solnotor.mywellness.api.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DomainTokenRequest {

    @SerializedName("domain")
    protected String domain;

    @SerializedName("token")
    protected String token;

    public DomainTokenRequest() {
    }

    public DomainTokenRequest setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public DomainTokenRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * A domain or token that was never set is null, and Gson drops its key from the output.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
