/*
 * Holds one training plan as Gson maps it from JSON: names, descriptions, picture links, a
 * specific goal, aspirations, permission flags and a weekly workout target. Getters expose the id,
 * name, session count, main picture, specific goal, weekly target and workout duration. The
 * remaining fields are read only by Gson or by same-package and subclass code.
 */
package com.solnotor.mywellness.workout.model2;

import com.solnotor.mywellness.data.workout.TrainingGoal;
import java.util.List;

public class TrainingPlan {

    @com.google.gson.annotations.SerializedName("id") protected String id;
    @com.google.gson.annotations.SerializedName("name") protected String name;
    @com.google.gson.annotations.SerializedName("displayName") protected String displayName;
    /**
     * sessionDuration is kept as a raw String rather than as the SessionDuration enum, so no
     * constant matching happens during parsing.
     */
    @com.google.gson.annotations.SerializedName("sessionDuration") protected String sessionDuration;
    @com.google.gson.annotations.SerializedName("description") protected String description;
    @com.google.gson.annotations.SerializedName("workoutDuration") protected String workoutDuration;
    @com.google.gson.annotations.SerializedName("pictureUrl") protected String pictureUrl;
    @com.google.gson.annotations.SerializedName("pictureThumbUrl") protected String pictureThumbUrl;
    @com.google.gson.annotations.SerializedName("pictureSmallUrl") protected String pictureSmallUrl;
    @com.google.gson.annotations.SerializedName("goalPictureUrl") protected String goalPictureUrl;
    /**
     * The JSON key is spelled workoutDurationPicturetUrl while the field drops the extra t; Gson
     * binds by the annotation string, so the key must stay exactly as the payload has it.
     */
    @com.google.gson.annotations.SerializedName("workoutDurationPicturetUrl") protected String workoutDurationPictureUrl;
    @com.google.gson.annotations.SerializedName("specificGoal") protected GoalInfo specificGoal;
    @com.google.gson.annotations.SerializedName("aspirations") protected List<TrainingGoal> aspirations;
    /**
     * numberOfSessions is a String, so callers of getNumberOfSessions must parse it themselves
     * before doing any arithmetic with it.
     */
    @com.google.gson.annotations.SerializedName("numberOfSessions") protected String numberOfSessions;
    @com.google.gson.annotations.SerializedName("tgCertified") protected Boolean tgCertified;
    @com.google.gson.annotations.SerializedName("canEdit") protected Boolean canEdit;
    @com.google.gson.annotations.SerializedName("canDelete") protected Boolean canDelete;
    @com.google.gson.annotations.SerializedName("targetWorkoutPerWeek") protected WeeklyTarget targetWorkoutPerWeek;
    @com.google.gson.annotations.SerializedName("trainingPlanDescription") protected String trainingPlanDescription;
    @com.google.gson.annotations.SerializedName("author") protected String author;

    // *** getters ***
    public String getId() {
        return id;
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

    public GoalInfo getSpecificGoal() {
        return specificGoal;
    }

    public WeeklyTarget getTargetWorkoutPerWeek() {
        return targetWorkoutPerWeek;
    }

    public String getWorkoutDuration() {
        return workoutDuration;
    }
}
