/*
 * Declares get/set pairs for a PayloadRecord's string uuid and byte-array payload on top of
 * ChallengeRealmInterface, with default methods that reach them as id and rawData.
 */
package io.realm;

/**
 * Field accessors of PayloadRecord that the Realm store reads and writes (generated model interface).
 */
public interface PayloadRecordRealmProxyInterface extends ChallengeRealmInterface {
    String realmGet$uuid();
    void realmSet$uuid(String value);
    byte[] realmGet$payload();
    void realmSet$payload(byte[] value);

    // The same accessors under the names its proxy uses.
    default String getId() { return realmGet$uuid(); }
    default void setId(String value) { realmSet$uuid(value); }
    default byte[] getRawData() { return realmGet$payload(); }
    default void setRawData(byte[] value) { realmSet$payload(value); }
}
