package io.realm;

/**
 * Field accessors of DeviceLabel that the Realm store reads and writes (generated model interface).
 */
public interface z0 {
    void B(int position);
    int a();
    String c();
    void d(String label);
}
