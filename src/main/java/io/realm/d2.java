package io.realm;

/**
 * Field accessors of PayloadRecord that the Realm store reads and writes (generated model interface).
 */
public interface d2 extends ChallengeRealmInterface {
    String a();
    void b(String uuid);
    byte[] c();
    void e(byte[] payload);

    // The same accessors under the names its proxy uses.
    default String getId() { return a(); }
    default void setId(String value) { b(value); }
    default byte[] getRawData() { return c(); }
    default void setRawData(byte[] value) { e(value); }
}
