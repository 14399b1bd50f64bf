/*
 * Gson model of a facility's profile, filled by reflection from the JSON keys named in the
 * SerializedName annotations and editable through setters that return this so calls chain. Every
 * numeric and flag field is boxed, so a key absent from the JSON leaves null rather than zero or
 * false, and callers must null-check before unboxing. The map, the enum-typed measurementSystem
 * and the strings are likewise null when missing. No field is validated, defaulted or derived;
 * each getter hands back exactly what parsing or the last setter stored.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.UnitSystem;
import java.util.Map;

/**
 * Public profile of a facility.
 */
public class FacilityDetails {

    /**
     * Held as a String, so compare it with equals, not ==.
     */
    @SerializedName("facilityId")
    protected String facilityId;

    /**
     * Boxed flag read from isChain; null when absent, so test with Boolean.TRUE.equals rather than
     * unboxing.
     */
    @SerializedName("isChain")
    protected Boolean isChain;

    /**
     * url and webSite come from separate keys and are never reconciled; either may be null
     * independently.
     */
    @SerializedName("url")
    protected String url;

    /**
     * A separate string beside facilityId; the code neither links the two nor checks either.
     */
    @SerializedName("chainFacilityId")
    protected String chainFacilityId;

    @SerializedName("name")
    protected String name;

    /**
     * facilityDescription and description are mapped from different JSON keys, and neither falls
     * back to the other when null.
     */
    @SerializedName("facilityDescription")
    protected String facilityDescription;

    @SerializedName("address")
    protected String address;

    @SerializedName("city")
    protected String city;

    @SerializedName("zipCode")
    protected String zipCode;

    @SerializedName("stateProvince")
    protected String stateProvince;

    /**
     * The JSON key is camel-cased webSite; the field may be renamed as long as the annotation
     * keeps this spelling.
     */
    @SerializedName("webSite")
    protected String webSite;

    /**
     * languageId and countryId are boxed Integers; a missing key gives null, and unboxing that
     * throws NullPointerException.
     */
    @SerializedName("languageId")
    protected Integer languageId;

    @SerializedName("countryId")
    protected Integer countryId;

    /**
     * Stored as the raw string from the JSON, with no format check.
     */
    @SerializedName("isoCountryName")
    protected String isoCountryName;

    /**
     * The has flags below are independent boxed Booleans; none implies another, and each is null
     * when absent.
     */
    @SerializedName("hasTrainingWizard")
    protected Boolean hasTrainingWizard;

    @SerializedName("hasChallenges")
    protected Boolean hasChallenges;

    @SerializedName("hasCoach")
    protected Boolean hasCoach;

    @SerializedName("hasSelf")
    protected Boolean hasSelf;

    /**
     * latitude and longitude are boxed Doubles with no range check; either can be null while the
     * other is set.
     */
    @SerializedName("latitude")
    protected Double latitude;

    @SerializedName("longitude")
    protected Double longitude;

    @SerializedName("hasPrivateAccount")
    protected Boolean hasPrivateAccount;

    @SerializedName("domain")
    protected String domain;

    /**
     * logoUrl, facebookLogoUrl and imageUrl are separate strings, stored without any URL
     * validation.
     */
    @SerializedName("logoUrl")
    protected String logoUrl;

    @SerializedName("facebookLogoUrl")
    protected String facebookLogoUrl;

    @SerializedName("description")
    protected String description;

    @SerializedName("imageUrl")
    protected String imageUrl;

    /**
     * email and phoneNumber are free strings with no format check.
     */
    @SerializedName("email")
    protected String email;

    @SerializedName("phoneNumber")
    protected String phoneNumber;

    /**
     * Two time-zone fields from separate keys, a string id and an Integer id; nothing converts one
     * into the other, so they may disagree.
     */
    @SerializedName("timeZoneWindowsId")
    protected String timeZoneWindowsId;

    @SerializedName("timeZoneId")
    protected Integer timeZoneId;

    /**
     * externalId is a string kept apart from facilityId; nothing maps one to the other.
     */
    @SerializedName("externalId")
    protected String externalId;

    @SerializedName("companyName")
    protected String companyName;

    /**
     * Day counts for the calendar view, boxed Integers stored as sent; no sign or range check is
     * made, so zero, negative or null values pass through unchanged.
     */
    @SerializedName("calendarEventViewPastEventsInDays")
    protected Integer calendarEventViewPastEventsInDays;

    @SerializedName("calendarEventViewFutureEventsInDays")
    protected Integer calendarEventViewFutureEventsInDays;

    /**
     * Boxed flag; null when absent, which callers must tell apart from false.
     */
    @SerializedName("doNotJoinUsers")
    protected Boolean doNotJoinUsers;

    /**
     * Free-form string map under extendedData; null when the key is absent, and the setter stores
     * the map reference as given.
     */
    @SerializedName("extendedData")
    protected Map<String, String> extendedData;

    /**
     * Parsed into the UnitSystem enum; a JSON value matching no constant name leaves the field
     * null.
     */
    @SerializedName("measurementSystem")
    protected UnitSystem measurementSystem;

    /**
     * Getters return the stored value as is, including null; no defaults are applied.
     */
    public String getFacilityId() {
        return facilityId;
    }

    /**
     * Setters return this, so a caller can build an instance in one chained expression, for
     * example new FacilityDetails().setFacilityId(id).setName(name).
     */
    public FacilityDetails setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public Boolean getIsChain() {
        return isChain;
    }

