/*
 * Gson-mapped set of training setup choices: lists of weekly frequency, workout duration,
 * expertise level and training target options, each beside a single default value. Getters expose
 * only the four lists and return them directly, so callers see null when a key was absent; the
 * three defaults are stored but have no getter.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ExperienceLevel;
import java.util.List;

@SuppressWarnings("unused")
public class TrainingOptions {

    @SerializedName("timesForWeek")
    protected List<TrainingFrequencyOption> timesForWeek;
    @SerializedName("timeForWorkout")
    protected List<TimeForWorkoutOption> timeForWorkout;
    @SerializedName("expertiseLevels")
    protected List<ExpertiseLevelInfo> expertiseLevels;
    @SerializedName("userTrainingTarget")
    protected List<TrainingTargetGroup> userTrainingTarget;

    @SerializedName("defaultTimesForWeek")
    protected WeeklyFrequency defaultTimesForWeek;
    @SerializedName("defaultTimeForWorkout")
    protected SessionDuration defaultTimeForWorkout;
    /**
     * Despite the plural key, this holds one ExperienceLevel rather than a list.
     */
    @SerializedName("defaultExpertiseLevels")
    protected ExperienceLevel defaultExpertiseLevels;

    public List<ExpertiseLevelInfo> getExpertiseLevels() {
        return expertiseLevels;
    }

    public List<TimeForWorkoutOption> getTimeForWorkout() {
        return timeForWorkout;
    }

    public List<TrainingFrequencyOption> getTimesForWeek() {
        return timesForWeek;
    }

    public List<TrainingTargetGroup> getUserTrainingTarget() {
        return userTrainingTarget;
    }
}
