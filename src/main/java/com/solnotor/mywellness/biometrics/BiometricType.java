/*
 * Biometric kinds referenced by the type fields of BiometricDescriptor, DescriptorConstraints,
 * IdealRange and DetailedBiometricMeasurement. Gson maps each JSON string to the constant with
 * exactly that name, so the constant names are the wire values and must keep their spelling as
 * written. The string given to each constructor is read back only by toString. Every constant
 * passes its own name as that string, so toString and name() return the same text.
 */
package com.solnotor.mywellness.biometrics;

/**
 * A JSON string that matches no constant deserializes to null rather than to _Undefined. Any new
 * type string in the payload therefore yields null fields until a constant with that exact name is
 * added here.
 */
public enum BiometricType {

    /**
     * Constant order sets ordinal() and the order of values(). Gson writes and reads names, not
     * ordinals, so inserting a constant anywhere keeps the JSON compatible but shifts every later
     * ordinal.
     */
    CustomType("CustomType"),
    UserWeight("UserWeight"),
    HrAtRest("HrAtRest"),
    FCMax("FCMax"),
    FatMassPercentace("FatMassPercentace"),
    UserHeight("UserHeight"),
    WeistCircumference("WeistCircumference"),
    DiastolicBloodPressure("DiastolicBloodPressure"),
    SystolicBloodPressure("SystolicBloodPressure"),
    TotalCholesterol("TotalCholesterol"),
    HDL("HDL"),
    LDL("LDL"),
    Glucose("Glucose"),
    Triglycerides("Triglycerides"),
    BMI("BMI"),
    GlycatedHaemoglobin("GlycatedHaemoglobin"),
    FatFreeMass("FatFreeMass"),
    BMR("BMR"),
    MuscleMass("MuscleMass"),
    FatMass("FatMass"),
    MuscleScore("MuscleScore"),
    BoneMass("BoneMass"),
    TotalBodyWater("TotalBodyWater"),
    TotalBodyWaterPerc("TotalBodyWaterPerc"),
    IntraCellularWater("IntraCellularWater"),
    ExtraCellularWater("ExtraCellularWater"),
    ExtraCellularWaterPerc("ExtraCellularWaterPerc"),
    StandardBodyWeight("StandardBodyWeight"),
    DegreeOfObesityPerc("DegreeOfObesityPerc"),
    StandardFatPerc("StandardFatPerc"),
    StandardMuscleMassPerc("StandardMuscleMassPerc"),
    VisceralFatRating("VisceralFatRating"),
    LegMuscleScore("LegMuscleScore"),
    BasalMetabolicRateScore("BasalMetabolicRateScore"),
    MetabolicAge("MetabolicAge"),
    MuscleMassBalanceArm("MuscleMassBalanceArm"),
    MuscleMassBalanceLeg("MuscleMassBalanceLeg"),
    /**
     * Each body part in this block repeats the same six suffixes in the same order: FatPerc,
     * FatMass, FatFreeMass, MuscleMass, FatPercScore, MuscleMassScore. The parts run RightLeg,
     * LeftLeg, RightArm, LeftArm, then Trunk.
     */
    RightLegFatPerc("RightLegFatPerc"),
    RightLegFatMass("RightLegFatMass"),
    RightLegFatFreeMass("RightLegFatFreeMass"),
    RightLegMuscleMass("RightLegMuscleMass"),
    RightLegFatPercScore("RightLegFatPercScore"),
    RightLegMuscleMassScore("RightLegMuscleMassScore"),
    LeftLegFatPerc("LeftLegFatPerc"),
    LeftLegFatMass("LeftLegFatMass"),
    LeftLegFatFreeMass("LeftLegFatFreeMass"),
    LeftLegMuscleMass("LeftLegMuscleMass"),
    LeftLegFatPercScore("LeftLegFatPercScore"),
    LeftLegMuscleMassScore("LeftLegMuscleMassScore"),
    RightArmFatPerc("RightArmFatPerc"),
    RightArmFatMass("RightArmFatMass"),
    RightArmFatFreeMass("RightArmFatFreeMass"),
    RightArmMuscleMass("RightArmMuscleMass"),
    RightArmFatPercScore("RightArmFatPercScore"),
    RightArmMuscleMassScore("RightArmMuscleMassScore"),
    LeftArmFatPerc("LeftArmFatPerc"),
    LeftArmFatMass("LeftArmFatMass"),
    LeftArmFatFreeMass("LeftArmFatFreeMass"),
    LeftArmMuscleMass("LeftArmMuscleMass"),
    LeftArmFatPercScore("LeftArmFatPercScore"),
    LeftArmMuscleMassScore("LeftArmMuscleMassScore"),
    TrunkFatPerc("TrunkFatPerc"),
    TrunkFatMass("TrunkFatMass"),
    TrunkFatFreeMass("TrunkFatFreeMass"),
    TrunkMuscleMass("TrunkMuscleMass"),
    TrunkFatPercScore("TrunkFatPercScore"),
    TrunkMuscleMassScore("TrunkMuscleMassScore"),
    SoftLeanMass("SoftLeanMass"),
    SkeletalMuscleMass("SkeletalMuscleMass"),
    WaistHipRatio("WaistHipRatio"),
    /**
     * This group runs RightLeg, LeftLeg, RightArm, LeftArm, Trunk. The FatMassPercOfIdeal group
     * further down runs RightArm, LeftArm, RightLeg, LeftLeg, Trunk, so pair the two groups by
     * name, not by position.
     */
    FatFreeMassPercOfIdealRightLeg("FatFreeMassPercOfIdealRightLeg"),
    FatFreeMassPercOfIdealLeftLeg("FatFreeMassPercOfIdealLeftLeg"),
    FatFreeMassPercOfIdealRightArm("FatFreeMassPercOfIdealRightArm"),
    FatFreeMassPercOfIdealLeftArm("FatFreeMassPercOfIdealLeftArm"),
    FatFreeMassPercOfIdealTrunk("FatFreeMassPercOfIdealTrunk"),
    BoneMineralContent("BoneMineralContent"),
    Protein("Protein"),
    Minerals("Minerals"),
    BodyCellMass("BodyCellMass"),
    VFL("VFL"),
    ECWonTBW("ECWonTBW"),
    TargetWeight("TargetWeight"),
    WeightControl("WeightControl"),
    BFMControl("BFMControl"),
    FFMControl("FFMControl"),
    InBodyScore("InBodyScore"),
    NeckCircumference("NeckCircumference"),
    ChestCircumference("ChestCircumference"),
    AbdomenCircumference("AbdomenCircumference"),
    HipCircumference("HipCircumference"),
    RightArmCircumference("RightArmCircumference"),
    LeftArmCircumference("LeftArmCircumference"),
    RightThighCircumference("RightThighCircumference"),
    LeftThighCircumference("LeftThighCircumference"),
    RightArmMuscleCircumference("RightArmMuscleCircumference"),
    LeftArmMuscleCircumference("LeftArmMuscleCircumference"),
    ChestMuscleCircumference("ChestMuscleCircumference"),
    HipMuscleCircumference("HipMuscleCircumference"),
    RightThighMuscleCircumference("RightThighMuscleCircumference"),
    LeftThighMuscleCircumference("LeftThighMuscleCircumference"),
    /**
     * The fat-thickness constants do not follow the body-part order of the circumference rows
     * above, so match them by name.
     */
    RightArmFatThickness("RightArmFatThickness"),
    LeftThighFatThickness("LeftThighFatThickness"),
    LeftArmFatThickness("LeftArmFatThickness"),
    ChestFatThickness("ChestFatThickness"),
    AbdomenFatThickness("AbdomenFatThickness"),
    RightThighFatThickness("RightThighFatThickness"),
    GrowthScore("GrowthScore"),
    ChildObesityDegree("ChildObesityDegree"),
    ObesityDegree("ObesityDegree"),
    MeanArteryPressure("MeanArteryPressure"),
    PulsePressure("PulsePressure"),
    RatePressureProduct("RatePressureProduct"),
    FatMassPercOfIdealRightArm("FatMassPercOfIdealRightArm"),
    FatMassPercOfIdealLeftArm("FatMassPercOfIdealLeftArm"),
    FatMassPercOfIdealRightLeg("FatMassPercOfIdealRightLeg"),
    FatMassPercOfIdealLeftLeg("FatMassPercOfIdealLeftLeg"),
    FatMassPercOfIdealTrunk("FatMassPercOfIdealTrunk"),
    VisceralFatArea("VisceralFatArea"),
    TBWOnFFM("TBWOnFFM"),
    DryLeanMass("DryLeanMass"),
    /**
     * The SegmentalBodyWater, Segmental_ICW_ and Segmental_ECW_ groups each list their suffixes in
     * the order RA, LA, TR, RL, LL.
     */
    SegmentalBodyWaterRA("SegmentalBodyWaterRA"),
    SegmentalBodyWaterLA("SegmentalBodyWaterLA"),
    SegmentalBodyWaterTR("SegmentalBodyWaterTR"),
    SegmentalBodyWaterRL("SegmentalBodyWaterRL"),
    SegmentalBodyWaterLL("SegmentalBodyWaterLL"),
    ECWOnTBWmRA("ECWOnTBWmRA"),
    ECWOnTBWmLA("ECWOnTBWmLA"),
    ECWOnTBWmTR("ECWOnTBWmTR"),
    ECWOnTBWmRL("ECWOnTBWmRL"),
    ECWOnTBWmLLL("ECWOnTBWmLLL"),
    Segmental_ICW_RA("Segmental_ICW_RA"),
    Segmental_ICW_LA("Segmental_ICW_LA"),
    Segmental_ICW_TR("Segmental_ICW_TR"),
    Segmental_ICW_RL("Segmental_ICW_RL"),
    Segmental_ICW_LL("Segmental_ICW_LL"),
    Segmental_ECW_RA("Segmental_ECW_RA"),
    Segmental_ECW_LA("Segmental_ECW_LA"),
    Segmental_ECW_TR("Segmental_ECW_TR"),
    Segmental_ECW_RL("Segmental_ECW_RL"),
    Segmental_ECW_LL("Segmental_ECW_LL"),
    UserHeightInches("UserHeightInches"),
    /**
     * The Rm1 constants and the Rm1ArtisCircuit_ group below have no shared field or grouping in
     * this enum. Selecting them as a set means listing them or checking the name prefix.
     */
    Rm1Pectorals("Rm1Pectorals"),
    Rm1Back("Rm1Back"),
    Rm1Legs("Rm1Legs"),
    Vo2Max("Vo2Max"),
    PowerThreshold("PowerThreshold"),
    RpmThreshold("RpmThreshold"),
    TrainingExpertise("TrainingExpertise"),
    RowingMaxPower("RowingMaxPower"),
    RowingSplit("RowingSplit"),
    ReactivityIndex("ReactivityIndex"),
    MobilityIndex("MobilityIndex"),
    BalanceIndex("BalanceIndex"),
    EnergyExpenditure("EnergyExpenditure"),
    CrudeFatMass("CrudeFatMass"),
    DryLeanMassPerc("DryLeanMassPerc"),
    Flexability("Flexability"),
    PushUpTest("PushUpTest"),
    PlankTest("PlankTest"),
    DA_Run2400("DA_Run2400"),
    DA_StabilityAndCore("DA_StabilityAndCore"),
    DA_SquatLegPress("DA_SquatLegPress"),
    DA_ShoulderPress("DA_ShoulderPress"),
    DA_PullUp("DA_PullUp"),
    DA_CoreStability("DA_CoreStability"),
    DA_SpeedAgility("DA_SpeedAgility"),
    DA_ProAgilityTest("DA_ProAgilityTest"),
    DA_SprintScore5_10_15("DA_SprintScore5_10_15"),
    DA_Overall("DA_Overall"),
    DA_MilitarySpecificTest("DA_MilitarySpecificTest"),
    /**
     * This shares its suffix with the DefensieConditieProef constants of DescriptorCategory and
     * DescriptorSubCategory. These are three separate enums, and nothing here links a type to a
     * category.
     */
    DA_DefensieConditieProef("DA_DefensieConditieProef"),
    DA_Run12min("DA_Run12min"),
    DA_PushUps("DA_PushUps"),
    DA_SitUps("DA_SitUps"),
    Rm1ArtisCircuit_ChestPress("Rm1ArtisCircuit_ChestPress"),
    Rm1ArtisCircuit_LegCurl("Rm1ArtisCircuit_LegCurl"),
    Rm1ArtisCircuit_LegExtension("Rm1ArtisCircuit_LegExtension"),
    Rm1ArtisCircuit_LegPress("Rm1ArtisCircuit_LegPress"),
    Rm1ArtisCircuit_LowRow("Rm1ArtisCircuit_LowRow"),
    Rm1ArtisCircuit_LowerBack("Rm1ArtisCircuit_LowerBack"),
    Rm1ArtisCircuit_ShoulderPress("Rm1ArtisCircuit_ShoulderPress"),
    Rm1ArtisCircuit_TotalAbdominal("Rm1ArtisCircuit_TotalAbdominal"),
    Rm1ArtisCircuit_VerticalTraction("Rm1ArtisCircuit_VerticalTraction"),
    _Undefined("_Undefined");

    /**
     * Set once per constant during class initialization and never changed.
     */
    private final String mValue;

    /**
     * Enum constructors are implicitly private, so only the constant list above can call this.
     */
    BiometricType(String value)
    {
        mValue = value;
    }

    /**
     * Gson does not call toString when serializing enums, so changing a constant's string alters
     * display text but not JSON.
     */
    @Override
    public String toString()
    {
        return mValue;
    }
}
