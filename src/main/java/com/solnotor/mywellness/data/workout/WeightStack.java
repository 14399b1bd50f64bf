/*
 * Describes a weight stack as Gson reads it from JSON. It holds an id, inverse-load and zero-load
 * flags, additional, minimum and maximum weights, a list of PlateRange entries and a unit for
 * levels or plates.
 */
package com.solnotor.mywellness.data.workout;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeightStack {
    @SerializedName("id")
    protected Integer id;

    @SerializedName("inverseLoad")
    protected Boolean inverseLoad;

    @SerializedName("canSetZeroLoad")
    protected Boolean canSetZeroLoad;

    @SerializedName("additionalWeight")
    protected Double additionalWeight;

    @SerializedName("minWeight")
    protected Double minWeight;

    @SerializedName("maxWeight")
    protected Double maxWeight;

    @SerializedName("plates")
    protected List<PlateRange> plates;

    @SerializedName("levelOrPlatesUnitOfMeasure")
    protected UnitOfMeasure levelOrPlatesUnitOfMeasure;

    public Double getAdditionalWeight() {
        return additionalWeight;
    }

    /**
     * Null when the key is absent, so test against Boolean.TRUE rather than unboxing.
     */
    public Boolean getCanSetZeroLoad() {
        return canSetZeroLoad;
    }

    /**
     * Returns the live list, so edits through it change this stack, and it is null if the JSON has
     * no plates key.
     */
    public List<PlateRange> getPlates() {
        return plates;
    }
}
