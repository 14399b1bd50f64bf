package io.realm;

/**
 * Field accessors of EquipmentItem that the Realm store reads and writes (generated model interface).
 */
public interface r0 {
    String A1();
    void A5(String label);
    void B1(int position);
    void B4(int count);
    boolean C5();
    int E2();
    void F0(boolean enabled);
    boolean J5();
    String M5();
    boolean O0();
    void R0(int priority);
    void Y1(String note);
    String a();
    void b(String id);
    void b4(boolean active);
    int e6();
    void f(String title);
    String g();
    void g3(String miniNote);
    void i(String url);
    String i2();
    String j();
    int n4();
    void r2(boolean visible);
}
