package io.realm;

/**
 * Field accessors of WorkoutGroup that the Realm store reads and writes (generated model interface).
 */
public interface p1 extends EquipmentTagRealmInterface {
    RealmList m6();
    void c1(RealmList sets);
    void y(String name);
    String q();

    // The same accessors under the column names of its proxy, EquipmentTagRealmProxy.
    default String getUrl() { return q(); }
    default void setUrl(String value) { y(value); }
    @SuppressWarnings("unchecked")
    default RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> getCodes() { return m6(); }
    default void setCodes(RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> value) { c1(value); }
}
