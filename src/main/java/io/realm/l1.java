package io.realm;

/**
 * Field accessors of ReminderEntry that the Realm store reads and writes (generated model interface).
 */
public interface l1 {
    String a();
    void b(String tag);
    String c();
    void d(String payload);
    void d4(String summary);
    void e2(String source);
    void f(String detail);
    String g();
    int k2();
    boolean m4();
    void o1(boolean active);
    String v1();
    String y3();
    void y6(int count);
    void U5(String owner);
    void Y0(String identifier);
    String C();
    String Q3();
}
