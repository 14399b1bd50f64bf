/*
 * Declares get and set pairs for the key string, the int fields idcr and partitionDate, and the
 * string payload; HrZoneStorageRealmProxy implements them.
 */
package io.realm;

/**
 * Field accessors of HrPathRecord that the Realm store reads and writes (generated model interface).
 */
public interface HrPathRecordRealmProxyInterface {
    String realmGet$key();
    void realmSet$key(String value);
    int realmGet$idcr();
    void realmSet$idcr(int value);
    int realmGet$partitionDate();
    void realmSet$partitionDate(int value);
    String realmGet$payload();
    void realmSet$payload(String value);
}
