/*
 * Gson model of one facility, the element type of the list in GeoFacilitiesResponse, filled by
 * reflection from the JSON keys named in the SerializedName annotations. Getters return the stored
 * values unchanged, and a subset of fields also has setters that return this for chaining. Several
 * field names drop an is prefix or change case relative to their JSON keys, so the annotations,
 * not the field names, decide the wire format. Nothing is validated or derived; enum, list and
 * date fields are null when absent.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.CustomerType;
import java.util.Date;
import java.util.List;

/**
 * Gson model of a facility. Boxed fields stay null when the JSON omits them, so callers must
 * null-check before unboxing.
 */
public class GeoFacility {
    /**
     * Boxed Integer, unlike the String id below; null when absent.
     */
    @SerializedName("customerLogicalId")
    protected Integer customerLogicalId;
    /**
     * The JSON key spells SSO in capitals while the field uses Sso; keep the annotation when
     * renaming.
     */
    @SerializedName("endUserSSOConnectorClass")
    protected String endUserSsoConnectorClass;
    @SerializedName("doNotJoinUsers")
    protected Boolean doNotJoinUsers;
    @SerializedName("virtual")
    protected Boolean virtual;
    @SerializedName("hasWellnessSystem")
    protected Boolean hasWellnessSystem;
    /**
     * The key is isMyTrainer, but the field and its getter drop the is prefix, giving
     * getMyTrainer.
     */
    @SerializedName("isMyTrainer")
    protected Boolean myTrainer;
    /**
     * The JSON key starts with a lowercase "s" followed by "FDC"; the field name differs, so keep
     * the annotation when renaming.
     */
    @SerializedName("sFDCAccountId")
    protected String sfdcAccountId;
    @SerializedName("logoUrl")
    protected String logoUrl;
    /**
     * Mapped to the CustomerType enum; a name matching no constant leaves null.
     */
    @SerializedName("facilityType")
    protected CustomerType facilityType;
    /**
     * The has flags here are independent boxed Booleans, each null when its key is missing; none
     * is derived from another.
     */
    @SerializedName("hasSelf")
    protected Boolean hasSelf;
    /**
     * hasSelf and hasSelfBasic are separate keys; neither is set from the other.
     */
    @SerializedName("hasSelfBasic")
    protected Boolean hasSelfBasic;
    @SerializedName("hasTrainingWizard")
    protected Boolean hasTrainingWizard;
    @SerializedName("hasAspirationModule")
    protected Boolean hasAspirationModule;
    @SerializedName("hasChallenges")
    protected Boolean hasChallenges;
    @SerializedName("hasCommunicator")
    protected Boolean hasCommunicator;
    @SerializedName("hasPrescribe")
    protected Boolean hasPrescribe;
    @SerializedName("hasCoach")
    protected Boolean hasCoach;
    @SerializedName("hasHomeRevolution")
    protected Boolean hasHomeRevolution;
    /**
     * The key isDemo maps to the field demo, read through getDemo and written through setDemo.
     */
    @SerializedName("isDemo")
    protected Boolean demo;
    /**
     * Boxed coordinates with no range check; null when the JSON leaves them out.
     */
    @SerializedName("latitude")
    protected Double latitude;
    @SerializedName("longitude")
    protected Double longitude;
    @SerializedName("letsMove")
    protected Boolean letsMove;
    /**
     * Distances arrive as strings, not numbers; parse them before any arithmetic.
     */
    @SerializedName("distanceInKm")
    protected String distanceInKm;
    @SerializedName("distanceInMiles")
    protected String distanceInMiles;
    /**
     * Held as a String, while customerLogicalId is an Integer; the code relates the two in no way.
     */
    @SerializedName("id")
    protected String id;
    @SerializedName("billingCompanyFacilityId")
    protected String billingCompanyFacilityId;
    /**
     * The key is iso2CountryName, distinct from the isoCountryName key that FacilityDetails reads.
     */
    @SerializedName("iso2CountryName")
    protected String iso2CountryName;
    @SerializedName("url")
    protected String url;
    /**
     * name, companyName and chainName come from three separate keys, and none falls back to
     * another.
     */
    @SerializedName("name")
    protected String name;
    @SerializedName("companyName")
    protected String companyName;
    @SerializedName("chainFacilityId")
    protected String chainFacilityId;
    /**
     * Address parts are separate strings kept exactly as sent, with no normalising.
     */
    @SerializedName("address")
    protected String address;
    @SerializedName("city")
    protected String city;
    @SerializedName("zipCode")
    protected String zipCode;
    @SerializedName("stateProvince")
    protected String stateProvince;
    /**
     * Lowercase website here, whereas FacilityDetails maps webSite; the two classes read different
     * keys for this value.
     */
    @SerializedName("website")
    protected String website;
    @SerializedName("email")
    protected String email;
    /**
     * Boxed Integer; null when the key is missing, so unboxing it can throw.
     */
    @SerializedName("languageId")
    protected Integer languageId;
    @SerializedName("phoneNumber")
    protected String phoneNumber;
    @SerializedName("chainName")
    protected String chainName;
    /**
     * The is-prefixed keys isChain, isUsingSalesForce and isUsingBaan map to fields without the
     * prefix, so getChain, getUsingSalesForce and getUsingBaan are their accessors.
     */
    @SerializedName("isChain")
    protected Boolean chain;
    @SerializedName("isUsingSalesForce")
    protected Boolean usingSalesForce;
    @SerializedName("isUsingBaan")
    protected Boolean usingBaan;
    /**
     * List of strings, null when the key is missing; the getter returns the list itself, so
     * changes made through it alter this object.
     */
    @SerializedName("directors")
    protected List<String> directors;
    /**
     * Parsed by Gson's date adapter, so the wire format must match how the Gson instance is
     * configured.
     */
    @SerializedName("lastUpdateDate")
    protected Date lastUpdateDate;

