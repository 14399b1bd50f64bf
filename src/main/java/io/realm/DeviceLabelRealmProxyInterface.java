/*
 * Declares accessors for an int position and a String label. getId, setId, getRawData and
 * setRawData are default methods that only delegate to them, so either name reaches the same
 * stored value.
 */
package io.realm;

/**
 * Field accessors of DeviceLabel that the Realm store reads and writes (generated model interface),
 * and the same accessors under the names its proxy LanguageRealmProxy uses.
 */
public interface DeviceLabelRealmProxyInterface {
    void realmSet$position(int value);
    int realmGet$position();
    String realmGet$label();
    void realmSet$label(String value);

    default int getId() { return realmGet$position(); }
    default void setId(int value) { realmSet$position(value); }
    default String getRawData() { return realmGet$label(); }
    default void setRawData(String value) { realmSet$label(value); }
}
