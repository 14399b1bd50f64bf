package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.PropertyValue;
import java.util.List;
import java.util.Map;

/**
 * Details of an exercise: media, description and equipment.
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class ExerciseDetail
{

    /**
     * This is the exercise name
     * <p>This is the exercise name
     */
    @SerializedName("name")
    protected String name;

    /**
     * @contentrule IsUrl A valid URL
     * <p>A valid URL
     */
    @SerializedName("pictureUrl")
    protected String pictureUrl;

    /**
     * @contentrule IsUrl A valid URL
     * <p>A valid URL
     */
    @SerializedName("videoUrl")
    protected String videoUrl;

    /**
     * The exercise author (Id)
     * <p>The exercise author (Id)
     */
    @SerializedName("author")
    protected String author;

    /**
     * This is the exercise description
     * <p>This is the exercise description
     */
    @SerializedName("description")
    protected String description;

    /**
     * The physical equipment identifier
     * <p>The physical equipment identifier
     */
    @SerializedName("equipmentId")
    protected String equipmentId;

    /**
     * The equipment identifier
     * <p>The equipment identifier
     */
    @SerializedName("equipmentType")
    protected String equipmentType;

    /**
     * The Equipment name without the model (eg. Revolution, Treadmill, ZFS...) (this data is from the profile)
     * <p>The Equipment name without the model (eg. Revolution, Treadmill, ZFS...) (this data is from the profile)
     */
    @SerializedName("equipmentName")
    protected String equipmentName;

    /**
     * The Equipment model (eg. G3, T810, ZF5...) (this data is from the profile)
     * <p>The Equipment model (eg. G3, T810, ZF5...) (this data is from the profile)
     */
    @SerializedName("equipmentModel")
    protected String equipmentModel;

    /**
     * The set of settings definitions used to configure the exercise
     * <p>The set of settings definitions used to configure the exercise
     */
    @SerializedName("constraints")
    protected List<ExercisePropertySetting> constraints;

    /**
     * Extended data
     * @additionalProperties true
     * <p>Extended data
     */
    @SerializedName("extData")
    protected Map<String, PropertyValue> extData;

    /**
     * Gets this is the exercise description
     * @return The description
     */
    public String getDescription() { return description; }

    /**
     * Gets a valid URL
     * @return The videoUrl
     */
    public String getVideoUrl() { return videoUrl; }

}
