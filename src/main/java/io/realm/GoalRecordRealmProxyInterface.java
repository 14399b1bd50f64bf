/*
 * Declares get and set pairs for a uuid string, a byte-array payload and a boolean active flag,
 * which a proxy implements.
 */
package io.realm;

/**
 * Field accessors of GoalRecord that the Realm store reads and writes (generated model interface).
 */
public interface GoalRecordRealmProxyInterface {
    String realmGet$uuid();
    void realmSet$uuid(String value);
    byte[] realmGet$payload();
    void realmSet$payload(byte[] value);
    void realmSet$active(boolean value);
    boolean realmGet$active();
}
