package io.realm;

/**
 * Field accessors of HrPathRecord that the Realm store reads and writes (generated model interface).
 */
public interface n0 {
    String a();
    void b(String key);
    int t();
    void J(int idcr);
    int k();
    void l(int partitionDate);
    String c();
    void d(String payload);
}
