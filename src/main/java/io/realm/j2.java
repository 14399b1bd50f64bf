package io.realm;

/**
 * Field accessors of WorkoutRecord that the Realm store reads and writes (generated model interface).
 */
public interface j2 {
    String L5();
    void O1(String name);
    String S();
    String a();
    void b(String uuid);
    byte[] c();
    void e(byte[] payload);
    int t6();
    void u0(int repetitions);
    void c0(String description);
}
