/*
 * Gson wrapper that unpacks the reply's aspirationMap object into an AspirationSummary, which is
 * null when that key is absent.
 */
package com.solnotor.mywellness.aspiration.model;

import com.google.gson.annotations.SerializedName;

public class AspirationMapResult {

    @SerializedName("aspirationMap")
    protected AspirationSummary aspirationMap;

    public AspirationSummary getAspirationMap() {
        return aspirationMap;
    }
}
