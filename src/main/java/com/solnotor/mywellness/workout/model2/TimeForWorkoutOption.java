package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.Color2;

/**
 * Gson model of a selectable session-length option.
 */
public class TimeForWorkoutOption {
    @SerializedName("name")
    protected String name;

    @SerializedName("breadcrumb")
    protected String breadcrumb;

    @SerializedName("picture")
    protected String picture;

    @SerializedName("buttonColorPicture")
    protected Color2 buttonColorPicture;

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
