package io.realm;

/**
 * Field accessors of ProfileRecord that the Realm store reads and writes (generated model interface).
 */
public interface t2 {
    String a();
    void b(String uuid);
    byte[] c();
    void e(byte[] payload);
}
