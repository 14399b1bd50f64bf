package io.realm;

/**
 * Field accessors of OrderedEntry that the Realm store reads and writes (generated model interface).
 */
public interface z1 {
    long G();
    void J(int sequence);
    void W(long value);
    String c();
    void d(String label);
    int t();
}
