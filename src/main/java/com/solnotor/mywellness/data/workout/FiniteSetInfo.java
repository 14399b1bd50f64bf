/*
 * Gson-filled holder of two lists of FiniteSetValue, read from the keys values and
 * displayFinitSetValues and returned as is by their getters.
 */
package com.solnotor.mywellness.data.workout;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The choices a property can take when it is constrained to a finite set.
 */
public class FiniteSetInfo {

    /**
     * Either list is null when its key is absent from the JSON.
     */
    @SerializedName("values")
    protected List<FiniteSetValue> values;

    @SerializedName("displayFinitSetValues")
    protected List<FiniteSetValue> displayFinitSetValues;

    public List<FiniteSetValue> getValues() {
        return values;
    }

    public List<FiniteSetValue> getDisplayFinitSetValues() {
        return displayFinitSetValues;
    }
}
