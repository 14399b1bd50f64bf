/*
 * Describes one recorded measurement of a user as Gson reads it: identifiers, when, by whom and
 * where it was taken, picture links, the detailed measures and permission flags. Only the two
 * identifiers have getters here. The other fields are protected, so only subclasses or code in the
 * same package can read them.
 */
package com.solnotor.mywellness.biometrics;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.BodyMeasureSource;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class UserMeasurement {

    @SerializedName("userMeasurementId")
    protected String userMeasurementId;

    @SerializedName("measureDescriptorId")
    protected String measureDescriptorId;

    @SerializedName("userId")
    protected String userId;

    @SerializedName("measureName")
    protected String measureName;

    @SerializedName("measuredOn")
    protected Date measuredOn;

    @SerializedName("measuredBy")
    protected String measuredBy;

    @SerializedName("measuredWhere")
    protected BodyMeasureSource measuredWhere;

    /**
     * The JSON key is exData, which differs from the field name, so only a payload key named
     * exData fills this map.
     */
    @SerializedName("exData")
    protected Map<String, String> extData;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("bigPictureUrl")
    protected String bigPictureUrl;

    @SerializedName("mediumPictureUrl")
    protected String mediumPictureUrl;

    @SerializedName("smallPictureUrl")
    protected String smallPictureUrl;

    @SerializedName("measures")
    protected List<DetailedBiometricMeasurement> measures;

    /**
     * Boxed Boolean, so an absent flag reads as null rather than false.
     */
    @SerializedName("canModify")
    protected Boolean canModify;

    @SerializedName("canDelete")
    protected Boolean canDelete;

    public String getMeasureDescriptorId() {
        return this.measureDescriptorId;
    }

    public String getUserMeasurementId() {
        return this.userMeasurementId;
    }
}
