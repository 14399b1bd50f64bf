/*
 * Declares get and set pairs for a long timestamp, a uuid string, an int count and a string label,
 * which a proxy class implements.
 */
package io.realm;

/**
 * Field accessors of KeyedCounterRecord that the Realm store reads and writes (generated model interface).
 */
public interface KeyedCounterRecordRealmProxyInterface {
    long realmGet$timestamp();
    void realmSet$timestamp(long value);
    String realmGet$uuid();
    void realmSet$uuid(String value);
    int realmGet$count();
    void realmSet$count(int value);
    String realmGet$label();
    void realmSet$label(String value);
}
