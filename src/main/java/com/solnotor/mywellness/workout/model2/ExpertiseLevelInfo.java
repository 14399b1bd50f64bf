package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ButtonColor;
import com.solnotor.mywellness.data.workout.ExperienceLevel;

/**
 * Informations for the workout expertise. This informations are related to the graphic rappresentation of workout experience levels
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class ExpertiseLevelInfo
{

    /**
     * This is the type. Use this field to uniquely identify the type of expertise.
     * <p>This is the type. Use this field to uniquely identify the type of expertise.
     */
    @SerializedName("expertiseLevelType")
    protected ExperienceLevel expertiseLevelType;

    /**
     * This is the expertise level title
     * <p>This is the expertise level title
     */
    @SerializedName("name")
    protected String name;

    /**
     * This is the expertise level description
     * <p>This is the expertise level description
     */
    @SerializedName("breadcrumb")
    protected String breadcrumb;

    /**
     * @contentrule IsUrl A valid URL
     * <p>A valid URL
     */
    @SerializedName("picture")
    protected String picture;

    /**
     * This is a list of string representation of colors. It could be #000000 or rgb(0,0,0) or rgba(255,33345). This is an array because the most of time the representation is mapped to background-color and background.
     * <p>This is a list of string representation of colors. It could be #000000 or rgb(0,0,0) or rgba(255,33345). This is an array because the most of time the representation is mapped to background-color and background.
     */
    @SerializedName("buttonColorPicture")
    protected ButtonColor buttonColorPicture;

    /**
     * Gets This is the type. Use this field to uniquely identify the type of expertise.
     * @return The expertiseLevelType
     */
    public ExperienceLevel getExpertiseLevelType() { return expertiseLevelType; }

    /**
     * Gets This is the expertise level title
     * @return The name
     */
    public String getName() {
        // The title is returned unchanged and is null when the response omits it.
        return name;
    }

}
