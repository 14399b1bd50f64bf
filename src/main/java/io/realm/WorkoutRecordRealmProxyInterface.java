/*
 * Declares a getter and a setter for each of WorkoutRecord's five persisted fields: three String,
 * one byte array and one int. A proxy class implements them against the stored row.
 */
package io.realm;

/**
 * Field accessors of WorkoutRecord that the Realm store reads and writes (generated model interface).
 */
public interface WorkoutRecordRealmProxyInterface {
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$description();
    String realmGet$uuid();
    void realmSet$uuid(String value);
    byte[] realmGet$payload();
    void realmSet$payload(byte[] value);
    int realmGet$repetitions();
    void realmSet$repetitions(int value);
    void realmSet$description(String value);
}
