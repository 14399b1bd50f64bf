/*
 * Describes one facility as read from JSON, and also lets code build or amend one through chained
 * setters, each storing its argument and returning the same object. Gson binds each
 * @SerializedName key to its field, and every field is a reference type, so a missing key leaves
 * that field null. Several Java names differ from their JSON keys, so renaming a field is harmless
 * but changing an annotation breaks binding. Getters and setters cover different fields, so some
 * values can be set but read only from subclasses, same-package code or reflection.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.CustomerType;
import java.util.Date;
import java.util.List;

/**
 * Facility model
 */
public class Facility {

    /**
     * The JSON key isMyTrainer binds to the field myTrainer; setMyTrainer writes it, and no getter
     * reads it.
     */
    @SerializedName("isMyTrainer")
    protected Boolean myTrainer;
    /**
     * The key sFDCAccountId must match the reply exactly, including its casing, because Gson
     * matches keys case-sensitively.
     */
    @SerializedName("sFDCAccountId")
    protected String sfdcAccountId;
    @SerializedName("logoUrl")
    protected String logoUrl;
    /**
     * Typed as CustomerType, so the key's value must fit that type's binding rather than being
     * kept as text.
     */
    @SerializedName("facilityType")
    protected CustomerType facilityType;
    @SerializedName("hasSelf")
    protected Boolean hasSelf;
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
    /**
     * hasHomeRevolution has neither setter nor getter; only deserialization fills it.
     */
    @SerializedName("hasHomeRevolution")
    protected Boolean hasHomeRevolution;
    /**
     * The key isDemo binds to the field demo; setDemo writes it and getIsDemo reads it.
     */
    @SerializedName("isDemo")
    protected Boolean demo;
    @SerializedName("id")
    protected String id;
    @SerializedName("billingCompanyFacilityId")
    protected String billingCompanyFacilityId;
    @SerializedName("iso2CountryName")
    protected String iso2CountryName;
    @SerializedName("url")
    protected String url;
    @SerializedName("name")
    protected String name;
    @SerializedName("companyName")
    protected String companyName;
    @SerializedName("chainFacilityId")
    protected String chainFacilityId;
    @SerializedName("address")
    protected String address;
    @SerializedName("city")
    protected String city;
    @SerializedName("zipCode")
    protected String zipCode;
    @SerializedName("stateProvince")
    protected String stateProvince;
    @SerializedName("website")
    protected String website;
    @SerializedName("email")
    protected String email;
    /**
     * Integer; a JSON value outside int range, or one with a fraction, makes Gson's read fail.
     */
    @SerializedName("languageId")
    protected Integer languageId;
    @SerializedName("phoneNumber")
    protected String phoneNumber;
    @SerializedName("chainName")
    protected String chainName;
    /**
     * The field keeps its is-prefixed name, yet the setter drops it (setChain) while the getter
     * keeps it (getIsChain).
     */
    @SerializedName("isChain")
    protected Boolean isChain;
    /**
     * This field and isUsingBaan have setters but no getters.
     */
    @SerializedName("isUsingSalesForce")
    protected Boolean isUsingSalesForce;
    @SerializedName("isUsingBaan")
    protected Boolean isUsingBaan;
    /**
     * Holds the exact List that was bound or passed in; nothing copies it.
     */
    @SerializedName("directors")
    protected List<String> directors;
    /**
     * Parsed according to the Gson instance's date settings, which live outside this class.
     */
    @SerializedName("lastUpdateDate")
    protected Date lastUpdateDate;
    @SerializedName("customerLogicalId")
    protected Integer customerLogicalId;
    /**
     * The key endUserSSOConnectorClass binds to endUserSsoConnectorClass; the different casing of
     * the Java name does not matter, because binding follows only the annotation.
     */
    @SerializedName("endUserSSOConnectorClass")
    protected String endUserSsoConnectorClass;
    /**
     * Has only a getter, so outside deserialization it stays null unless a subclass or
     * same-package code sets it.
     */
    @SerializedName("doNotJoinUsers")
    protected Boolean doNotJoinUsers;
    @SerializedName("virtual")
    protected Boolean virtual;
    /**
     * Settable through setHasWellnessSystem, but no getter reads it.
     */
    @SerializedName("hasWellnessSystem")
    protected Boolean hasWellnessSystem;

    /**
     * Getters return wrapper types; unboxing a null Boolean in an if-test throws
     * NullPointerException.
     */
    public Boolean getVirtual() {
        return virtual;
    }

    public String getWebsite() {
        return website;
    }

    public String getZipCode() {
        return zipCode;
    }

    /**
     * Each setter assigns and returns this, so calls chain: new Facility().setId(x).setName(y)
     * leaves both fields set on one object.
     */
    public Facility setAddress(String address) {
        this.address = address;
        return this;
    }

    public Facility setBillingCompanyFacilityId(String billingCompanyFacilityId) {
        this.billingCompanyFacilityId = billingCompanyFacilityId;
        return this;
    }

    public Facility setChainFacilityId(String chainFacilityId) {
        this.chainFacilityId = chainFacilityId;
        return this;
    }

    public Facility setChainName(String chainName) {
        this.chainName = chainName;
        return this;
    }

    public Facility setCity(String city) {
        this.city = city;
        return this;
    }

