/*
 * Enum of twenty-two result codes, among them Created, CreatedButFailedToAssignMWKey,
 * EmailAlreadyUsed and CaptchaNotValid, plus _Undefined.
 */
package com.solnotor.mywellness.api.model;

public enum RegistrationResult {
    NoMatchingUser("NoMatchingUser"),
    ParentEmailMandatory("ParentEmailMandatory"),
    CountryNotValid("CountryNotValid"),
    PolicyMustBeAccepted("PolicyMustBeAccepted"),
    EmailAlreadyUsed("EmailAlreadyUsed"),
    ProfessionalMatching("ProfessionalMatching"),
    MatchingUsers("MatchingUsers"),
    UserAlreadyRegistered("UserAlreadyRegistered"),
    CreationFailed("CreationFailed"),
    CaptchaNotValid("CaptchaNotValid"),
    FacilityNotValid("FacilityNotValid"),
    Created("Created"),
    CreatedButFailedToAssignMWKey("CreatedButFailedToAssignMWKey"),
    IntegrationDisabled("IntegrationDisabled"),
    ApiKeyNotValid("ApiKeyNotValid"),
    ReturnUrlNotTrusted("ReturnUrlNotTrusted"),
    ExternalIdAlreadyUsed("ExternalIdAlreadyUsed"),
    PermanentTokenNotValid("PermanentTokenNotValid"),
    ClientApplicationNotValid("ClientApplicationNotValid"),
    RegistrationDomainNotValid("RegistrationDomainNotValid"),
    UseAgeNotValid("UseAgeNotValid"),
    _Undefined("_Undefined");

    private final String mValue;

    RegistrationResult(String value) {
        this.mValue = value;
    }

    /**
     * toString returns the stored text, which equals name(), so Enum.valueOf on that text
     * round-trips, while any other text makes valueOf throw IllegalArgumentException.
     */
    @Override
    public String toString() {
        return this.mValue;
    }
}
