package io.realm;

/**
 * Field accessors of TrainingPlan that the Realm store reads and writes (generated model interface).
 */
public interface b1 extends LogBookItemRealmInterface {
    long B6();
    String C4();
    long G();
    String O4();
    void T0(String summary);
    void V2(String title);
    void W(long startMillis);
    String a();
    void b(String planId);
    String c();
    void d(String ownerId);
    void j6(String notes);
    void k5(long endMillis);
    void r5(RealmList steps);
    void r6(String status);
    String u3();
    RealmList w6();
    String z0();

    // The same accessors under the column names of its proxy, LogBookItemRealmProxy.
    default String getId() { return a(); }
    default void setId(String value) { b(value); }
    default String getCloudId() { return c(); }
    default void setCloudId(String value) { d(value); }
    default long getTimeStamp() { return G(); }
    default void setTimeStamp(long value) { W(value); }
    default String getTimeStampText() { return C4(); }
    default void setTimeStampText(String value) { V2(value); }
    default String getItemType() { return z0(); }
    default void setItemType(String value) { r6(value); }
    default long getSyncTimeStamp() { return B6(); }
    default void setSyncTimeStamp(long value) { k5(value); }
    default String getSyncTimeStampString() { return O4(); }
    default void setSyncTimeStampString(String value) { T0(value); }
    default String getRawData() { return u3(); }
    default void setRawData(String value) { j6(value); }
    @SuppressWarnings("unchecked")
    default RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> getTypeKeys() { return w6(); }
    default void setTypeKeys(RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> value) { r5(value); }
}
