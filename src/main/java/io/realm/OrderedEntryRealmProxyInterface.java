/*
 * Declares get/set pairs for an OrderedEntry's int sequence, long createdAt and string label, and
 * adds default methods that expose the same three values under other names.
 */
package io.realm;

/**
 * Field accessors of OrderedEntry that the Realm store reads and writes (generated model interface).
 */
public interface OrderedEntryRealmProxyInterface {
    long realmGet$createdAt();
    void realmSet$sequence(int value);
    void realmSet$createdAt(long value);
    String realmGet$label();
    void realmSet$label(String value);
    int realmGet$sequence();

    // The same accessors under the column names of its proxy, WorkoutSessionDoneRealmProxy.
    default int getIdcr() { return realmGet$sequence(); }
    /**
     * Each default only forwards to the realm accessor of matching type, so an implementer needs
     * just the six abstract methods; idcr maps to sequence.
     */
    default void setIdcr(int value) { realmSet$sequence(value); }
    default long getTimeStamp() { return realmGet$createdAt(); }
    default void setTimeStamp(long value) { realmSet$createdAt(value); }
    default String getRawData() { return realmGet$label(); }
    default void setRawData(String value) { realmSet$label(value); }
}