    /**
     * Getters return fields directly, with no defaults; boxed ones may be null.
     */
    public String getAddress() {
        return this.address;
    }

    /**
     * billingCompanyFacilityId has a getter but no setter.
     */
    public String getBillingCompanyFacilityId() {
        return this.billingCompanyFacilityId;
    }

    public String getChainFacilityId() {
        return this.chainFacilityId;
    }

    public String getChainName() {
        return this.chainName;
    }

    public String getCity() {
        return this.city;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public Integer getCustomerLogicalId() {
        return this.customerLogicalId;
    }

    public List<String> getDirectors() {
        return this.directors;
    }

    public Boolean getDoNotJoinUsers() {
        return this.doNotJoinUsers;
    }

    public String getEmail() {
        return this.email;
    }

    public String getEndUserSsoConnectorClass() {
        return this.endUserSsoConnectorClass;
    }

    /**
     * Returns null for a missing or unrecognised facilityType.
     */
    public CustomerType getFacilityType() {
        return this.facilityType;
    }

    public Boolean getHasAspirationModule() {
        return this.hasAspirationModule;
    }

    public Boolean getHasChallenges() {
        return this.hasChallenges;
    }

    public Boolean getHasCoach() {
        return this.hasCoach;
    }

    public Boolean getHasCommunicator() {
        return this.hasCommunicator;
    }

    public Boolean getHasPrescribe() {
        return this.hasPrescribe;
    }

    public Boolean getHasSelf() {
        return this.hasSelf;
    }

    public Boolean getHasSelfBasic() {
        return this.hasSelfBasic;
    }

    public Boolean getHasTrainingWizard() {
        return this.hasTrainingWizard;
    }

    public Boolean getHasWellnessSystem() {
        return this.hasWellnessSystem;
    }

    public String getId() {
        return this.id;
    }

    public Boolean getChain() {
        return this.chain;
    }

    public Boolean getDemo() {
        return this.demo;
    }

    public Boolean getMyTrainer() {
        return this.myTrainer;
    }

    public Boolean getUsingBaan() {
        return this.usingBaan;
    }

    public Boolean getUsingSalesForce() {
        return this.usingSalesForce;
    }

    public String getIso2CountryName() {
        return this.iso2CountryName;
    }

    public Integer getLanguageId() {
        return this.languageId;
    }

    /**
     * Returns the Date object the field holds, so mutating it changes this instance.
     */
    public Date getLastUpdateDate() {
        return this.lastUpdateDate;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public String getName() {
        return this.name;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getSfdcAccountId() {
        return this.sfdcAccountId;
    }

    public String getStateProvince() {
        return this.stateProvince;
    }

    public String getUrl() {
        return this.url;
    }

    public Boolean getVirtual() {
        return this.virtual;
    }

    public String getWebsite() {
        return this.website;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    /**
     * Setters return this so calls can be chained; only some fields have setters.
     */
    public GeoFacility setAddress(String address) {
        this.address = address;
        return this;
    }

    /**
     * Sets the chain id only; the boxed chain flag is set separately through setChain, and the two
     * are not kept consistent.
     */
    public GeoFacility setChainFacilityId(String chainFacilityId) {
        this.chainFacilityId = chainFacilityId;
        return this;
    }

    public GeoFacility setChainName(String chainName) {
        this.chainName = chainName;
        return this;
    }

    public GeoFacility setCity(String city) {
        this.city = city;
        return this;
    }

    public GeoFacility setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public GeoFacility setEmail(String email) {
        this.email = email;
        return this;
    }

    /**
     * Writes facilityType, the field behind the facilityType key, although the parameter is named
     * customerType.
     */
    public GeoFacility setFacilityType(CustomerType customerType) {
        this.facilityType = customerType;
        return this;
    }

    public GeoFacility setHasAspirationModule(Boolean hasAspirationModule) {
        this.hasAspirationModule = hasAspirationModule;
        return this;
    }

    public GeoFacility setHasChallenges(Boolean hasChallenges) {
        this.hasChallenges = hasChallenges;
        return this;
    }

    public GeoFacility setHasCoach(Boolean hasCoach) {
        this.hasCoach = hasCoach;
        return this;
    }

    public GeoFacility setHasCommunicator(Boolean hasCommunicator) {
        this.hasCommunicator = hasCommunicator;
        return this;
    }

    public GeoFacility setHasPrescribe(Boolean hasPrescribe) {
        this.hasPrescribe = hasPrescribe;
        return this;
    }

    public GeoFacility setHasSelf(Boolean hasSelf) {
        this.hasSelf = hasSelf;
        return this;
    }

    public GeoFacility setHasSelfBasic(Boolean hasSelfBasic) {
        this.hasSelfBasic = hasSelfBasic;
        return this;
    }

    public GeoFacility setHasTrainingWizard(Boolean hasTrainingWizard) {
        this.hasTrainingWizard = hasTrainingWizard;
        return this;
    }

    /**
     * Replaces the String id; customerLogicalId is left unchanged.
     */
    public GeoFacility setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Writes the field serialized as isChain.
     */
    public GeoFacility setChain(Boolean chain) {
        this.chain = chain;
        return this;
    }

    /**
     * Writes the field serialized as isDemo.
     */
    public GeoFacility setDemo(Boolean demo) {
        this.demo = demo;
        return this;
    }

    public GeoFacility setIso2CountryName(String iso2CountryName) {
        this.iso2CountryName = iso2CountryName;
        return this;
    }

    public GeoFacility setLanguageId(Integer languageId) {
        this.languageId = languageId;
        return this;
    }

    public GeoFacility setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        return this;
    }

    public GeoFacility setName(String name) {
        this.name = name;
        return this;
    }

    public GeoFacility setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public GeoFacility setStateProvince(String stateProvince) {
        this.stateProvince = stateProvince;
        return this;
    }

    public GeoFacility setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Sets the boxed virtual flag; null is stored as given.
     */
    public GeoFacility setVirtual(Boolean virtual) {
        this.virtual = virtual;
        return this;
    }

    public GeoFacility setWebsite(String website) {
        this.website = website;
        return this;
    }

    public GeoFacility setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }
}
