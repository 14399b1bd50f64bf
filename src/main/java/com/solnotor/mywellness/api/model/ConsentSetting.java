/*
 * Gson model of one consent option with a key, a display title and a boxed mandatory flag, each
 * with a chainable setter.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One privacy consent a facility asks its users for.
 */
public class ConsentSetting {

    @SerializedName("key")
    protected String key;

    @SerializedName("title")
    protected String title;

    /**
     * Boxed Boolean: a missing isMandatory key leaves null, so handle null explicitly instead of
     * unboxing.
     */
    @SerializedName("isMandatory")
    protected Boolean isMandatory;

    public String getKey() {
        return key;
    }

    public ConsentSetting setKey(String key) {
        this.key = key;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ConsentSetting setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Keeps the is prefix of the JSON key, giving getIsMandatory rather than isMandatory.
     */
    public Boolean getIsMandatory() {
        return isMandatory;
    }

    public ConsentSetting setIsMandatory(Boolean isMandatory) {
        this.isMandatory = isMandatory;
        return this;
    }
}
