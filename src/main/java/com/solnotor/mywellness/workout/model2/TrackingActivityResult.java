/*
 * Holds one recorded result of a tracking activity as Gson reads it: what was performed and when,
 * totals such as duration, calories, move and distance, flags about origin and editability, media
 * and post text, and detail data for a route, heart-rate samples and zones, power zones and laps.
 * Every field has a plain getter except idCr, which stays protected. No setters exist, so
 * instances are filled only by deserialization or by package and subclass code.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.TrackPoint;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TrackingActivityResult {

    @SerializedName("name")
    protected String name;
    @SerializedName("distanceType")
    protected SportType distanceType;
    @SerializedName("activityCategory")
    protected ActivityCategory activityCategory;
    /**
     * physicalActivityId and performedPhysicalActivityId are separate keys; the class does not
     * link them, and each may be null independently.
     */
    @SerializedName("physicalActivityId")
    protected String physicalActivityId;
    @SerializedName("performedDate")
    protected Date performedDate;
    @SerializedName("duration")
    protected Integer duration;
    @SerializedName("calories")
    protected Integer calories;
    @SerializedName("move")
    protected Integer move;
    @SerializedName("distance")
    protected Integer distance;
    @SerializedName("userComment")
    protected String userComment;
    @SerializedName("isFromWellnessSystem")
    protected Boolean isFromWellnessSystem;
    @SerializedName("trackingActivityType")
    protected TrackingActivityType trackingActivityType;
    @SerializedName("pictureUrl")
    protected String pictureUrl;
    @SerializedName("thumbPictureUrl")
    protected String thumbPictureUrl;
    /**
     * Same mWKeyPrecision key as in TrackingActivity; Gson matches the annotation string, not the
     * field name mwKeyPrecision.
     */
    @SerializedName("mWKeyPrecision")
    protected Double mwKeyPrecision;
    @SerializedName("idCr")
    protected Integer idCr;
    @SerializedName("performedPhysicalActivityId")
    protected String performedPhysicalActivityId;
    @SerializedName("equipmentName")
    protected String equipmentName;
    @SerializedName("isWorkoutResult")
    protected Boolean isWorkoutResult;
    @SerializedName("lastUpdateOn")
    protected Date lastUpdateOn;
    @SerializedName("readOnly")
    protected Boolean readOnly;
    /**
     * Unlike Exercise, extData here is a string-to-string map; it is null rather than empty when
     * the key is missing.
     */
    @SerializedName("extData")
    protected Map<String,String> extData;
    @SerializedName("position")
    protected Integer position;
    @SerializedName("multimediaUrl")
    protected String multimediaUrl;
    @SerializedName("postMessage")
    protected String postMessage;
    /**
     * The JSON key is spelled displayPerfomed while the field and getter use displayPerformed;
     * Gson matches the annotation string, so it must stay as written to keep reading this data.
     */
    @SerializedName("displayPerfomedPhysicalActivityData")
    protected ProgramData displayPerformedPhysicalActivityData;
    /**
     * path holds TrackPoint entries and polyline a single string; the class keeps both as received
     * and computes neither from the other.
     */
    @SerializedName("path")
    protected List<TrackPoint> path;
    @SerializedName("polyline")
    protected String polyline;
    @SerializedName("hrSamples")
    protected SampleSeries hrSamples;
    @SerializedName("hrZones")
    protected List<HeartRateZone> hrZones;
    /**
     * powerZones is typed List<Object>, so Gson fills it with generic representations (maps,
     * lists, Double numbers, strings) and callers of getPowerZones must cast each entry.
     */
    @SerializedName("powerZones")
    protected List<Object> powerZones;
    @SerializedName("laps")
    protected List<Integer> laps;

    /**
     * Returns the field itself, so a caller that changes the list changes this object's state.
     */
    public List<Object> getPowerZones() {
        return powerZones;
    }

    public Boolean getReadOnly() {
        return readOnly;
    }

    public String getThumbPictureUrl() {
        return thumbPictureUrl;
    }

    public TrackingActivityType getTrackingActivityType() {
        return trackingActivityType;
    }

    public String getUserComment() {
        return userComment;
    }

    public ActivityCategory getActivityCategory() {
        return activityCategory;
    }

    public Integer getCalories() {
        return calories;
    }

    public ProgramData getDisplayPerformedPhysicalActivityData() {
        return displayPerformedPhysicalActivityData;
    }

    public Integer getDistance() {
        return distance;
    }

    public SportType getDistanceType() {
        return distanceType;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public Map<String, String> getExtData() {
        return extData;
    }

    public SampleSeries getHrSamples() {
        return hrSamples;
    }

    public List<HeartRateZone> getHrZones() {
        return hrZones;
    }

    /**
     * Boxed Boolean getters return null when the key was absent, so using
     * getIsFromWellnessSystem() directly in an if would throw on unboxing.
     */
    public Boolean getIsFromWellnessSystem() {
        return isFromWellnessSystem;
    }

    public Boolean getIsWorkoutResult() {
        return isWorkoutResult;
    }

    public List<Integer> getLaps() {
        return laps;
    }

    public Date getLastUpdateOn() {
        return lastUpdateOn;
    }

    public Double getMwKeyPrecision() {
        return mwKeyPrecision;
    }

    public Integer getMove() {
        return move;
    }

    public String getMultimediaUrl() {
        return multimediaUrl;
    }

    public String getName() {
        return name;
    }

    public List<TrackPoint> getPath() {
        return path;
    }

    public Date getPerformedDate() {
        return performedDate;
    }

    public String getPerformedPhysicalActivityId() {
        return performedPhysicalActivityId;
    }

    public String getPhysicalActivityId() {
        return physicalActivityId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPolyline() {
        return polyline;
    }

    public Integer getPosition() {
        return position;
    }

    public String getPostMessage() {
        return postMessage;
    }
}
