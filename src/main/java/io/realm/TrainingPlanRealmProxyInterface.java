/*
 * Declares getter and setter pairs for a plan's id, owner, title, summary, notes, status, start
 * and end times, and a raw list of steps. Default methods then put each pair under a second name
 * that LogBookItemRealmInterface code uses. Every default method forwards straight to one
 * realmGet$ or realmSet$ accessor and keeps no state of its own. As a result, a value written
 * under either name is read back under both. For example, setTimeStamp(1000) makes both
 * getTimeStamp() and realmGet$startMillis() return 1000.
 */
package io.realm;

/**
 * Field accessors of TrainingPlan that the Realm store reads and writes (generated model interface).
 */
public interface TrainingPlanRealmProxyInterface extends LogBookItemRealmInterface {
    long realmGet$endMillis();
    String realmGet$title();
    long realmGet$startMillis();
    String realmGet$summary();
    void realmSet$summary(String value);
    void realmSet$title(String value);
    void realmSet$startMillis(long value);
    String realmGet$planId();
    void realmSet$planId(String value);
    String realmGet$ownerId();
    void realmSet$ownerId(String value);
    void realmSet$notes(String value);
    void realmSet$endMillis(long value);
    void realmSet$steps(RealmList value);
    void realmSet$status(String value);
    String realmGet$notes();
    /**
     * The steps list is raw because its element type is fixed only where it is exposed as
     * getTypeKeys.
     */
    RealmList realmGet$steps();
    String realmGet$status();

    // The same accessors under the column names of its proxy, LogBookItemRealmProxy.
    default String getId() { return realmGet$planId(); }
    default void setId(String value) { realmSet$planId(value); }
    default String getCloudId() { return realmGet$ownerId(); }
    default void setCloudId(String value) { realmSet$ownerId(value); }
    /**
     * The time stamp maps to startMillis, while the sync time stamp maps to endMillis, so the two
     * long values never share a field.
     */
    default long getTimeStamp() { return realmGet$startMillis(); }
    default void setTimeStamp(long value) { realmSet$startMillis(value); }
    /**
     * The text form of the time stamp is the plan title, not a formatted startMillis, so the two
     * can differ.
     */
    default String getTimeStampText() { return realmGet$title(); }
    default void setTimeStampText(String value) { realmSet$title(value); }
    default String getItemType() { return realmGet$status(); }
    default void setItemType(String value) { realmSet$status(value); }
    default long getSyncTimeStamp() { return realmGet$endMillis(); }
    default void setSyncTimeStamp(long value) { realmSet$endMillis(value); }
    default String getSyncTimeStampString() { return realmGet$summary(); }
    default void setSyncTimeStampString(String value) { realmSet$summary(value); }
    default String getRawData() { return realmGet$notes(); }
    default void setRawData(String value) { realmSet$notes(value); }
    /**
     * The raw steps list is returned as a list of PlanStep with no element check, and that
     * unchecked conversion is what the suppressed warning covers.
     */
    @SuppressWarnings("unchecked")
    default RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> getTypeKeys() { return realmGet$steps(); }
    default void setTypeKeys(RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> value) { realmSet$steps(value); }
}
