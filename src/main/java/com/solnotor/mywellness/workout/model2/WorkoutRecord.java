package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.FitnessRating;
import com.solnotor.mywellness.data.workout.PropertyValue;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Gson-bound record of one workout. Every field is optional and read only through the getters
 * below, which return stored references directly.
 */
public class WorkoutRecord {

    /**
     * Name for a physical activity
     (Optional)
     */
    @SerializedName("name")
    protected String name;

    /**
     * Group of exercises in the step.
     (Optional)
     */
    @SerializedName("exerciseGroups")
    protected List< PhysicalActivityGroup> exerciseGroups;

    /**
     * Main target is to do many repetitions or running a fast run.
     (Optional)
     */
    @SerializedName("workoutType")
    protected WorkoutType workoutType;

    /**
     *
     (Optional)
     */
    @SerializedName("stripePictureUrl")
    protected String stripePictureUrl;

    /**
     *
     (Optional)
     */
    @SerializedName("pictureUrl")
    protected String pictureUrl;

    /**
     * Sumary properties reached in this workout.
     (Optional)
     */
    @SerializedName("doneSummary")
    protected List< PropertyValue> doneSummary;

    /**
     *
     (Optional)
     */
    @SerializedName("idCr")
    protected Integer idCr;

    /**
     *
     (Optional)
     */
    @SerializedName("squarePictureUrl")
    protected String squarePictureUrl;

    /**
     *
     (Optional)
     */
    @SerializedName("extData")
    protected Map< String, String> extData;

    /**
     * Performance rating
     (Optional)
     */
    @SerializedName("workoutEfficacyQuality")
    protected FitnessRating workoutEfficacyQuality;

    /**
     *
     (Optional)
     */
    @SerializedName("muscleScores")
    protected List< Object> muscleScores;

    /**
     * Workout session that has been measured and collected.
     (Optional)
     */
    @SerializedName("workoutSessionId")
    protected String workoutSessionId;

    /**
     *
     (Optional)
     */
    @SerializedName("exercises")
    protected List< SessionExercise> exercises;

    /**
     * Workout's description
     (Optional)
     */
    @SerializedName("description")
    protected String description;

    /**
     * Quantity \"efficiency\" on a surrent scoring system.
     (Optional)
     */
    @SerializedName("workoutEfficacy")
    protected Integer workoutEfficacy;

    /**
     * Date on which the execution was manually done, or it was started
     (Optional)
     */
    @SerializedName("performedOn")
    protected Date performedOn;

    /**
     * Date on which the workout was started
     (Optional)
     */
    @SerializedName("startedOn")
    protected Date startedOn;

    /**
     * Facility in which the workout was started
     (Optional)
     */
    @SerializedName("startedInFacilityId")
    protected String startedInFacilityId;

    /**
     *
     * @return
     * The doneSummary
     */
    public List<PropertyValue> getDoneSummary() {
        // Returns the internal list, so any change made by the caller changes this record. Null
        // when absent.
        return doneSummary;
    }

    /**
     *
     * @return
     * The exerciseGroups
     */
    public List<PhysicalActivityGroup> getExerciseGroups() {
        // Null when absent. Iterate only after a null check.
        return exerciseGroups;
    }

    /**
     *
     * @return
     * The exercises
     */
    public List<SessionExercise> getExercises() {
        // Null when absent. Iterate only after a null check.
        return exercises;
    }

    /**
     *
     * @return
     * The idCr
     */
    public Integer getIdCr() {
        // Boxed, so unboxing a missing value throws NullPointerException.
        return idCr;
    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @return
     * The performedOn
     */
    public Date getPerformedOn() {
        // Null when the key is missing or empty.
        return performedOn;
    }

    /**
     *
     * @return
     * The pictureUrl
     */
    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     *
     * @return
     * The startedOn
     */
    public Date getStartedOn() {
        // Null when the key is missing. It is independent of performedOn.
        return startedOn;
    }

    /**
     *
     * @return
     * The stripePictureUrl
     */
    public String getStripePictureUrl() {
        return stripePictureUrl;
    }

    /**
     *
     * @return
     * The workoutEfficacy
     */
    public Integer getWorkoutEfficacy() {
        // May be null, so guard it before any arithmetic.
        return workoutEfficacy;
    }

    /**
     *
     * @return
     * The workoutEfficacyQuality
     */
    public FitnessRating getWorkoutEfficacyQuality() {
        // Null when no rating was sent.
        return workoutEfficacyQuality;
    }

    /**
     *
     * @return
     * The workoutSessionId
     */
    public String getWorkoutSessionId() {
        return workoutSessionId;
    }

    /**
     * Main target is to do many repetitions or running a fast run.
     *
     * @return
     * The workoutType
     */
    public WorkoutType getWorkoutType() {
        // Null when absent. Switching on it directly would throw NullPointerException.
        return workoutType;
    }
}
