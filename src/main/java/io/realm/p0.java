package io.realm;

/**
 * Field accessors of EquipmentTag that the Realm store reads and writes (generated model interface).
 */
public interface p0 {
    String a();
    void b(String name);
    String c();
    void d(String value);
}
