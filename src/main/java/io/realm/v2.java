package io.realm;

/**
 * Field accessors of GoalRecord that the Realm store reads and writes (generated model interface).
 */
public interface v2 {
    String a();
    void b(String uuid);
    byte[] c();
    void e(byte[] payload);
    void v0(boolean active);
    boolean w5();
}
