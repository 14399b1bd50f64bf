/*
 * Holds one cardio log record as Gson fills it from JSON: each protected field is bound to the
 * JSON key named in its SerializedName annotation. The only public accessor is getAnalytics.
 */
package com.solnotor.mywellness.workout.model2;

import com.solnotor.mywellness.data.workout.ExerciseType;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import java.util.List;

public class CardioLog {
    @com.google.gson.annotations.SerializedName("date")
    protected String date;
    @com.google.gson.annotations.SerializedName("target")
    protected WorkoutMetricType target;
    /**
     * The JSON key is spelled "analitics" while the field is analytics; Gson matches on the
     * annotation string, so the field can be renamed freely but the key must stay as the payload
     * sends it.
     */
    @com.google.gson.annotations.SerializedName("analitics")
    protected WorkoutTelemetry analytics;
    @com.google.gson.annotations.SerializedName("nEser")
    protected Integer nEser;
    @com.google.gson.annotations.SerializedName("nAttr")
    protected Integer nAttr;
    @com.google.gson.annotations.SerializedName("equipmentType")
    protected ExerciseType equipmentType;
    @com.google.gson.annotations.SerializedName("physicalActivityId")
    protected String physicalActivityId;
    @com.google.gson.annotations.SerializedName("physicalActivityName")
    protected String physicalActivityName;
    /**
     * Declared as List<Object>, so Gson builds each element without a target type, giving generic
     * maps, lists, strings, numbers or booleans rather than typed objects.
     */
    @com.google.gson.annotations.SerializedName("data")
    protected List<Object> data;
    @com.google.gson.annotations.SerializedName("favorite")
    protected Integer favorite;
    @com.google.gson.annotations.SerializedName("thirdPartiesKey")
    protected String thirdPartiesKey;
    @com.google.gson.annotations.SerializedName("raceId")
    protected String raceId;
    @com.google.gson.annotations.SerializedName("raceProfileId")
    protected String raceProfileId;
    @com.google.gson.annotations.SerializedName("cardioLogId")
    protected String cardioLogId;
    @com.google.gson.annotations.SerializedName("name")
    protected String name;

    // *** getters ***

    public WorkoutTelemetry getAnalytics() {
        // Returns the field reference itself, which is null when the JSON had no "analitics" key.
        return analytics;
    }
}
