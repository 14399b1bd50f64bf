/*
 * Holds the same ClubType-to-integer table as FindFacilityTypeSwitchMap, with the same values 1 to
 * 19, filled once in a static initializer. Code in this package indexes the public array by a
 * constant's ordinal() and switches on the result.
 */
package com.solnotor.mywellness.v2.features.facility.find.map;

import com.solnotor.mywellness.v2.data.user.local.model.UserProfile.ClubType;

/* Maps FacilityType ordinals to switch case indices. */
public final class TypemapFacilityTypeSwitchMap {
    public static final int[] $SwitchMap$com$solnotor$mywellness$v2$data$user$local$model$facility$FacilityType;

    static {
        // One slot per ClubType constant, so any ordinal is a valid index. A constant with no
        // assignment here reads as 0, which matches none of the values 1 to 19.
        int[] iArr = new int[ClubType.values().length];
        $SwitchMap$com$solnotor$mywellness$v2$data$user$local$model$facility$FacilityType = iArr;
        // Each assignment resolves its slot through ordinal() at class load, not a fixed position.
        // For example, OutdoorPlace maps to 19 whatever its declared order.
        iArr[ClubType.PrivateClub.ordinal()] = 1;
        iArr[ClubType.Private.ordinal()] = 2;
        iArr[ClubType.HomeEquipmentReseller.ordinal()] = 3;
        iArr[ClubType.SchoolAndUniversity.ordinal()] = 4;
        iArr[ClubType.MilitaryUniformService.ordinal()] = 5;
        iArr[ClubType.PublicAuthority.ordinal()] = 6;
        iArr[ClubType.HotelAndResort.ordinal()] = 7;
        iArr[ClubType.CorporateClub.ordinal()] = 8;
        iArr[ClubType.SportClubAndAssociation.ordinal()] = 9;
        iArr[ClubType.Spa.ordinal()] = 10;
        iArr[ClubType.MedicalAndHealth.ordinal()] = 11;
        iArr[ClubType.Residential.ordinal()] = 12;
        iArr[ClubType.Cruise.ordinal()] = 13;
        iArr[ClubType.ManagementCompanyAndContract.ordinal()] = 14;
        iArr[ClubType.LeisureClub.ordinal()] = 15;
        iArr[ClubType.BoutiqueFitnessStudio.ordinal()] = 16;
        iArr[ClubType.TGEmployeeAndAgent.ordinal()] = 17;
        iArr[ClubType.LeasingCompany.ordinal()] = 18;
        iArr[ClubType.OutdoorPlace.ordinal()] = 19;
    }
}
