/*
 * Declares get and set accessors for ProfileRecord's String uuid and its byte array payload.
 */
package io.realm;

/**
 * Field accessors of ProfileRecord that the Realm store reads and writes (generated model interface).
 */
public interface ProfileRecordRealmProxyInterface {
    String realmGet$uuid();
    void realmSet$uuid(String value);
    byte[] realmGet$payload();
    void realmSet$payload(byte[] value);
}
