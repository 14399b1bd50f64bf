/*
 * Gson-mapped suggestion pairing an Integer id with a WorkoutKind scope, an ExerciseInterest goal
 * and an ActivityExecution payload under the key data, without getters.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Suggestion {

    @SerializedName("suggestionId")
    protected Integer suggestionId;

    @SerializedName("scope")
    protected WorkoutKind scope;

    @SerializedName("goal")
    protected ExerciseInterest goal;

    @SerializedName("data")
    protected ActivityExecution data;
}
