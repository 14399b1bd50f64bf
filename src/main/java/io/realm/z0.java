package io.realm;

/**
 * Field accessors of DeviceLabel that the Realm store reads and writes (generated model interface),
 * and the same accessors under the names its proxy y0 uses.
 */
public interface z0 {
    void B(int position);
    int a();
    String c();
    void d(String label);

    default int getId() { return a(); }
    default void setId(int value) { B(value); }
    default String getRawData() { return c(); }
    default void setRawData(String value) { d(value); }
}
