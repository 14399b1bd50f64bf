package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ExerciseMeasurement;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import java.util.List;
import java.util.Map;

/**
 * The properties value at the beginning of the execution in the user unit and using enumerators labels (for enum types only)
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class ExerciseExecution
{

    /**
     * The execution properties of this exercise. Initially contains the target values set during the recommendation phase. A prescribed exercise contains settings, that are editable, while during the execution, each setting describes the execution value for that related property. The settings have a different semantic depending on the the execution mode.
     * <p>The execution properties of this exercise. Initially contains the target values set during the recommendation phase. A prescribed exercise contains settings, that are editable, while during the execution, each setting describes the execution value for that related property. The settings have a different semantic depending on the the execution mode.
     */
    @SerializedName("properties")
    protected List<ExerciseMeasurement> properties;

    /**
     * The properties values at the end of the execution
     * <p>The properties values at the end of the execution
     */
    @SerializedName("executionProperties")
    protected List<ExerciseMeasurement> executionProperties;

    /**
     * It's useful for the user and coach, in order to know more information about the exercise and about the set-up, as well as it is useful to remember how the exercise performed by the user.
     * <p>It's useful for the user and coach, in order to know more information about the exercise and about the set-up, as well as it is useful to remember how the exercise performed by the user.
     */
    @SerializedName("notes")
    protected String notes;

    /**
     * An executable coaching info that describes how the user should approach the exercise such as posture and equipment set-up. It is possible to use some speech tags for audio playing.
     * <p>An executable coaching info that describes how the user should approach the exercise such as posture and equipment set-up. It is possible to use some speech tags for audio playing.
     */
    @SerializedName("userInstructions")
    protected String userInstructions;

    /**
     * Extended data
     * @additionalProperties true
     * <p>Extended data
     */
    @SerializedName("extData")
    protected Map<String, String> extData;

    /**
     * The exercise exercise metric that was optimized by the algorithm which encoded the exercise. It semantic depends on the content provider. Examples are: max total work, closest to a target time, max output power.
     * <p>The exercise exercise metric that was optimized by the algorithm which encoded the exercise. It semantic depends on the content provider. Examples are: max total work, closest to a target time, max output power.
     */
    @SerializedName("target")
    protected WorkoutMetricType target;

    /**
     * Gets the execution properties of this exercise. Initially contains the target values set during the recommendation phase. A prescribed exercise contains settings, that are editable, while during the execution, each setting describes the execution value for that related property. The settings have a different semantic depending on the the execution mode.
     * @return The properties
     */
    public List<ExerciseMeasurement> getProperties() { return properties; }

}
