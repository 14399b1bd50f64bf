/*
 * Declares get and set pairs for six stored fields: the ints startIndex, endIndex and repeatCount,
 * the boolean enabled, the String note and the long timestamp.
 */
package io.realm;

/**
 * Field accessors of SessionRecord that the Realm store reads and writes (generated model interface).
 */
public interface SessionRecordRealmProxyInterface {
    void realmSet$startIndex(int value);
    int realmGet$endIndex();
    void realmSet$endIndex(int value);
    boolean realmGet$enabled();
    String realmGet$note();
    void realmSet$note(String value);
    int realmGet$repeatCount();
    void realmSet$repeatCount(int value);
    void realmSet$timestamp(long value);
    void realmSet$enabled(boolean value);
    int realmGet$startIndex();
    long realmGet$timestamp();
}
