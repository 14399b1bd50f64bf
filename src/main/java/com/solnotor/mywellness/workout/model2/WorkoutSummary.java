/*
 * Holds totals for a workout session as Gson reads them, such as moves, calories and completed
 * exercises, plus an efficacy score and its text, a closed flag and untyped key content; only
 * partitionDate and totalDoneExe have getters.
 */
package com.solnotor.mywellness.workout.model2;

import java.util.List;

public class WorkoutSummary {
    @com.google.gson.annotations.SerializedName("totalMove") protected Integer totalMove;
    @com.google.gson.annotations.SerializedName("totalCalories") protected Integer totalCalories;
    @com.google.gson.annotations.SerializedName("totalDoneExe") protected Integer totalDoneExe;
    @com.google.gson.annotations.SerializedName("partitionDate") protected Integer partitionDate;
    @com.google.gson.annotations.SerializedName("workoutEfficacy") protected Integer workoutEfficacy;
    @com.google.gson.annotations.SerializedName("workoutEfficacyDescription") protected String workoutEfficacyDescription;
    @com.google.gson.annotations.SerializedName("closed") protected Boolean closed;
    @com.google.gson.annotations.SerializedName("keyContent") protected List<Object> keyContent;

    public Integer getPartitionDate() {
        return partitionDate;
    }

    public Integer getTotalDoneExe() {
        // Returns a boxed Integer that is null when the totalDoneExe key is absent.
        return totalDoneExe;
    }
}
