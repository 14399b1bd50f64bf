package io.realm;

/**
 * Field accessors of SettingsRecord that the Realm store reads and writes (generated model interface).
 */
public interface h2 extends PersonalRecordCategoryProxyInterface {
    String S();
    byte[] c();
    void c0(String uuid);
    void e(byte[] payload);

    // The same accessors under the names its proxy uses.
    default String getCategory() { return S(); }
    default void setCategory(String value) { c0(value); }
    default byte[] getRawData() { return c(); }
    default void setRawData(byte[] value) { e(value); }
}
