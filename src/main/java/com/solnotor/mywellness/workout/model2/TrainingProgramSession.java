/*
 * Holds a workout session together with program-level session data as Gson reads it; only the
 * WorkoutSession is exposed through a getter.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TrainingProgramSession {

    @SerializedName("workoutSession")
    protected WorkoutSession workoutSession;

    @SerializedName("askForTPRenewal")
    protected PostSessionAction askForTPRenewal;

    /**
     * keyContent is List<Object>, so Gson fills it with generic maps, lists, numbers and strings
     * rather than typed objects.
     */
    @SerializedName("keyContent")
    protected List<Object> keyContent;

    @SerializedName("editMode")
    protected ExerciseEditMode editMode;

    @SerializedName("nextLevelLibraryTrainingProgramId")
    protected String nextLevelLibraryTrainingProgramId;

    @SerializedName("progressionsEnabled")
    protected Boolean progressionsEnabled;

    public WorkoutSession getWorkoutSession() {
        return workoutSession;
    }
}
