/*
 * Holds a tracking activity as Gson reads it from JSON: its name and ids, its SportType and
 * ActivityCategory, when it was performed, how long and how far, media URLs, and lists of steps,
 * constraints and results. Getters expose only the name, duration, picture URL, constraints and
 * results; everything else stays in protected fields for the package and subclasses.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.PropertyConstraints;
import com.solnotor.mywellness.data.workout.PropertyValue;
import java.util.Date;
import java.util.List;

public class TrackingActivity {

    @SerializedName("name")
    protected String name;
    @SerializedName("distanceType")
    protected SportType distanceType;
    @SerializedName("activityCategory")
    protected ActivityCategory activityCategory;
    @SerializedName("physicalActivityId")
    protected String physicalActivityId;
    @SerializedName("performedDate")
    protected Date performedDate;
    /**
     * duration and distance are boxed Integers with no units fixed by this class, and missing keys
     * leave them null.
     */
    @SerializedName("duration")
    protected Integer duration;
    @SerializedName("distance")
    protected Integer distance;
    @SerializedName("isFromWellnessSystem")
    protected Boolean isFromWellnessSystem;
    @SerializedName("imageExt")
    protected String imageExt;
    @SerializedName("imageMaxWidth")
    protected Integer imageMaxWidth;
    @SerializedName("imageMaxHeight")
    protected Integer imageMaxHeight;
    @SerializedName("trackingActivityType")
    protected TrackingActivityType trackingActivityType;
    @SerializedName("onlyTrackManually")
    protected Boolean onlyTrackManually;
    @SerializedName("videoUrl")
    protected String videoUrl;
    @SerializedName("guideMeText")
    protected String guideMeText;
    @SerializedName("imageStorageUrl")
    protected String imageStorageUrl;
    @SerializedName("pictureUrl")
    protected String pictureUrl;
    @SerializedName("thumbPictureUrl")
    protected String thumbPictureUrl;
    /**
     * The JSON key begins mWK while the field is mwKeyPrecision; Gson uses the annotation string,
     * so changing it breaks the mapping even though the field name looks similar.
     */
    @SerializedName("mWKeyPrecision")
    protected Double mwKeyPrecision;
    @SerializedName("steps")
    protected List<PropertyValue> steps;
    @SerializedName("constraints")
    protected List<PropertyConstraints> constraints;
    @SerializedName("results")
    protected List<PropertyValue> results;

    public List<PropertyConstraints> getConstraints() {
        return constraints;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public List<PropertyValue> getResults() {
        return results;
    }
}
