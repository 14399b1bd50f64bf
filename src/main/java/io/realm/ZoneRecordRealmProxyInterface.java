/*
 * Declares getter and setter pairs for a record's uuid string and its byte-array payload.
 */
package io.realm;

/**
 * Field accessors of ZoneRecord that the Realm store reads and writes (generated model interface).
 */
public interface ZoneRecordRealmProxyInterface {
    String realmGet$uuid();
    void realmSet$uuid(String value);
    byte[] realmGet$payload();
    void realmSet$payload(byte[] value);
}
