/*
 * Holds one item within a workout as Gson reads it: identifiers, position, performance date,
 * activity mode, texts, picture links, extension data, property values and untyped muscle scores.
 * Every field except muscleScores has a getter that returns the stored reference, so returned
 * lists and maps are shared with this object and edits through them change it.
 */
package com.solnotor.mywellness.workout.model2;

import com.solnotor.mywellness.data.workout.PropertyValue;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class WorkoutItem {

    @com.google.gson.annotations.SerializedName("id") protected String id;
    @com.google.gson.annotations.SerializedName("idCr") protected Integer idCr;
    /**
     * position and the other numeric fields are boxed Integers, so they are null when the JSON
     * omits them and must be checked before unboxing, for example before sorting items by
     * position.
     */
    @com.google.gson.annotations.SerializedName("position") protected Integer position;
    @com.google.gson.annotations.SerializedName("partitionDate") protected Integer partitionDate;
    /**
     * Gson converts the performedOn text into a Date according to its configured date format, and
     * a string it cannot parse makes deserialization fail.
     */
    @com.google.gson.annotations.SerializedName("performedOn") protected Date performedOn;
    @com.google.gson.annotations.SerializedName("itemType") protected ActivityMode itemType;
    @com.google.gson.annotations.SerializedName("name") protected String name;
    @com.google.gson.annotations.SerializedName("description") protected String description;
    @com.google.gson.annotations.SerializedName("pictureUrl") protected String pictureUrl;
    @com.google.gson.annotations.SerializedName("squaredPictureUrl") protected String squaredPictureUrl;
    @com.google.gson.annotations.SerializedName("stripedPictureUrl") protected String stripedPictureUrl;
    @com.google.gson.annotations.SerializedName("extData") protected Map<String, String> extData;
    @com.google.gson.annotations.SerializedName("properties") protected List<PropertyValue> properties;
    @com.google.gson.annotations.SerializedName("muscleScores") protected List<Object> muscleScores;
    /**
     * The JSON key is analiticsId while the field is analyticsId; the annotation string decides
     * which key Gson reads.
     */
    @com.google.gson.annotations.SerializedName("analiticsId") protected String analyticsId;

    // *** Getters ***

    public String getAnalyticsId() {
        return analyticsId;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getExtData() {
        return extData;
    }

    public String getId() {
        return id;
    }

    public Integer getIdCr() {
        return idCr;
    }

    public ActivityMode getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public Integer getPartitionDate() {
        return partitionDate;
    }

    public Date getPerformedOn() {
        return performedOn;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Integer getPosition() {
        return position;
    }

    public List<PropertyValue> getProperties() {
        return properties;
    }

    public String getSquaredPictureUrl() {
        return squaredPictureUrl;
    }

    public String getStripedPictureUrl() {
        return stripedPictureUrl;
    }
}
