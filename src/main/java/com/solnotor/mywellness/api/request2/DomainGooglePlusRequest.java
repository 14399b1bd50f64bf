/*
 * Built by chaining the three setters and then turned into JSON by toJson, which creates a new
 * Gson each time. The profile becomes a nested object whose keys come from GooglePlusProfile's own
 * fields. Any field left null, including the profile itself, is omitted from the output.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.api.model.GooglePlusProfile;

/**
 * Request body pairing a domain and token with a GooglePlusProfile, serialized under
 * "googlePlusUserDataVO".
 */
public class DomainGooglePlusRequest {

    @SerializedName("domain")
    protected String domain;

    @SerializedName("googlePlusUserDataVO")
    protected GooglePlusProfile googlePlusUserDataVO;

    @SerializedName("token")
    protected String token;

    public DomainGooglePlusRequest setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public DomainGooglePlusRequest setGooglePlusUserDataVO(GooglePlusProfile googlePlusUserDataVO) {
        this.googlePlusUserDataVO = googlePlusUserDataVO;
        return this;
    }

    public DomainGooglePlusRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
