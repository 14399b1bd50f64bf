/*
 * Plain Gson data holder for one activity as received in JSON. Gson fills each field by reflection
 * from the key named in its @SerializedName, and the getters only hand those fields back
 * unchanged.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Carries the same activity keys as ServiceActivity plus roles and isEditable; the shared keys must
 * stay in step with ServiceActivity for both to parse the same payload.
 */
public class EditableActivity {

    @SerializedName("roles")
    protected List<Role> roles;

    @SerializedName("isEditable")
    protected Boolean isEditable;

    @SerializedName("color")
    protected String color;

    @SerializedName("id")
    protected String id;

    @SerializedName("name")
    protected String name;

    @SerializedName("title")
    protected String title;

    @SerializedName("description")
    protected String description;

    @SerializedName("pictureUrl")
    protected String pictureUrl;

    /**
     * Boxed Integer, so a missing or null duration key leaves null; unboxing it into an int
     * without a check throws NullPointerException.
     */
    @SerializedName("duration")
    protected Integer duration;

    @SerializedName("allRoles")
    protected Boolean allRoles;

    @SerializedName("roleItemIds")
    protected List<String> roleItemIds;

    @SerializedName("maxNumberOfParticipants")
    protected Integer maxNumberOfParticipants;

    @SerializedName("canBeBookedByMembers")
    protected Boolean canBeBookedByMembers;

    @SerializedName("bookingInterval")
    protected Integer bookingInterval;

    @SerializedName("bookingIntervalIsForStaff")
    protected Boolean bookingIntervalIsForStaff;

    @SerializedName("forAFee")
    protected Boolean forAFee;

    @SerializedName("owner")
    protected String owner;

    /**
     * The key is isAvailable while the getter is getAvailable; the annotation, not the field or
     * getter name, decides which JSON key fills it.
     */
    @SerializedName("isAvailable")
    protected Boolean isAvailable;

    @SerializedName("cancellationMinutesInAdvance")
    protected Integer cancellationMinutesInAdvance;

    @SerializedName("thirdPartiesActivityId")
    protected String thirdPartiesActivityId;

    @SerializedName("thirdPartiesActivityName")
    protected String thirdPartiesActivityName;

    /**
     * Stays null, not empty, when the key is absent, so code looping over getProductGroups must
     * check for null first.
     */
    @SerializedName("productGroups")
    protected List<KeyValue> productGroups;

    @SerializedName("skus")
    protected List<Sku> skus;

    /**
     * Each getter returns the boxed value as parsed, so any of them may return null for an omitted
     * key.
     */
    public Integer getBookingInterval() {
        return bookingInterval;
    }

    public Boolean getCanBeBookedByMembers() {
        return canBeBookedByMembers;
    }

    public Integer getCancellationMinutesInAdvance() {
        return cancellationMinutesInAdvance;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public Boolean getAvailable() {
        return isAvailable;
    }

    public Integer getMaxNumberOfParticipants() {
        return maxNumberOfParticipants;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Returns the list Gson built, not a copy, so changes made through it alter this object.
     */
    public List<KeyValue> getProductGroups() {
        return productGroups;
    }

    public String getTitle() {
        return title;
    }
}
