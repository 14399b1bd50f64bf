package io.realm;

/**
 * Field accessors of UserCredential that the Realm store reads and writes (generated model interface).
 */
public interface t0 {
    String c();
    void c2(String token);
    String c5();
    void d(String name);
}
