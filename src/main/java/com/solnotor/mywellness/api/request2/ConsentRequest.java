/*
 * Carries three consent flags as boxed Booleans, plus a token, each set through a chained setter
 * and written out by toJson.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ConsentRequest {

    /**
     * Boolean rather than boolean, so a flag that is never set stays null and Gson omits it. The
     * body then sends only the consents the caller chose, with no false default.
     */
    @SerializedName("acceptSensitiveDataProcessing")
    protected Boolean acceptSensitiveDataProcessing;

    @SerializedName("marketing")
    protected Boolean marketing;

    @SerializedName("policy")
    protected Boolean policy;

    @SerializedName("token")
    protected String token;

    public ConsentRequest setAcceptSensitiveDataProcessing(Boolean acceptSensitiveDataProcessing) {
        this.acceptSensitiveDataProcessing = acceptSensitiveDataProcessing;
        return this;
    }

    public ConsentRequest setMarketing(Boolean marketing) {
        this.marketing = marketing;
        return this;
    }

    public ConsentRequest setPolicy(Boolean policy) {
        this.policy = policy;
        return this;
    }

    public ConsentRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
