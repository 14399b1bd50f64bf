/*
 * Declares get and set accessors for a String uuid and a byte array payload, with no default
 * methods.
 */
package io.realm;

/**
 * Field accessors of DeviceRecord that the Realm store reads and writes (generated model interface).
 */
public interface DeviceRecordRealmProxyInterface {
    void realmSet$uuid(String value);
    String realmGet$uuid();
    byte[] realmGet$payload();
    void realmSet$payload(byte[] value);
}
