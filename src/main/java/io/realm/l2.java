package io.realm;

/**
 * Field accessors of KeyedCounterRecord that the Realm store reads and writes (generated model interface).
 */
public interface l2 {
    long I5();
    void O5(long timestamp);
    String a();
    void b(String uuid);
    int k();
    void l(int count);
    String o();
    void x(String label);
}
