/*
 * Declares accessors for a String uuid and a byte array payload. The default methods route
 * getCategory and setCategory to uuid, and getRawData and setRawData to payload, so both sets of
 * names read and write the same two values.
 */
package io.realm;

/**
 * Field accessors of SettingsRecord that the Realm store reads and writes (generated model interface).
 */
public interface SettingsRecordRealmProxyInterface extends PersonalRecordCategoryProxyInterface {
    String realmGet$uuid();
    byte[] realmGet$payload();
    void realmSet$uuid(String value);
    void realmSet$payload(byte[] value);

    // The same accessors under the names its proxy uses.
    default String getCategory() { return realmGet$uuid(); }
    default void setCategory(String value) { realmSet$uuid(value); }
    default byte[] getRawData() { return realmGet$payload(); }
    default void setRawData(byte[] value) { realmSet$payload(value); }
}
