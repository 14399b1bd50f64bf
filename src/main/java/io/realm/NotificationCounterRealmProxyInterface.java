/*
 * Declares get/set pairs for a NotificationCounter's string key and int counter, the values the
 * store reads and writes.
 */
package io.realm;

/**
 * Field accessors of NotificationCounter that the Realm store reads and writes (generated model interface).
 */
public interface NotificationCounterRealmProxyInterface {
    String realmGet$key();
    void realmSet$key(String value);
    int realmGet$counter();
    void realmSet$counter(int value);
}
