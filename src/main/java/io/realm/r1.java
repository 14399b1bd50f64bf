package io.realm;

/**
 * Field accessors of SerializedEntry that the Realm store reads and writes (generated model interface).
 */
public interface r1 {
    void J0(String subtitle);
    String a();
    void b(String key);
    byte[] c();
    void e(byte[] data);
    String h6();
}
