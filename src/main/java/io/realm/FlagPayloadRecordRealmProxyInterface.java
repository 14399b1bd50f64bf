/*
 * Declares the get and set pairs for the uuid string, byte-array payload and boolean flag that a
 * proxy implements.
 */
package io.realm;

/**
 * Field accessors of FlagPayloadRecord that the Realm store reads and writes (generated model interface).
 */
public interface FlagPayloadRecordRealmProxyInterface {
    String realmGet$uuid();
    void realmSet$uuid(String value);
    byte[] realmGet$payload();
    void realmSet$payload(byte[] value);
    boolean realmGet$flag();
    void realmSet$flag(boolean value);
}
