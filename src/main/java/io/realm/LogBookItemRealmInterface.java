/*
 * Declares paired getters and setters over one record. The string columns are id, cloud id,
 * timestamp text, item type, sync timestamp string and raw data. There are two long timestamps and
 * a RealmList of PlanStep elements. Every getter has a setter of the same value type, so code
 * written against the interface can both read and write each column.
 */
package io.realm;

/**
 * The column accessors of TrainingPlan that its generated proxy, LogBookItemRealmProxy, reads and
 * overrides (the columns of "LogBookItemRealm").
 */
public interface LogBookItemRealmInterface {
    String getId();
    void setId(String value);
    String getCloudId();
    void setCloudId(String value);
    long getTimeStamp();
    void setTimeStamp(long value);
    String getTimeStampText();
    void setTimeStampText(String value);
    String getItemType();
    void setItemType(String value);
    long getSyncTimeStamp();
    void setSyncTimeStamp(long value);
    String getSyncTimeStampString();
    void setSyncTimeStampString(String value);
    String getRawData();
    void setRawData(String value);
    RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> getTypeKeys();
    void setTypeKeys(RealmList<com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.PlanStep> value);
}
