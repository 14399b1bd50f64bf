package io.realm;

/**
 * Field accessors of PayloadRecord that the Realm store reads and writes (generated model interface).
 */
public interface d2 {
    String a();
    void b(String uuid);
    byte[] c();
    void e(byte[] payload);
}
