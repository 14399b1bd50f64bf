/*
 * Holds one exercise record that Gson fills from JSON by reflection, matching each field to the
 * key in its SerializedName annotation rather than to the field name. There is no constructor or
 * setter, so values come only from deserialization or from package and subclass code through the
 * protected fields. Only the id, name and thumbnail picture URL are exposed through getters.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.CategoryType;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import java.util.Date;
import java.util.Map;

public class Exercise {
    @SerializedName("id")
    protected String id;

    @SerializedName("name")
    protected String name;

    @SerializedName("shortName")
    protected String shortName;

    @SerializedName("type")
    protected ExerciseMode type;

    @SerializedName("equipmentName")
    protected String equipmentName;

    /**
     * Boolean and Integer fields are boxed, so a key absent from the JSON leaves them null rather
     * than false or zero; callers must check before unboxing.
     */
    @SerializedName("isActivity")
    protected Boolean isActivity;

    @SerializedName("isClassProfile")
    protected Boolean isClassProfile;

    @SerializedName("owner")
    protected String owner;

    /**
     * extData maps arbitrary keys to PropertyValue objects and stays null, not empty, when the
     * JSON has no extData key.
     */
    @SerializedName("extData")
    protected Map<String, PropertyValue> extData;

    /**
     * How createdOn and modifiedOn are parsed depends on the date format the Gson instance is
     * configured with.
     */
    @SerializedName("createdOn")
    protected Date createdOn;

    @SerializedName("modifiedOn")
    protected Date modifiedOn;

    @SerializedName("createdOnEquipmentId")
    protected String createdOnEquipmentId;

    @SerializedName("isClass")
    protected Boolean isClass;

    @SerializedName("pictureUrl")
    protected String pictureUrl;

    @SerializedName("pictureThumbUrl")
    protected String pictureThumbUrl;

    @SerializedName("videoUrl")
    protected String videoUrl;

    @SerializedName("isAvailableInFacility")
    protected Boolean isAvailableInFacility;

    @SerializedName("canEdit")
    protected Boolean canEdit;

    @SerializedName("facilityCount")
    protected Integer facilityCount;

    @SerializedName("availableInFacilityCount")
    protected Integer availableInFacilityCount;

    @SerializedName("isFavorite")
    protected Boolean isFavorite;

    @SerializedName("isSuggested")
    protected Boolean isSuggested;

    @SerializedName("isNew")
    protected Boolean isNew;

    @SerializedName("profileDuration")
    protected Integer profileDuration;

    @SerializedName("audioDuration")
    protected Integer audioDuration;

    @SerializedName("hasVod")
    protected Boolean hasVod;

    @SerializedName("mainQuality")
    protected String mainQuality;

    @SerializedName("bodyPart")
    protected String bodyPart;

    @SerializedName("advancedProfileCategoryType")
    protected CategoryType advancedProfileCategoryType;

    @SerializedName("executionModeProperty")
    protected WorkoutMetricType executionModeProperty;

    @SerializedName("targetType")
    protected WorkoutMetricType targetType;

    @SerializedName("cannotTrack")
    protected Boolean cannotTrack;

    @SerializedName("guideMe")
    protected String guideMe;

    /**
     * Returns the deserialized id as is, which is null when the JSON omitted it.
     */
    public String getId() {
        return this.id;
    };

    public String getName() {
        return this.name;
    }

    public String getPictureThumbUrl() {
        return this.pictureThumbUrl;
    }
}
