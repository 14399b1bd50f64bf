/*
 * Declares an accessor pair for a url string and one for a RealmList of SetEntry items. setCodes
 * takes the whole list as its new value.
 */
package io.realm;

/**
 * The column accessors of WorkoutGroup that its generated proxy, EquipmentTagRealmProxy, reads and
 * overrides (the columns of "EquipmentTagRealm").
 */
public interface EquipmentTagRealmInterface {
    String getUrl();
    void setUrl(String value);
    RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> getCodes();
    void setCodes(RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> value);
}
