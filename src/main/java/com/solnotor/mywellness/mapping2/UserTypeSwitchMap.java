/*
 * Holds two lookup tables from ClubType ordinal to a small integer, both filled once in the static
 * block when the class loads. Both arrays are sized to ClubType.values().length, so any constant
 * without an assignment reads as 0. The two tables cover different sets of constants and so number
 * the same constant differently.
 */
package com.solnotor.mywellness.mapping2;

import com.solnotor.mywellness.v2.data.user.local.model.UserProfile.ClubType;

public final class UserTypeSwitchMap {
    /**
     * PrivateClub is not listed here, so ClubType.PrivateClub maps to 0. Private is 1 and
     * OutdoorPlace is 18.
     */
    public static final int[] clubTypeOrdinals;
    /**
     * Adds PrivateClub as label 1 and shifts every other listed type up by one: Private becomes 2
     * and OutdoorPlace becomes 19. A label read from one table therefore does not mean the same
     * type in the other.
     */
    public static final int[] clubTypeOrdinals2;

    static {
        int[] ordinals = new int[ClubType.values().length];
        clubTypeOrdinals = ordinals;
        ordinals[ClubType.Private.ordinal()] = 1;
        ordinals[ClubType.HomeEquipmentReseller.ordinal()] = 2;
        ordinals[ClubType.SchoolAndUniversity.ordinal()] = 3;
        ordinals[ClubType.MilitaryUniformService.ordinal()] = 4;
        ordinals[ClubType.PublicAuthority.ordinal()] = 5;
        ordinals[ClubType.HotelAndResort.ordinal()] = 6;
        ordinals[ClubType.CorporateClub.ordinal()] = 7;
        ordinals[ClubType.SportClubAndAssociation.ordinal()] = 8;
        ordinals[ClubType.Spa.ordinal()] = 9;
        ordinals[ClubType.MedicalAndHealth.ordinal()] = 10;
        ordinals[ClubType.Residential.ordinal()] = 11;
        ordinals[ClubType.Cruise.ordinal()] = 12;
        ordinals[ClubType.ManagementCompanyAndContract.ordinal()] = 13;
        ordinals[ClubType.LeisureClub.ordinal()] = 14;
        ordinals[ClubType.BoutiqueFitnessStudio.ordinal()] = 15;
        ordinals[ClubType.TGEmployeeAndAgent.ordinal()] = 16;
        ordinals[ClubType.LeasingCompany.ordinal()] = 17;
        ordinals[ClubType.OutdoorPlace.ordinal()] = 18;
        // Allocated as a separate array instead of reusing the first one, so the two numberings
        // stay independent of each other.
        int[] ordinalsWithPrivateClub = new int[ClubType.values().length];
        clubTypeOrdinals2 = ordinalsWithPrivateClub;
        ordinalsWithPrivateClub[ClubType.PrivateClub.ordinal()] = 1;
        ordinalsWithPrivateClub[ClubType.Private.ordinal()] = 2;
        ordinalsWithPrivateClub[ClubType.HomeEquipmentReseller.ordinal()] = 3;
        ordinalsWithPrivateClub[ClubType.SchoolAndUniversity.ordinal()] = 4;
        ordinalsWithPrivateClub[ClubType.MilitaryUniformService.ordinal()] = 5;
        ordinalsWithPrivateClub[ClubType.PublicAuthority.ordinal()] = 6;
        ordinalsWithPrivateClub[ClubType.HotelAndResort.ordinal()] = 7;
        ordinalsWithPrivateClub[ClubType.CorporateClub.ordinal()] = 8;
        ordinalsWithPrivateClub[ClubType.SportClubAndAssociation.ordinal()] = 9;
        ordinalsWithPrivateClub[ClubType.Spa.ordinal()] = 10;
        ordinalsWithPrivateClub[ClubType.MedicalAndHealth.ordinal()] = 11;
        ordinalsWithPrivateClub[ClubType.Residential.ordinal()] = 12;
        ordinalsWithPrivateClub[ClubType.Cruise.ordinal()] = 13;
        ordinalsWithPrivateClub[ClubType.ManagementCompanyAndContract.ordinal()] = 14;
        ordinalsWithPrivateClub[ClubType.LeisureClub.ordinal()] = 15;
        ordinalsWithPrivateClub[ClubType.BoutiqueFitnessStudio.ordinal()] = 16;
        ordinalsWithPrivateClub[ClubType.TGEmployeeAndAgent.ordinal()] = 17;
        ordinalsWithPrivateClub[ClubType.LeasingCompany.ordinal()] = 18;
        ordinalsWithPrivateClub[ClubType.OutdoorPlace.ordinal()] = 19;
    }
}
