/*
 * Holds one activity record as Gson reads it from JSON, each field bound to the key in its
 * @SerializedName; the public no-argument constructor lets Gson create it, and each getter returns
 * the raw field.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ActivityRecord {
    @SerializedName("id")
    protected String id;
    @SerializedName("kind")
    protected ActivityMetric kind;
    @SerializedName("category")
    protected ActivityCategory category;
    /**
     * Boxed Integer, so unboxing getPosition() into an int throws NullPointerException when the
     * position key was missing.
     */
    @SerializedName("position")
    protected Integer position;
    @SerializedName("when")
    protected Date when;
    @SerializedName("name")
    protected String name;
    @SerializedName("pictureUrl")
    protected String pictureUrl;
    /**
     * value and property have no getter here, and like the other boxed fields they stay null when
     * their key is absent.
     */
    @SerializedName("value")
    protected Double value;
    @SerializedName("displayValue")
    protected String displayValue;
    @SerializedName("unitOfMeasure")
    protected String unitOfMeasure;
    @SerializedName("property")
    protected String property;

    public ActivityRecord() {
    }

    public ActivityCategory getCategory() {
        return this.category;
    }

    public String getDisplayValue() {
        return this.displayValue;
    }

    public String getId() {
        return this.id;
    }

    public ActivityMetric getKind() {
        return this.kind;
    }

    public String getName() {
        return this.name;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public Integer getPosition() {
        return this.position;
    }

    public String getUnitOfMeasure() {
        return this.unitOfMeasure;
    }

    public Date getWhen() {
        return this.when;
    }
}
