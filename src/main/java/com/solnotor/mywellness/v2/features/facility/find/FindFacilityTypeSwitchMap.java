package com.solnotor.mywellness.v2.features.facility.find;

import com.solnotor.mywellness.v2.data.user.local.model.facility.FacilityType;

/* Maps FacilityType ordinals to switch case indices. */
public final class FindFacilityTypeSwitchMap {
    /**
     * Indexed by FacilityType ordinal; a type never assigned below reads 0, so a switch using this
     * table falls to its default branch for it.
     */
    public static final int[] $SwitchMap$com$solnotor$mywellness$v2$data$user$local$model$facility$FacilityType;

    static {
        // Sized from values() at class load, so a constant added to FacilityType still gets a slot
        // and reads 0 instead of throwing.
        int[] iArr = new int[FacilityType.values().length];
        $SwitchMap$com$solnotor$mywellness$v2$data$user$local$model$facility$FacilityType = iArr;
        // Case numbers start at 1 because 0 is kept for unmapped types; each number must stay
        // unique per type.
        iArr[FacilityType.PrivateClub.ordinal()] = 1;
        iArr[FacilityType.Private.ordinal()] = 2;
        iArr[FacilityType.HomeEquipmentReseller.ordinal()] = 3;
        iArr[FacilityType.SchoolAndUniversity.ordinal()] = 4;
        iArr[FacilityType.MilitaryUniformService.ordinal()] = 5;
        iArr[FacilityType.PublicAuthority.ordinal()] = 6;
        iArr[FacilityType.HotelAndResort.ordinal()] = 7;
        iArr[FacilityType.CorporateClub.ordinal()] = 8;
        iArr[FacilityType.SportClubAndAssociation.ordinal()] = 9;
        iArr[FacilityType.Spa.ordinal()] = 10;
        iArr[FacilityType.MedicalAndHealth.ordinal()] = 11;
        iArr[FacilityType.Residential.ordinal()] = 12;
        iArr[FacilityType.Cruise.ordinal()] = 13;
        iArr[FacilityType.ManagementCompanyAndContract.ordinal()] = 14;
        iArr[FacilityType.LeisureClub.ordinal()] = 15;
        iArr[FacilityType.BoutiqueFitnessStudio.ordinal()] = 16;
        iArr[FacilityType.TGEmployeeAndAgent.ordinal()] = 17;
        iArr[FacilityType.LeasingCompany.ordinal()] = 18;
        iArr[FacilityType.OutdoorPlace.ordinal()] = 19;
    }
}
