package io.realm;

/**
 * Field accessors of RawBlobEntry that the Realm store reads and writes (generated model interface).
 */
public interface x1 {
    String a();
    void b(String key);
    byte[] c();
    void e(byte[] bytes);
}
