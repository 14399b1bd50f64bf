/*
 * Gson-filled pair of a boxed integer id and a display string, each null when its key is absent.
 */
package com.solnotor.mywellness.data.workout;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of a finite set: the id that is stored and the text that is shown.
 */
public class FiniteSetValue {

    /**
     * Boxed, so compare ids with equals, not ==.
     */
    @SerializedName("valueId")
    protected Integer valueId;

    @SerializedName("displayValue")
    protected String displayValue;

    public Integer getValueId() {
        return valueId;
    }

    public String getDisplayValue() {
        return displayValue;
    }
}
