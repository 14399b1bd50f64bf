/*
 * Holds one time-for-workout option read by Gson; only its name and the SessionDuration in
 * timeForWorkoutType have getters.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ButtonColor;

public class TimeForWorkoutOption {
    @SerializedName("name")
    protected String name;

    @SerializedName("breadcrumb")
    protected String breadcrumb;

    @SerializedName("picture")
    protected String picture;

    @SerializedName("buttonColorPicture")
    protected ButtonColor buttonColorPicture;

    /**
     * Gson maps this key onto the SessionDuration enum; a value matching no constant is read as
     * null under Gson's default enum handling.
     */
    @SerializedName("timeForWorkoutType")
    protected SessionDuration timeForWorkoutType;

    @SerializedName("displayValue")
    protected String displayValue;

    public String getName() {
        return name;
    }


    public SessionDuration getTimeForWorkoutType() {
        return timeForWorkoutType;
    }
}
