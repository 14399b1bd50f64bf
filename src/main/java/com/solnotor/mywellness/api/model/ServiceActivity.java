/*
 * Describes one bookable service activity as Gson parses it from its JSON keys: identity and
 * texts, duration, participant cap, booking and cancellation settings, fee flag, third-party
 * mapping and purchase data. Only some fields have getters. allRoles, roleItemIds,
 * bookingIntervalIsForStaff, forAFee, color, owner, the third-party fields and skus are parsed but
 * have no accessor. Every number and flag is boxed, so a value the server leaves out reads as
 * null.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceActivity {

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
     * Boxed Integer and Boolean fields stay null when the key is absent, so callers must
     * null-check before unboxing.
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

    @SerializedName("color")
    protected String color;

    @SerializedName("owner")
    protected String owner;

    @SerializedName("isAvailable")
    protected Boolean isAvailable;

    @SerializedName("cancellationMinutesInAdvance")
    protected Integer cancellationMinutesInAdvance;

    @SerializedName("thirdPartiesActivityId")
    protected String thirdPartiesActivityId;

    @SerializedName("thirdPartiesActivityName")
    protected String thirdPartiesActivityName;

    /**
     * Lists stay null rather than empty when the response omits the key.
     */
    @SerializedName("productGroups")
    protected List<KeyValue> productGroups;

    /**
     * Gson builds the Sku and KeyValue elements from the element type in the generic field
     * declaration.
     */
    @SerializedName("skus")
    protected List<Sku> skus;

    public Integer getBookingInterval() {
        return bookingInterval;
    }

    /**
     * Reads null, not false, when the key is absent, so Boolean.TRUE.equals is a test that cannot
     * throw.
     */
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

    /**
     * Returns isAvailable; the getter drops the "is" prefix while the JSON key keeps it.
     */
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
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<KeyValue> getProductGroups() {
        return productGroups;
    }

    public String getTitle() {
        return title;
    }
}
