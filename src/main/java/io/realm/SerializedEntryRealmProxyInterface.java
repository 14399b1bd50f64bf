/*
 * Declares get and set pairs for three SerializedEntry fields: a String id, a String recentType
 * and a byte array data.
 */
package io.realm;

/**
 * Field accessors of SerializedEntry that the Realm store reads and writes (generated model interface).
 */
public interface SerializedEntryRealmProxyInterface {
    void realmSet$recentType(String value);
    String realmGet$id();
    void realmSet$id(String value);
    byte[] realmGet$data();
    void realmSet$data(byte[] value);
    String realmGet$recentType();
}
