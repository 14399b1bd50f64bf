/*
 * Gson-bound goal summary holding an optional specificGoalType and an optional name; only the name
 * has a getter.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

public class GoalInfo {

    /**
     *
     (Optional)
     */
    @SerializedName("specificGoalType")
    protected ExerciseInterest specificGoalType;

    /**
     *
     (Optional)
     */
    @SerializedName("name")
    protected String name;

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        // Null when the JSON carried no name key.
        return name;
    }
}
