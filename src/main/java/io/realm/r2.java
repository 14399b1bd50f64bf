package io.realm;

/**
 * Field accessors of DeviceRecord that the Realm store reads and writes (generated model interface).
 */
public interface r2 {
    void D2(String s);
    String G();
    byte[] c();
    void e(byte[] bytes);
}
