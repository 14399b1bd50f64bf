/*
 * Gson data holder for one piece of equipment. Each field is filled from its annotated JSON key,
 * and the getters return the fields unchanged, including null for any key the payload omits.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.DeviceSource;

public class EquipmentInfo {

    @SerializedName("validData")
    protected Boolean validData;

    @SerializedName("equipmentCode")
    protected Integer equipmentCode;

    @SerializedName("name")
    protected String name;

    @SerializedName("imageUrl")
    protected String imageUrl;

    @SerializedName("isKiosk")
    protected Boolean isKiosk;

    /**
     * Gson matches the key's text to DeviceSource constants by name; a value that matches no
     * constant leaves this field null instead of failing.
     */
    @SerializedName("deviceType")
    protected DeviceSource deviceType;

    @SerializedName("room")
    protected String room;

    @SerializedName("label")
    protected String label;

    @SerializedName("equipmentId")
    protected String equipmentId;

    @SerializedName("ship")
    protected String ship;

    @SerializedName("roomId")
    protected String roomId;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("smartLoginResult")
    protected Boolean smartLoginResult;

    public Integer getEquipmentCode() {
        return equipmentCode;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Reads the isKiosk key; the Boolean may be null, so test it with Boolean.TRUE.equals rather
     * than unboxing.
     */
    public Boolean getKiosk() {
        return isKiosk;
    }

    public String getName() {
        return name;
    }

    public Boolean getValidData() {
        return validData;
    }
}
