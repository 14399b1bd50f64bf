/*
 * Gson wrapper holding one EmailCheckResult under the JSON key result; the field stays null when
 * that key is absent.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the e-mail check.
 */
public class ConsentLog {

    @SerializedName("result")
    protected EmailCheckResult result;

    public EmailCheckResult getResult() {
        return result;
    }

    public ConsentLog setResult(EmailCheckResult result) {
        this.result = result;
        return this;
    }
}
