/*
 * Holds one assigned training program as read by Gson; it has getters only, so its values come
 * from deserialization or a subclass.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

/**
 * Gson model of an assigned training program; dates are parsed by the Gson instance in use.
 */
public class AssignedTrainingProgram {


    @SerializedName("trainingProgramId")
    protected String trainingProgramId;

    @SerializedName("name")
    protected String name;

    /**
     * The getter returns this list itself, and it is null when the key is absent.
     */
    @SerializedName("workouts")
    protected List<Workout> workouts;

    /**
     * Integer wrapper; null when absent, so unboxing it in arithmetic throws.
     */
    @SerializedName("workoutsCounter")
    protected Integer workoutsCounter;

    /**
     * Boxed like workoutsCounter, so a missing value reads as null.
     */
    @SerializedName("workoutsPerBlock")
    protected Integer workoutsPerBlock;

    @SerializedName("pictureUrl")
    protected String pictureUrl;


    @SerializedName("nutritionalTips")
    protected String nutritionalTips;


    @SerializedName("lifestyleTips")
    protected String lifestyleTips;


    @SerializedName("goal")
    protected String goal;


    /**
     * Gson maps an unknown enum string to null here.
     */
    @SerializedName("editMode")
    protected ExerciseEditMode editMode;

    /**
     * Both dates are null when absent, and nothing here requires assignedOn to come before
     * expiresOn.
     */
    @SerializedName("expiresOn")
    protected Date expiresOn;

    @SerializedName("assignedOn")
    protected Date assignedOn;

    public Date getAssignedOn() {
        return assignedOn;
    }

    public ExerciseEditMode getEditMode() {
        return editMode;
    }

    public Date getExpiresOn() {
        return expiresOn;
    }

    public String getGoal() {
        return goal;
    }

    public String getLifestyleTips() {
        return lifestyleTips;
    }

    public String getName() {
        return name;
    }

    public String getNutritionalTips() {
        return nutritionalTips;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getTrainingProgramId() {
        return trainingProgramId;
    }

    public List<Workout> getWorkouts() {
        return workouts;
    }

    public Integer getWorkoutsCounter() {
        return workoutsCounter;
    }

    public Integer getWorkoutsPerBlock() {
        return workoutsPerBlock;
    }
}
