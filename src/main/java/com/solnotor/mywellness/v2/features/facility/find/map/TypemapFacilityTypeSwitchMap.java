package com.solnotor.mywellness.v2.features.facility.find.map;

import com.solnotor.mywellness.v2.data.user.local.model.facility.FacilityType;

/* Maps FacilityType ordinals to switch case indices. */
public final class TypemapFacilityTypeSwitchMap {
    /**
     * Indexed by FacilityType ordinal; any type not assigned below keeps 0, which a switch on this
     * table treats as its default branch.
     */
    public static final int[] $SwitchMap$com$solnotor$mywellness$v2$data$user$local$model$facility$FacilityType;

    static {
        // Length follows values() at class load, so new FacilityType constants get a zeroed slot
        // instead of an index out of bounds.
        int[] iArr = new int[FacilityType.values().length];
        $SwitchMap$com$solnotor$mywellness$v2$data$user$local$model$facility$FacilityType = iArr;
        // Numbering begins at 1, leaving 0 for unmapped types; the numbers are independent of the
        // ordinals, so reordering the enum is harmless.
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
