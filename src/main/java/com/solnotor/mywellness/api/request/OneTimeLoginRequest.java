/*
 * Builds the JSON body for a one-time login. It pairs a username and a domain with a captcha code
 * and the text entered for that captcha.
 */
package com.solnotor.mywellness.api.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class OneTimeLoginRequest {

    /**
     * The captcha code and the captcha text are set separately, and neither setter checks the
     * other or validates its value.
     */
    @SerializedName("captchaCode")
    protected String captchaCode;

    @SerializedName("captchaText")
    protected String captchaText;

    @SerializedName("domain")
    protected String domain;

    @SerializedName("facilityId")
    protected String facilityId;

    /**
     * Protected boxed Boolean that the package or a subclass can reach; while it is null, Gson
     * leaves it out of the JSON.
     */
    @SerializedName("oneTimeToken")
    protected Boolean oneTimeToken;

    @SerializedName("recaptchaToken")
    protected String recaptchaToken;

    @SerializedName("username")
    protected String username;

    public OneTimeLoginRequest() {
    }

    public OneTimeLoginRequest setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
        return this;
    }

    public OneTimeLoginRequest setCaptchaText(String captchaText) {
        this.captchaText = captchaText;
        return this;
    }

    public OneTimeLoginRequest setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public OneTimeLoginRequest setUsername(String username) {
        this.username = username;
        return this;
    }

    /**
     * Returns a new JSON string on each call, so a later setter call changes the next output but
     * not one already returned.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