    public FacilityDetails setIsChain(Boolean isChain) {
        this.isChain = isChain;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public FacilityDetails setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getChainFacilityId() {
        return chainFacilityId;
    }

    public FacilityDetails setChainFacilityId(String chainFacilityId) {
        this.chainFacilityId = chainFacilityId;
        return this;
    }

    public String getName() {
        return name;
    }

    public FacilityDetails setName(String name) {
        this.name = name;
        return this;
    }

    public String getFacilityDescription() {
        return facilityDescription;
    }

    public FacilityDetails setFacilityDescription(String facilityDescription) {
        this.facilityDescription = facilityDescription;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public FacilityDetails setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getCity() {
        return city;
    }

    public FacilityDetails setCity(String city) {
        this.city = city;
        return this;
    }

    public String getZipCode() {
        return zipCode;
    }

    public FacilityDetails setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    public String getStateProvince() {
        return stateProvince;
    }

    public FacilityDetails setStateProvince(String stateProvince) {
        this.stateProvince = stateProvince;
        return this;
    }

    public String getWebSite() {
        return webSite;
    }

    public FacilityDetails setWebSite(String webSite) {
        this.webSite = webSite;
        return this;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public FacilityDetails setLanguageId(Integer languageId) {
        this.languageId = languageId;
        return this;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public FacilityDetails setCountryId(Integer countryId) {
        this.countryId = countryId;
        return this;
    }

    public String getIsoCountryName() {
        return isoCountryName;
    }

    public FacilityDetails setIsoCountryName(String isoCountryName) {
        this.isoCountryName = isoCountryName;
        return this;
    }

    public Boolean getHasTrainingWizard() {
        return hasTrainingWizard;
    }

    public FacilityDetails setHasTrainingWizard(Boolean hasTrainingWizard) {
        this.hasTrainingWizard = hasTrainingWizard;
        return this;
    }

    public Boolean getHasChallenges() {
        return hasChallenges;
    }

    public FacilityDetails setHasChallenges(Boolean hasChallenges) {
        this.hasChallenges = hasChallenges;
        return this;
    }

    public Boolean getHasCoach() {
        return hasCoach;
    }

    public FacilityDetails setHasCoach(Boolean hasCoach) {
        this.hasCoach = hasCoach;
        return this;
    }

    public Boolean getHasSelf() {
        return hasSelf;
    }

    public FacilityDetails setHasSelf(Boolean hasSelf) {
        this.hasSelf = hasSelf;
        return this;
    }

    public Double getLatitude() {
        return latitude;
    }

    public FacilityDetails setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public Double getLongitude() {
        return longitude;
    }

    public FacilityDetails setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public Boolean getHasPrivateAccount() {
        return hasPrivateAccount;
    }

    public FacilityDetails setHasPrivateAccount(Boolean hasPrivateAccount) {
        this.hasPrivateAccount = hasPrivateAccount;
        return this;
    }

    public String getDomain() {
        return domain;
    }

    public FacilityDetails setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public FacilityDetails setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        return this;
    }

    public String getFacebookLogoUrl() {
        return facebookLogoUrl;
    }

    public FacilityDetails setFacebookLogoUrl(String facebookLogoUrl) {
        this.facebookLogoUrl = facebookLogoUrl;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public FacilityDetails setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public FacilityDetails setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public FacilityDetails setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public FacilityDetails setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getTimeZoneWindowsId() {
        return timeZoneWindowsId;
    }

    public FacilityDetails setTimeZoneWindowsId(String timeZoneWindowsId) {
        this.timeZoneWindowsId = timeZoneWindowsId;
        return this;
    }

    public Integer getTimeZoneId() {
        return timeZoneId;
    }

    public FacilityDetails setTimeZoneId(Integer timeZoneId) {
        this.timeZoneId = timeZoneId;
        return this;
    }

    public String getExternalId() {
        return externalId;
    }

    public FacilityDetails setExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public FacilityDetails setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public Integer getCalendarEventViewPastEventsInDays() {
        return calendarEventViewPastEventsInDays;
    }

    public FacilityDetails setCalendarEventViewPastEventsInDays(Integer calendarEventViewPastEventsInDays) {
        this.calendarEventViewPastEventsInDays = calendarEventViewPastEventsInDays;
        return this;
    }

    public Integer getCalendarEventViewFutureEventsInDays() {
        return calendarEventViewFutureEventsInDays;
    }

    public FacilityDetails setCalendarEventViewFutureEventsInDays(Integer calendarEventViewFutureEventsInDays) {
        this.calendarEventViewFutureEventsInDays = calendarEventViewFutureEventsInDays;
        return this;
    }

    public Boolean getDoNotJoinUsers() {
        return doNotJoinUsers;
    }

    public FacilityDetails setDoNotJoinUsers(Boolean doNotJoinUsers) {
        this.doNotJoinUsers = doNotJoinUsers;
        return this;
    }

    /**
     * Returns the same map instance the field holds, so changes made through it show up in this
     * object.
     */
    public Map<String, String> getExtendedData() {
        return extendedData;
    }

    /**
     * Keeps the caller's map reference; later edits to that map are visible here.
     */
    public FacilityDetails setExtendedData(Map<String, String> extendedData) {
        this.extendedData = extendedData;
        return this;
    }

    /**
     * Null when the JSON had no measurementSystem value or one matching no UnitSystem constant.
     */
    public UnitSystem getMeasurementSystem() {
        return measurementSystem;
    }

    public FacilityDetails setMeasurementSystem(UnitSystem measurementSystem) {
        this.measurementSystem = measurementSystem;
        return this;
    }
}
