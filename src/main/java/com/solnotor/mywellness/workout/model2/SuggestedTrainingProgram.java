/*
 * Holds one training program the cloud suggests, as Gson fills it from JSON: each protected field
 * takes the key named in its annotation, and the public getters return the stored text unchanged.
 * The class has no setters, so its values come only from deserialization or a subclass.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Every field, including counts and durations, is a String, so callers must parse numbers
 * themselves and handle null or text that is not a number.
 */
@SuppressWarnings("unused")
public class SuggestedTrainingProgram {

    /**
     * Gson matches keys exactly, so a key missing from the JSON leaves its field null.
     */
    @SerializedName("trainingProgramId")
    protected String trainingProgramId;
    @SerializedName("facilityId")
    protected String facilityId;
    @SerializedName("name")
    protected String name;
    @SerializedName("pictureUrl")
    protected String pictureUrl;

    @SerializedName("specificGoal")
    protected String specificGoal;
    @SerializedName("expertiseLevel")
    protected String expertiseLevel;
    @SerializedName("workoutDuration")
    protected String workoutDuration;
    @SerializedName("targetWorkoutPerWeek")
    protected String targetWorkoutPerWeek;
    /**
     * Exposed only as text; parsing "12" gives 12 sessions, and an empty or missing value has to
     * be handled by the caller.
     */
    @SerializedName("numberOfSessions")
    protected String numberOfSessions;

    /**
     * Like every getter here, returns the raw text, possibly null, without trimming or conversion.
     */
    public String getExpertiseLevel() {
        return expertiseLevel;
    }

    public String getName() {
        return name;
    }

    public String getNumberOfSessions() {
        return numberOfSessions;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getTrainingProgramId() {
        return trainingProgramId;
    }
}
