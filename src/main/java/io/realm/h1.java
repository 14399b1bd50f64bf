package io.realm;

/**
 * Field accessors of TaskEntry that the Realm store reads and writes (generated model interface).
 */
public interface h1 {
    boolean I3();
    void Q0(boolean done);
    String T();
    void V0(String title);
    String W5();
    String c();
    void d(String description);
    void s3(String status);
}
