/*
 * Gson-mapped point made of a level and a partition date, both boxed Integers that stay null when
 * their keys are missing.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class MovergyPoint {

    @SerializedName("movergyLevel")
    protected Integer movergyLevel;
    @SerializedName("partitionDate")
    protected Integer partitionDate;

    public Integer getMovergyLevel() {
        return movergyLevel;
    }
}
