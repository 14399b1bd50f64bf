/*
 * Declares one int field, reps, with a getter and a setter.
 */
package io.realm;

/**
 * Field accessors of SetEntry that the Realm store reads and writes (generated model interface).
 */
public interface SetEntryRealmProxyInterface {
    int realmGet$reps();
    void realmSet$reps(int value);
}
