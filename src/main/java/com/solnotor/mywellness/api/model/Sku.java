/*
 * Gson holder for a JSON object with id and name keys; only name has a getter.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

public class Sku {
    @SerializedName("id")
    protected String id;
    @SerializedName("name")
    protected String name;

    public String getName() {
        return name;
    }
}
