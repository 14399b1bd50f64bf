/*
 * Holds one measure definition as Gson reads it from JSON. Each @SerializedName key fills the
 * matching field, and the getters return the stored values unchanged, including the list of
 * BiometricDescriptor entries.
 */
package com.solnotor.mywellness.biometrics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeasureDescriptor {

    @SerializedName("id")
    protected String id;

    @SerializedName("name")
    protected String name;

    /**
     * Stays null when the JSON has no biometrics key, so callers of getBiometrics may get null
     * rather than an empty list.
     */
    @SerializedName("biometrics")
    protected List<BiometricDescriptor> biometrics;

    @SerializedName("smallPictureUrl")
    protected String smallPictureUrl;

    @SerializedName("mediumPictureUrl")
    protected String mediumPictureUrl;

    @SerializedName("bigPictureUrl")
    protected String bigPictureUrl;

    @SerializedName("hotSpotVideoUrl")
    protected String hotSpotVideoUrl;

    public List<BiometricDescriptor> getBiometrics() {
        return this.biometrics;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getSmallPictureUrl() {
        return this.smallPictureUrl;
    }
}
