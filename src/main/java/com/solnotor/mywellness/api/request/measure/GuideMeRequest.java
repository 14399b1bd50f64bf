/*
 * Carries a token and a boolean flag into a JSON body. Each setter returns the same instance so
 * calls chain, and toJson writes only the fields that hold non-null values.
 */
package com.solnotor.mywellness.api.request.measure;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GuideMeRequest {

    public GuideMeRequest() {}


    @SerializedName("retrieveGuideMeText")
    protected Boolean retrieveGuideMeText;

    /**
     * Because the flag is a boxed Boolean, passing null drops the retrieveGuideMeText key from the
     * JSON rather than sending false.
     */
    public GuideMeRequest setRetrieveGuideMeText(Boolean retrieveGuideMeText) {
        this.retrieveGuideMeText = retrieveGuideMeText;
        return this;
    }

    @SerializedName("token")
    protected String token;

    public GuideMeRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return(gson.toJson(this));
    }

}
