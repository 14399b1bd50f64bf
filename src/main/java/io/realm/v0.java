package io.realm;

/**
 * Field accessors of WorkoutSummary that the Realm store reads and writes (generated model interface).
 */
public interface v0 {
    void B(int recordId);
    int F3();
    int G3();
    int L1();
    void L3(int weekKey);
    long N();
    long X3();
    void Y5(int monthKey);
    int a();
    int h();
    int k();
    void l(int userId);
    void m5(String note);
    int o();
    void p(int score);
    void s1(long startTime);
    String z5();
    void T4(int sequence);
    void U3(int repeatCount);
    void W0(long timestamp);
}
