package com.solnotor.mywellness.data.workout;

/**
 * Units of measure of a workout property; constant names equal their strings, which Gson reads and writes.
 */
public enum UnitOfMeasure {
    Sec("Sec"),
    Minute("Minute"),
    Meter("Meter"),
    Km("Km"),
    Mile("Mile"),
    Feet("Feet"),
    Inches("Inches"),
    Cm("Cm"),
    Kg("Kg"),
    Lbs("Lbs"),
    LbsIsoWeight("LbsIsoWeight"),
    Plates("Plates"),
    Level("Level"),
    Move("Move"),
    Number("Number"),
    Kcal("Kcal"),
    KCAL_H("KCAL_H"),
    Mets("Mets"),
    Watt("Watt"),
    Rpm("Rpm"),
    Spm("Spm"),
    Bpm("Bpm"),
    Km_h("Km_h"),
    Mile_H("Mile_H"),
    MinKm("MinKm"),
    MinMile("MinMile"),
    Min_500m("Min_500m"),
    Sec_500m("Sec_500m"),
    Mile_tth("Mile_tth"),
    MlKgMin("MlKgMin"),
    _Undefined("_Undefined");

    private final String mValue;
    private UnitOfMeasure(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
