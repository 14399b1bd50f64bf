/*
 * Declares the id and bytes accessors of RawBlobEntry and implements RawBlobEntryRealmInterface on
 * top of them. getKey and setKey pass straight through to the id pair, and getRawData and
 * setRawData pass through to the bytes pair.
 */
package io.realm;

/**
 * Field accessors of RawBlobEntry that the Realm store reads and writes (generated model interface).
 */
public interface RawBlobEntryRealmProxyInterface extends RawBlobEntryRealmInterface {
    String realmGet$id();
    void realmSet$id(String value);
    byte[] realmGet$bytes();
    void realmSet$bytes(byte[] value);

    // The same accessors under the names its proxy uses.
    default String getKey() { return realmGet$id(); }
    /**
     * Each default adds no logic, so key and id, and rawData and bytes, always hold the same
     * value.
     */
    default void setKey(String value) { realmSet$id(value); }
    default byte[] getRawData() { return realmGet$bytes(); }
    default void setRawData(byte[] value) { realmSet$bytes(value); }
}
