/*
 * Exposes a String key and a byte array of raw data through plain getter and setter names.
 */
package io.realm;

/**
 * The column accessors of RawBlobEntry that its generated proxy, UserTrainingProgramDetailsRealmProxy, reads and overrides.
 */
public interface RawBlobEntryRealmInterface {
    String getKey();
    void setKey(String value);
    byte[] getRawData();
    void setRawData(byte[] value);
}
