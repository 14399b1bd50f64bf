/*
 * Pairs a JSON "key" with a "name"; both are strings read back through getters and are null when
 * absent.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

public class KeyValue {
    @SerializedName("key")
    protected String key;
    @SerializedName("name")
    protected String name;

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }
}
