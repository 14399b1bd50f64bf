/*
 * Declares a getter and a setter for each of WorkoutSummary's ten persisted fields: seven int, two
 * long and one String. The methods are not listed in pairs, yet a proxy class must implement both
 * halves of every field, and the String one is the only accessor pair with a reference type.
 */
package io.realm;

/**
 * Field accessors of WorkoutSummary that the Realm store reads and writes (generated model interface).
 */
public interface WorkoutSummaryRealmProxyInterface {
    void realmSet$recordId(int value);
    int realmGet$weekKey();
    int realmGet$monthKey();
    int realmGet$sequence();
    void realmSet$weekKey(int value);
    long realmGet$timestamp();
    long realmGet$startTime();
    void realmSet$monthKey(int value);
    int realmGet$recordId();
    int realmGet$score();
    int realmGet$userId();
    void realmSet$userId(int value);
    void realmSet$note(String value);
    int realmGet$repeatCount();
    void realmSet$score(int value);
    void realmSet$startTime(long value);
    String realmGet$note();
    void realmSet$sequence(int value);
    void realmSet$repeatCount(int value);
    void realmSet$timestamp(long value);
}
