package io.realm;

/**
 * Field accessors of EquipmentTag that the Realm store reads and writes (generated model interface),
 * and the same accessors under the column names its proxy o0 uses.
 */
public interface p0 {
    String a();
    void b(String name);
    String c();
    void d(String value);

    default String getName() { return a(); }
    default void setName(String name) { b(name); }
    default String getValue() { return c(); }
    default void setValue(String value) { d(value); }
}
