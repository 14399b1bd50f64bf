/*
 * One measurement together with its full descriptor, in a single flat JSON object. The descriptor
 * keys repeat those of BiometricDescriptor, but this class neither extends nor contains it, so a
 * key added to one must be added to the other by hand. Gson fills every field. Boxed numbers and
 * flags left out of the payload stay null, and the getters return them unchanged.
 */
package com.solnotor.mywellness.biometrics;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Map;

public class DetailedBiometricMeasurement {
    @SerializedName("userMeasurementId")
    protected String userMeasurementId;

    /**
     * measureDescriptorId and biometricDescriptorId arrive as separate keys; nothing here checks
     * that they agree.
     */
    @SerializedName("measureDescriptorId")
    protected String measureDescriptorId;

    @SerializedName("userId")
    protected String userId;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("measuredOn")
    protected Date measuredOn;

    @SerializedName("measuredBy")
    protected String measuredBy;

    /**
     * storedValue and value are read independently from the payload; neither getter derives one
     * from the other.
     */
    @SerializedName("storedValue")
    protected Double storedValue;

    @SerializedName("value")
    protected Double value;

    @SerializedName("extData")
    protected Map<String, String> extData;

    @SerializedName("displayValue")
    protected String displayValue;

    /**
     * A plain string here, unlike DescriptorConstraints, which has both a UnitOfMeasure enum and a
     * unitOfMeasureString.
     */
    @SerializedName("unitOfMeasure")
    protected String unitOfMeasure;

    @SerializedName("biometricDescriptorId")
    protected String biometricDescriptorId;

    @SerializedName("name")
    protected String name;

    /**
     * Gson yields null, not _Undefined, when the type text matches no BiometricType constant, so
     * callers of getType should allow for null.
     */
    @SerializedName("type")
    protected BiometricType type;

    @SerializedName("category")
    protected DescriptorCategory category;

    @SerializedName("subCategory")
    protected DescriptorSubCategory subCategory;

    @SerializedName("categoryOrder")
    protected Integer categoryOrder;

    @SerializedName("relatedPercBiometricDescriptorId")
    protected String relatedPercBiometricDescriptorId;

    @SerializedName("smallPictureUrl")
    protected String smallPictureUrl;

    @SerializedName("mediumPictureUrl")
    protected String mediumPictureUrl;

    @SerializedName("bigPictureUrl")
    protected String bigPictureUrl;

    @SerializedName("descriptor")
    protected DescriptorConstraints descriptor;

    @SerializedName("idealRange")
    protected IdealRange idealRange;

    @SerializedName("levels")
    protected DescriptorLevels levels;

    /**
     * getCalculated returns this Boolean as it is, so test it against null before unboxing.
     */
    @SerializedName("calculated")
    protected Boolean calculated;

    public String getBiometricDescriptorId() {
        return biometricDescriptorId;
    }

    public Boolean getCalculated() {
        return calculated;
    }

    public DescriptorCategory getCategory() {
        return category;
    }

    public DescriptorConstraints getDescriptor() {
        return descriptor;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public IdealRange getIdealRange() {
        return idealRange;
    }

    public String getMeasureDescriptorId() {
        return measureDescriptorId;
    }

    public Date getMeasuredOn() {
        return measuredOn;
    }

    public String getName() {
        return name;
    }

    public String getSmallPictureUrl() {
        return smallPictureUrl;
    }

    public Double getStoredValue() {
        return storedValue;
    }

    public DescriptorSubCategory getSubCategory() {
        return subCategory;
    }

    public BiometricType getType() {
        return type;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public String getUserMeasurementId() {
        return userMeasurementId;
    }

    public Double getValue() {
        return value;
    }
}
