package io.realm;

/**
 * Field accessors of ExerciseEntity that the Realm store reads and writes (generated model interface).
 */
public interface j1 {
    int B0();
    void F2(String category);
    void L4(int sortOrder);
    String S0();
    int T();
    String U4();
    void Z5(int version);
    byte[] c();
    String d1();
    void e(byte[] imageData);
    void f(String notes);
    String g();
    void h2(String colour);
    void i(String unit);
    String j();
    void m3(String label);
    String t();
    void x4(String code);
}
