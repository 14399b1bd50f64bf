package io.realm;

/**
 * Field accessors of RawBlobEntry that the Realm store reads and writes (generated model interface).
 */
public interface x1 extends RawBlobEntryRealmInterface {
    String a();
    void b(String key);
    byte[] c();
    void e(byte[] bytes);

    // The same accessors under the names its proxy uses.
    default String getKey() { return a(); }
    default void setKey(String value) { b(value); }
    default byte[] getRawData() { return c(); }
    default void setRawData(byte[] value) { e(value); }
}
