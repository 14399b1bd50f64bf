/*
 * Gson model of a JSON object with category, name and pictureUrl keys; only category and name have
 * getters, so pictureUrl is readable only from subclasses and the package.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;

public class ActivityInfo {
    @SerializedName("category")
    protected ActivityCategory category;
    @SerializedName("name")
    protected String name;
    @SerializedName("pictureUrl")
    protected String pictureUrl;

    public ActivityInfo() {
    }

    public ActivityCategory getCategory() {
        return this.category;
    }

    public String getName() {
        return this.name;
    }
}
