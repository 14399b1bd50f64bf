/*
 * Minimal body of a domain and a token. The setters chain, and toJson leaves out either key while
 * its value is null.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DomainTokenRequest {

    @SerializedName("domain")
    protected String domain;

    @SerializedName("token")
    protected String token;

    public DomainTokenRequest setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public DomainTokenRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
