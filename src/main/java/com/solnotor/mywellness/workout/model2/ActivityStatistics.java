package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Represents aggregated data for the user's activity. The activity data includes walk steps and calories, worked out movement and all exercise-related data, such as distance, average speed (bike) and pace (run).
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class ActivityStatistics
{

    /**
     * This is the total move for the user.
     * <p>This is the total move for the user.
     */
    @SerializedName("move")
    protected Integer move;

    /**
     * This is the total calories burnt for the user.
     * <p>This is the total calories burnt for the user.
     */
    @SerializedName("calories")
    protected Integer calories;

    /**
     * This is the total walk steps for the user.
     * <p>This is the total walk steps for the user.
     */
    @SerializedName("steps")
    protected Long steps;

    /**
     * This is the total workout time for the user.
     * <p>This is the total workout time for the user.
     */
    @SerializedName("workoutTime")
    protected Integer workoutTime;

    /**
     * This is the total workout move for the user.
     * <p>This is the total workout move for the user.
     */
    @SerializedName("workoutMove")
    protected Integer workoutMove;

    /**
     * This is the total cycling time for the user.
     * <p>This is the total cycling time for the user.
     */
    @SerializedName("cyclingTime")
    protected Integer cyclingTime;

    /**
     * This is the total cycling distance for the user.
     * <p>This is the total cycling distance for the user.
     */
    @SerializedName("cyclingDistance")
    protected Integer cyclingDistance;

    /**
     * This is the total running time for the user.
     * <p>This is the total running time for the user.
     */
    @SerializedName("runningTime")
    protected Integer runningTime;

    /**
     * This is the total running distance for the user.
     * <p>This is the total running distance for the user.
     */
    @SerializedName("runningDistance")
    protected Integer runningDistance;

    /**
     * This is the average cycling speed. For bike all statistics can be retrieved, any value can be null.
     * <p>This is the average cycling speed. For bike all statistics can be retrieved, any value can be null.
     */
    @SerializedName("cyclingAvgSpeed")
    protected Double cyclingAvgSpeed;

    /**
     * This is the running avg pace information. For running all statistics can be retrieved, any value can be null
     * <p>This is the running avg pace information. For running all statistics can be retrieved, any value can be null
     */
    @SerializedName("runningPace")
    protected Double runningPace;

    /**
     * Gets this is the total calories burnt for the user.
     * @return The calories
     */
    public Integer getCalories() { return calories; }

    /**
     * Gets this is the average cycling speed. For bike all statistics can be retrieved, any value can be null.
     * @return The cyclingAvgSpeed
     */
    public Double getCyclingAvgSpeed() { return cyclingAvgSpeed; }

    /**
     * Gets this is the total cycling distance for the user.
     * @return The cyclingDistance
     */
    public Integer getCyclingDistance() { return cyclingDistance; }

    /**
     * Gets this is the total cycling time for the user.
     * @return The cyclingTime
     */
    public Integer getCyclingTime() { return cyclingTime; }

    /**
     * Gets this is the total move for the user.
     * @return The move
     */
    public Integer getMove() { return move; }

    /**
     * Gets this is the total running distance for the user.
     * @return The runningDistance
     */
    public Integer getRunningDistance() { return runningDistance; }

    /**
     * Gets this is the running avg pace information. For running all statistics can be retrieved, any value can be null
     * @return The runningPace
     */
    public Double getRunningPace() { return runningPace; }

    /**
     * Gets this is the total running time for the user.
     * @return The runningTime
     */
    public Integer getRunningTime() { return runningTime; }

    /**
     * Gets this is the total walk steps for the user.
     * @return The steps
     */
    public Long getSteps() { return steps; }

    /**
     * Gets this is the total workout move for the user.
     * @return The workoutMove
     */
    public Integer getWorkoutMove() { return workoutMove; }

    /**
     * Gets this is the total workout time for the user.
     * @return The workoutTime
     */
    public Integer getWorkoutTime() { return workoutTime; }

}
