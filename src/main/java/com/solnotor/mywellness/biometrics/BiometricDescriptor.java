/*
 * Gson model of one biometric definition, filled from JSON by the @SerializedName keys and
 * embedded in BiometricTrend. It holds identity, naming, picture URLs, the enum type and category,
 * and nested constraint, ideal-range and level objects. Getters cover only a subset of the fields;
 * the rest are reachable only from this package or from subclasses.
 */
package com.solnotor.mywellness.biometrics;

import com.google.gson.annotations.SerializedName;

public class BiometricDescriptor {

    @SerializedName("biometricDescriptorId")
    protected String biometricDescriptorId;

    @SerializedName("name")
    protected String name;

    @SerializedName("type")
    protected BiometricType type;

    @SerializedName("category")
    protected DescriptorCategory category;

    @SerializedName("subCategory")
    protected DescriptorSubCategory subCategory;

    @SerializedName("categoryOrder")
    protected Integer categoryOrder;

    /**
     * Holds only an id string; nothing in this class looks the related descriptor up.
     */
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
     * Boxed, so a missing key leaves null, and unboxing that null to boolean would throw.
     */
    @SerializedName("calculated")
    protected Boolean calculated;


    public String getBiometricDescriptorId() {
        return biometricDescriptorId;
    }

    public DescriptorCategory getCategory() {
        return category;
    }

    public DescriptorConstraints getDescriptor() {
        return descriptor;
    }

    public IdealRange getIdealRange() {
        return idealRange;
    }

    public String getName() {
        return name;
    }

    public String getSmallPictureUrl() {
        return smallPictureUrl;
    }
}
