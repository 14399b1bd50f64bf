package io.realm;

/**
 * Field accessors of ExerciseRecord that the Realm store reads and writes (generated model interface).
 */
public interface b2 {
    void C2(int duration);
    String E();
    void K(String uuid);
    void Q(String notes);
    String R();
    int X2();
    void Z(int calories);
    void Z1(boolean synced);
    String a();
    int a0();
    boolean a2();
    void b(String title);
    String c();
    void d(String comment);
    void d0(String device);
    void f(String source);
    String g();
    boolean g6();
    String j0();
    int k();
    void l(int heartRate);
    String r();
    void u1(boolean pending);
    void z(String label);
}
