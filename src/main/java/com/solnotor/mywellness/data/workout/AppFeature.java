/*
 * Lists application features as constants whose stored string matches the constant name, so
 * toString and name() yield identical text for every value.
 */
package com.solnotor.mywellness.data.workout;

/*
* Enumeration that describes an application feature
*/
public enum AppFeature {
    Login("Login"),
    ManagementSystem("ManagementSystem"),
    WellnessSystem("WellnessSystem"),
    Activity("Activity"),
    WorkoutSession("WorkoutSession"),
    TgMobileApp("TgMobileApp"),
    Geolocalizzazione("Geolocalizzazione"),
    _Undefined("_Undefined");

    /**
     * Gson's default enum adapter writes name() rather than toString, and the two agree here only
     * because each string equals its name.
     */
    private final String mValue;
    private AppFeature(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
