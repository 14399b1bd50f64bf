/*
 * Combines a domain, a token and a FacebookProfile. Gson writes the profile as a nested JSON
 * object under "facebookUserDataVO", shaped by that class's own field mappings. A null profile
 * drops the key entirely, and the same holds for the domain and token.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.api.model.FacebookProfile;

public class DomainFacebookRequest {

    @SerializedName("domain")
    protected String domain;

    @SerializedName("facebookUserDataVO")
    protected FacebookProfile facebookUserDataVO;

    @SerializedName("token")
    protected String token;

    public DomainFacebookRequest setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public DomainFacebookRequest setFacebookUserDataVO(FacebookProfile facebookUserDataVO) {
        this.facebookUserDataVO = facebookUserDataVO;
        return this;
    }

    public DomainFacebookRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
