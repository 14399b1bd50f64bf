package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.api.model.UserProfile2;

/**
 * Request body pairing a domain and token with a UserProfile2, serialized under
 * "googlePlusUserDataVO".
 */
public class DomainGooglePlusRequest {

    @SerializedName("domain")
    protected String domain;

    @SerializedName("googlePlusUserDataVO")
    protected UserProfile2 googlePlusUserDataVO;

    @SerializedName("token")
    protected String token;

    public DomainGooglePlusRequest setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public DomainGooglePlusRequest setGooglePlusUserDataVO(UserProfile2 googlePlusUserDataVO) {
        this.googlePlusUserDataVO = googlePlusUserDataVO;
        return this;
    }

    public DomainGooglePlusRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * The nested profile is serialized by reflection with the same Gson; null fields are omitted
     * at every level.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
