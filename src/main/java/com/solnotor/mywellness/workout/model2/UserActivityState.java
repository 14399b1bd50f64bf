/*
 * Gson-bound state of one user activity: the WorkoutStep itself, a list of user-editable
 * PropertyValue adjustments, and an ExerciseEditMode; only the step has a getter.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.PropertyValue;
import java.util.List;

public class UserActivityState {

    /**
     *
     (Optional)
     */
    @SerializedName("userPhysicalActivity")
    protected WorkoutStep userPhysicalActivity;

    /**
     * User editable data for exercise
     (Optional)
     */
    @SerializedName("adjustments")
    protected List< PropertyValue> adjustments;

    /**
     *
     (Optional)
     */
    @SerializedName("editMode")
    protected ExerciseEditMode editMode;

    /**
     *
     * @return
     * The userPhysicalActivity
     */
    public WorkoutStep getUserPhysicalActivity() {
        // Returns the step as deserialized, or null when userPhysicalActivity was absent.
        return userPhysicalActivity;
    }
}
