/*
 * Gson model of one aspiration entry in the map reply: a display name, two colour strings, a small
 * numeric score and the TrainingGoal it belongs to, read through getters only.
 */
package com.solnotor.mywellness.aspiration.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.TrainingGoal;

public class AspirationItem {
    @SerializedName("name")
    protected String name;
    @SerializedName("htmlColor")
    protected String htmlColor;
    @SerializedName("htmlFontColor")
    protected String htmlFontColor;
    /**
     * Boxed Byte, so a value absent from the JSON reads as null.
     */
    @SerializedName("value")
    protected Byte value;
    @SerializedName("aspirationType")
    protected TrainingGoal aspirationType;

    public TrainingGoal getAspirationType() {
        return aspirationType;
    }

    public String getHtmlColor() {
        return htmlColor;
    }

    public String getHtmlFontColor() {
        return htmlFontColor;
    }

    public String getName() {
        return name;
    }

    public Byte getValue() {
        return value;
    }
}
