package io.realm;

/**
 * Field accessors of FlagPayloadRecord that the Realm store reads and writes (generated model interface).
 */
public interface p2 {
    String a();
    void b(String uuid);
    byte[] c();
    void e(byte[] payload);
    boolean Y();
    void q0(boolean flag);
}
