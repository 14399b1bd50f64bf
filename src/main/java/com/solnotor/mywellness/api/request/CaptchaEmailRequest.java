/*
 * Holds an email and a captcha answer for a JSON request body. Setters chain on one instance, and
 * toJson renders it while leaving out any field that is still null.
 */
package com.solnotor.mywellness.api.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class CaptchaEmailRequest {

    @SerializedName("captchaCode")
    protected String captchaCode;

    @SerializedName("captchaText")
    protected String captchaText;

    @SerializedName("domain")
    protected String domain;

    @SerializedName("email")
    protected String email;

    @SerializedName("recaptchaToken")
    protected String recaptchaToken;

    public CaptchaEmailRequest() {
    }

    public CaptchaEmailRequest setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
        return this;
    }

    public CaptchaEmailRequest setCaptchaText(String captchaText) {
        this.captchaText = captchaText;
        return this;
    }

    public CaptchaEmailRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    /**
     * Gson omits null fields by default, so an instance with only the email set serializes to an
     * object holding a single email key.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
