/*
 * Declares getter and setter pairs for a string id, a file name and byte-array data.
 */
package io.realm;

public interface BlobFieldAccessors {
    void setFileName(String fileName);
    String getId();
    void setId(String id);
    byte[] getData();
    void setData(byte[] data);
    String getFileName();
}
