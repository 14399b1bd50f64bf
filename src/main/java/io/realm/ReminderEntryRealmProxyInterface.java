/*
 * Declares get and set pairs for the ReminderEntry fields: id, json, summary, source, detail, tag
 * and workoutSessionId as Strings, an int count and a boolean active.
 */
package io.realm;

/**
 * Field accessors of ReminderEntry that the Realm store reads and writes (generated model interface).
 */
public interface ReminderEntryRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$json();
    void realmSet$json(String value);
    void realmSet$summary(String value);
    void realmSet$source(String value);
    void realmSet$detail(String value);
    String realmGet$detail();
    /**
     * count and active are primitives, so unlike the String getters these two can never return
     * null.
     */
    int realmGet$count();
    boolean realmGet$active();
    void realmSet$active(boolean value);
    String realmGet$tag();
    String realmGet$workoutSessionId();
    void realmSet$count(int value);
    void realmSet$workoutSessionId(String value);
    void realmSet$tag(String value);
    String realmGet$source();
    String realmGet$summary();
}
