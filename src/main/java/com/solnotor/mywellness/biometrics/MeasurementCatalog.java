/*
 * Wraps the catalog payload: Gson fills the measurement definitions and categories from the JSON
 * keys of the same names, and the getters return the lists as stored, or null when a key is
 * missing.
 */
package com.solnotor.mywellness.biometrics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeasurementCatalog {

    @SerializedName("measurements")
    protected List<MeasureDescriptor> measurements;

    @SerializedName("categories")
    protected List<Category> categories;

    public List<Category> getCategories() {
        return this.categories;
    }

    public List<MeasureDescriptor> getMeasurements() {
        return this.measurements;
    }
}
