package io.realm;

/**
 * Field accessors of SettingsRecord that the Realm store reads and writes (generated model interface).
 */
public interface h2 {
    String S();
    byte[] c();
    void c0(String uuid);
    void e(byte[] payload);
}