    public Facility setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    /**
     * Accepts null and stores it like any other value; no setter here validates its argument.
     */
    public Facility setCustomerLogicalId(Integer customerLogicalId) {
        this.customerLogicalId = customerLogicalId;
        return this;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through this Facility.
     */
    public Facility setDirectors(List<String> directors) {
        this.directors = directors;
        return this;
    }

    public Facility setEmail(String email) {
        this.email = email;
        return this;
    }

    public Facility setEndUserSsoConnectorClass(String endUserSsoConnectorClass) {
        this.endUserSsoConnectorClass = endUserSsoConnectorClass;
        return this;
    }

    public Facility setFacilityType(CustomerType facilityType) {
        this.facilityType = facilityType;
        return this;
    }

    public Facility setHasAspirationModule(Boolean hasAspirationModule) {
        this.hasAspirationModule = hasAspirationModule;
        return this;
    }

    public Facility setHasChallenges(Boolean hasChallenges) {
        this.hasChallenges = hasChallenges;
        return this;
    }

    public Facility setHasCoach(Boolean hasCoach) {
        this.hasCoach = hasCoach;
        return this;
    }

    public Facility setHasCommunicator(Boolean hasCommunicator) {
        this.hasCommunicator = hasCommunicator;
        return this;
    }

    public Facility setHasPrescribe(Boolean hasPrescribe) {
        this.hasPrescribe = hasPrescribe;
        return this;
    }

    public Facility setHasSelf(Boolean hasSelf) {
        this.hasSelf = hasSelf;
        return this;
    }

    public Facility setHasSelfBasic(Boolean hasSelfBasic) {
        this.hasSelfBasic = hasSelfBasic;
        return this;
    }

    public Facility setHasTrainingWizard(Boolean hasTrainingWizard) {
        this.hasTrainingWizard = hasTrainingWizard;
        return this;
    }

    public Facility setHasWellnessSystem(Boolean hasWellnessSystem) {
        this.hasWellnessSystem = hasWellnessSystem;
        return this;
    }

    public Facility setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Writes isChain; its name differs from both the field and getIsChain.
     */
    public Facility setChain(Boolean isChain) {
        this.isChain = isChain;
        return this;
    }

    public Facility setDemo(Boolean demo) {
        this.demo = demo;
        return this;
    }

    public Facility setMyTrainer(Boolean myTrainer) {
        this.myTrainer = myTrainer;
        return this;
    }

    public Facility setUsingBaan(Boolean isUsingBaan) {
        this.isUsingBaan = isUsingBaan;
        return this;
    }

    public Facility setUsingSalesForce(Boolean isUsingSalesForce) {
        this.isUsingSalesForce = isUsingSalesForce;
        return this;
    }

    public Facility setIso2CountryName(String iso2CountryName) {
        this.iso2CountryName = iso2CountryName;
        return this;
    }

    public Facility setLanguageId(Integer languageId) {
        this.languageId = languageId;
        return this;
    }

    /**
     * Stores the same Date instance that was passed in; Date is mutable, so later changes by the
     * caller show here.
     */
    public Facility setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
        return this;
    }

    public Facility setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        return this;
    }

    public Facility setName(String name) {
        this.name = name;
        return this;
    }

    public Facility setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    /**
     * Sets the field bound to the sFDCAccountId key; no getter returns it.
     */
    public Facility setSfdcAccountId(String sfdcAccountId) {
        this.sfdcAccountId = sfdcAccountId;
        return this;
    }

    public Facility setStateProvince(String stateProvince) {
        this.stateProvince = stateProvince;
        return this;
    }

    public Facility setUrl(String url) {
        this.url = url;
        return this;
    }

    public Facility setVirtual(Boolean virtual) {
        this.virtual = virtual;
        return this;
    }

    public Facility setWebsite(String website) {
        this.website = website;
        return this;
    }

    public Facility setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public String getChainFacilityId() {
        return chainFacilityId;
    }

    public String getChainName() {
        return chainName;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Returns the wrapper; Boolean.TRUE.equals(getDoNotJoinUsers()) treats a missing value as
     * false.
     */
    public Boolean getDoNotJoinUsers() {
        return doNotJoinUsers;
    }

    public String getEmail() {
        return email;
    }

    public CustomerType getFacilityType() {
        return facilityType;
    }

    public Boolean getHasAspirationModule() {
        return hasAspirationModule;
    }

    public Boolean getHasChallenges() {
        return hasChallenges;
    }

    public Boolean getHasCoach() {
        return hasCoach;
    }

    public Boolean getHasCommunicator() {
        return hasCommunicator;
    }

    public Boolean getHasPrescribe() {
        return hasPrescribe;
    }

    public Boolean getHasSelf() {
        return hasSelf;
    }

    public Boolean getHasSelfBasic() {
        return hasSelfBasic;
    }

    public Boolean getHasTrainingWizard() {
        return hasTrainingWizard;
    }

    public String getId() {
        return id;
    }

    /**
     * Null when the key was absent and setChain was never called.
     */
    public Boolean getIsChain() {
        return isChain;
    }

    /**
     * Reads the field bound to isDemo; its setter is setDemo, not setIsDemo.
     */
    public Boolean getIsDemo() {
        return demo;
    }

    public String getIso2CountryName() {
        return iso2CountryName;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStateProvince() {
        return stateProvince;
    }

    public String getUrl() {
        return url;
    }

}
