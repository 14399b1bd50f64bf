/*
 * Declares getter and setter pairs for a string id and a raw byte array column.
 */
package io.realm;

/**
 * The column accessors of PayloadRecord that its generated proxy, ChallengeRealmProxy, reads and overrides.
 */
public interface ChallengeRealmInterface {
    String getId();
    void setId(String value);
    byte[] getRawData();
    void setRawData(byte[] value);
}
