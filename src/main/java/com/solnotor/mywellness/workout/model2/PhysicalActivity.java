/*
 * Holds one physical activity entry read from JSON, with an id, a name, media links, a suggestion
 * flag and type data; getters cover only the id, name, picture, video and suggestion flag.
 */
package com.solnotor.mywellness.workout.model2;

public class PhysicalActivity {
    @com.google.gson.annotations.SerializedName("physicalActivityId") protected String physicalActivityId;

    @com.google.gson.annotations.SerializedName("name") protected String name;

    @com.google.gson.annotations.SerializedName("pictureUrl") protected String pictureUrl;

    @com.google.gson.annotations.SerializedName("videoUrl") protected String videoUrl;

    /**
     * The JSON key is isSuggested while the field is suggested; Gson binds by the annotation
     * string, and getSuggested returns a Boolean that is null when the key is missing.
     */
    @com.google.gson.annotations.SerializedName("isSuggested") protected Boolean suggested;

    @com.google.gson.annotations.SerializedName("type") protected ExerciseMode type;

    @com.google.gson.annotations.SerializedName("typeName") protected String typeName;

    @com.google.gson.annotations.SerializedName("activityCategory") protected ActivityCategory activityCategory;

    @com.google.gson.annotations.SerializedName("activityCategoryName") protected String activityCategoryName;

    public Boolean getSuggested() {
        return suggested;
    }

    public String getName() {
        return name;
    }

    public String getPhysicalActivityId() {
        return physicalActivityId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
