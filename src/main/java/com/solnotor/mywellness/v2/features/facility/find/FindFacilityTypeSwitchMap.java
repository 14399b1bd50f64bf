/*
 * Builds, once when the class is initialized, a table that turns each listed ClubType constant
 * into a fixed integer from 1 to 19. Callers read the public array at a constant's ordinal() and
 * branch on the integer.
 */
package com.solnotor.mywellness.v2.features.facility.find;

import com.solnotor.mywellness.v2.data.user.local.model.UserProfile.ClubType;

/* Maps FacilityType ordinals to switch case indices. */
public final class FindFacilityTypeSwitchMap {
    public static final int[] $SwitchMap$com$solnotor$mywellness$v2$data$user$local$model$facility$FacilityType;

    static {
        // Sizing by values().length gives every ClubType constant a slot, so no lookup by ordinal
        // goes out of bounds. Any constant not assigned below keeps the default 0.
        int[] iArr = new int[ClubType.values().length];
        $SwitchMap$com$solnotor$mywellness$v2$data$user$local$model$facility$FacilityType = iArr;
        // Slots are found through ordinal() when the class loads, so reordering the enum still
        // keeps each pairing. For example, Spa reads back 10 wherever it sits.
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
