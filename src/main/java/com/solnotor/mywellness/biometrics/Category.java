/*
 * Gson model of one catalog category: Gson fills the three fields from the annotated JSON keys,
 * and the getters return them unchanged, null for any absent key.
 */
package com.solnotor.mywellness.biometrics;

import com.google.gson.annotations.SerializedName;

/**
 * One category of the measurement catalog. Its id is the name of a DescriptorCategory constant.
 */
public class Category {

    @SerializedName("id")
    protected String id;

    @SerializedName("name")
    protected String name;

    @SerializedName("pictureUrl")
    protected String pictureUrl;

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }
}
