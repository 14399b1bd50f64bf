/*
 * Holds a facility's legal texts, its privacy consent configuration and its account-policy
 * settings, bound from JSON by Gson. The texts and consent list have plain getters. The
 * hide-privacy flag is read through isFacilityItemHidden, which turns the nullable Boolean into a
 * primitive. The modification and deletion fields have no accessors.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

public class FacilitySettings {

    @SerializedName("termsOfSaleText")
    protected String termsOfSaleText;

    @SerializedName("liabilityDisclaimerText")
    protected String liabilityDisclaimerText;

    @SerializedName("cancellationTermsOfSaleText")
    protected String cancellationTermsOfSaleText;

    @SerializedName("privacyPolicyText")
    protected String privacyPolicyText;

    @SerializedName("termsConditionText")
    protected String termsConditionText;

    /**
     * The getter returns this list itself, so a caller's changes show through here.
     */
    @SerializedName("privacySettingsConfiguration")
    protected List<ConsentSetting> privacySettingsConfiguration;

    @SerializedName("modifiedOn")
    protected Date modifiedOn;

    @SerializedName("modifiedBy")
    protected String modifiedBy;

    @SerializedName("modifiedByDisplayName")
    protected String modifiedByDisplayName;

    @SerializedName("professionalPasswordExpirationDays")
    protected Integer professionalPasswordExpirationDays;

    /**
     * Held separately from the day count, so the count may be present while this flag is null or
     * false.
     */
    @SerializedName("professionalPasswordExpirationEnabled")
    protected Boolean professionalPasswordExpirationEnabled;

    @SerializedName("professionalHidePrivacySettings")
    protected Boolean professionalHidePrivacySettings;

    @SerializedName("emailForSendDeleteRequest")
    protected String emailForSendDeleteRequest;

    @SerializedName("deleteUserWhenLeaveFacility")
    protected Boolean deleteUserWhenLeaveFacility;

    @SerializedName("sendNotificationOnUserDeleted")
    protected Boolean sendNotificationOnUserDeleted;

    /** Whether the facility hides its privacy settings, and with them its entry in the settings menu. */
    public boolean isFacilityItemHidden() {
        // Treats a missing key as not hidden: null gives false, FALSE gives false, and only TRUE
        // gives true, so no unboxing NullPointerException can arise.
        return Boolean.TRUE.equals(professionalHidePrivacySettings);
    }

    public String getCancellationTermsOfSaleText() {
        return cancellationTermsOfSaleText;
    }

    public String getLiabilityDisclaimerText() {
        return liabilityDisclaimerText;
    }

    public String getPrivacyPolicyText() {
        return privacyPolicyText;
    }

    public List<ConsentSetting> getPrivacySettingsConfiguration() {
        return privacySettingsConfiguration;
    }

    public String getTermsConditionText() {
        return termsConditionText;
    }

    public String getTermsOfSaleText() {
        return termsOfSaleText;
    }
}
