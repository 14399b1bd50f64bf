/*
 * Names the kinds of customer as enum constants, each holding a string identical to its constant
 * name that toString returns.
 */
package com.solnotor.mywellness.data.workout;

public enum CustomerType {
    Private("Private"),
    HomeEquipmentReseller("HomeEquipmentReseller"),
    PrivateClub("PrivateClub"),
    SchoolAndUniversity("SchoolAndUniversity"),
    MilitaryUniformService("MilitaryUniformService"),
    PublicAuthority("PublicAuthority"),
    HotelAndResort("HotelAndResort"),
    CorporateClub("CorporateClub"),
    SportClubAndAssociation("SportClubAndAssociation"),
    Spa("Spa"),
    MedicalAndHealth("MedicalAndHealth"),
    Residential("Residential"),
    Cruise("Cruise"),
    ManagementCompanyAndContract("ManagementCompanyAndContract"),
    LeisureClub("LeisureClub"),
    BoutiqueFitnessStudio("BoutiqueFitnessStudio"),
    TGEmployeeAndAgent("TGEmployeeAndAgent"),
    LeasingCompany("LeasingCompany"),
    OutdoorPlace("OutdoorPlace"),
    /**
     * _Undefined is an ordinary constant like the others, and nothing in this enum picks it
     * automatically for an unrecognised value.
     */
    _Undefined("_Undefined");

    /**
     * Gson's default enum handling uses the constant name, not toString, so a new constant whose
     * string differs from its name would print differently from how it serializes.
     */
    private final String mValue;
    private CustomerType(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
