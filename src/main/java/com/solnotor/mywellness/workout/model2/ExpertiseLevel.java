/*
 * Gson-mapped description of one expertise level; each field is filled from the JSON key named in
 * its @SerializedName, and only the level type and name have getters.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ExperienceLevel;

@SuppressWarnings("unused")
public class ExpertiseLevel {

    /**
     * Gson converts this key into the ExperienceLevel type, and the field stays null when the key
     * is absent.
     */
    @SerializedName("expertiseLevelType")
    protected ExperienceLevel expertiseLevelType;
    @SerializedName("name")
    protected String name;
    @SerializedName("nameForUser")
    protected String nameForUser;
    @SerializedName("imageUrl")
    protected String imageUrl;

    public ExperienceLevel getExpertiseLevelType() {
        return expertiseLevelType;
    }

    public String getName() {
        return name;
    }
}
