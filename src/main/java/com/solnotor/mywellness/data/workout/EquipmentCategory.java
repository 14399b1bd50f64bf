/*
 * Enumerates equipment categories, each constant storing a string identical to its name that
 * toString hands back unchanged.
 */
package com.solnotor.mywellness.data.workout;

public enum EquipmentCategory {
    NoEquipment("NoEquipment"),
    Accessories("Accessories"),
    CardioEquipment("CardioEquipment"),
    ConventionalCables("ConventionalCables"),
    Flexability("Flexability"),
    FreeWeights("FreeWeights"),
    Kinesis("Kinesis"),
    PlateLoadedMachines("PlateLoadedMachines"),
    SelectorizedMachines("SelectorizedMachines"),
    Omnia("Omnia"),
    Outrace("Outrace"),
    _Undefined("_Undefined");

    /**
     * Keeping this text equal to the constant name keeps toString consistent with name() and with
     * Gson's default enum output.
     */
    private final String mValue;
    private EquipmentCategory(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
