/*
 * Gson-mapped goal holding a main goal type and a name; with no getters, only the package or
 * subclasses reach its fields.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Goal {

    @SerializedName("mainGoalType")
    protected TrainingCategory mainGoalType;

    @SerializedName("name")
    protected String name;
}
