/*
 * Declares getter and setter pairs for a string description and a byte-array payload.
 */
package io.realm;

public interface BlobPayloadAccessors {
    void setDescription(String description);
    String getDescription();
    byte[] getPayload();
    void setPayload(byte[] payload);
}
