/*
 * Declares WorkoutGroup's two persisted accessor pairs, a String name and a raw RealmList of sets.
 * It adds default methods getUrl, setUrl, getCodes and setCodes that forward to those pairs. The
 * defaults hold no state of their own: whatever class implements realmGet$name and realmGet$sets
 * decides where url and codes are really read and written.
 */
package io.realm;

/**
 * Field accessors of WorkoutGroup that the Realm store reads and writes (generated model interface).
 */
public interface WorkoutGroupRealmProxyInterface extends EquipmentTagRealmInterface {
    RealmList realmGet$sets();
    void realmSet$sets(RealmList value);
    void realmSet$name(String value);
    String realmGet$name();

    // The same accessors under the column names of its proxy, EquipmentTagRealmProxy.
    default String getUrl() { return realmGet$name(); }
    default void setUrl(String value) { realmSet$name(value); }
    /**
     * realmGet$sets returns a raw RealmList, so returning it as a list of SetEntry is an unchecked
     * conversion; the annotation only silences that warning, and no element type is checked at
     * runtime.
     */
    @SuppressWarnings("unchecked")
    default RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> getCodes() { return realmGet$sets(); }
    /**
     * Stores the typed list through the raw setter, so setCodes and realmSet$sets always write the
     * same field.
     */
    default void setCodes(RealmList<com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SetEntry> value) { realmSet$sets(value); }
}
