package com.solnotor.mywellness.nfc.tag;

public enum CellEventListener {

    /**
     * the order of the values must not be changed because the value
     * in the header packet is set by the position of the enum value
     */

    Visio,
    /**
     * Declaration order is the wire value: getDeviceType maps the tag's "hk" number n to
     * values()[n - 1], so Visio is 1 and Minimal is 2.
     */
    Minimal,
    BoltIn,
    Nic,
    VisioWow,
    VisioSelf,
    WellnessExpert,
    MyWellnessDeviceReader,
    MyWellnessLink,
    NicFull,
    ThirdPartyDeviceReader,
    VisioSelfCustom,
    IpadFormaApp;

}
