/*
 * Declares get and set pairs for four fields: a boolean synched flag and the Strings status,
 * exerciseId and json.
 */
package io.realm;

/**
 * Field accessors of TaskEntry that the Realm store reads and writes (generated model interface).
 */
public interface TaskEntryRealmProxyInterface {
    boolean realmGet$synched();
    void realmSet$synched(boolean value);
    String realmGet$status();
    void realmSet$exerciseId(String value);
    String realmGet$exerciseId();
    String realmGet$json();
    void realmSet$json(String value);
    void realmSet$status(String value);
}
