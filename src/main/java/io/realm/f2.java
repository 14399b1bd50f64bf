package io.realm;

/**
 * Field accessors of ZoneRecord that the Realm store reads and writes (generated model interface).
 */
public interface f2 {
    String a();
    void b(String uuid);
    byte[] c();
    void e(byte[] payload);
}
