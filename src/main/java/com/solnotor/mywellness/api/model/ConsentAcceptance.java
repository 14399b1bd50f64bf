/*
 * Gson model of one consent answer: a key, a boxed accepted flag and a timestamp, each settable
 * through a setter that returns this for chaining.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

/**
 * The user's answer to one privacy consent of a facility.
 */
public class ConsentAcceptance {

    @SerializedName("key")
    protected String key;

    /**
     * Boxed, so it is null rather than false when the JSON omits the key; check before unboxing.
     */
    @SerializedName("accepted")
    protected Boolean accepted;

    @SerializedName("doneOn")
    protected Date doneOn;

    public String getKey() {
        return key;
    }

    public ConsentAcceptance setKey(String key) {
        this.key = key;
        return this;
    }

    public Boolean getAccepted() {
        return accepted;
    }

    public ConsentAcceptance setAccepted(Boolean accepted) {
        this.accepted = accepted;
        return this;
    }

    public Date getDoneOn() {
        return doneOn;
    }

    public ConsentAcceptance setDoneOn(Date doneOn) {
        this.doneOn = doneOn;
        return this;
    }
}
