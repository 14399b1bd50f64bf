/*
 * Carries one plate range of a weight stack as read by Gson: from and to integers, a weight, a
 * plate count, and minimum and maximum weights.
 */
package com.solnotor.mywellness.data.workout;

import com.google.gson.annotations.SerializedName;

public class PlateRange {
    @SerializedName("from")
    protected Integer from;

    @SerializedName("to")
    protected Integer to;

    @SerializedName("weight")
    protected Double weight;

    @SerializedName("numberOfPlates")
    protected Integer numberOfPlates;

    @SerializedName("minWeight")
    protected Double minWeight;

    @SerializedName("maxWeight")
    protected Double maxWeight;

    /**
     * The boxed Double is null when the JSON lacks maxWeight, so unboxing the result without a
     * check throws NullPointerException.
     */
    public Double getMaxWeight() {
        return maxWeight;
    }

    /**
     * Returns null rather than zero when numberOfPlates is missing from the JSON.
     */
    public Integer getNumberOfPlates() {
        return numberOfPlates;
    }

    public Double getWeight() {
        return weight;
    }
}
