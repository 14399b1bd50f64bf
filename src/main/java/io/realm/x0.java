package io.realm;

/**
 * Field accessors of ProfileEntry that the Realm store reads and writes (generated model interface).
 */
public interface x0 {
    void A6(String email);
    void V(String address);
    String a();
    void b(String userId);
    String c();
    void d(String avatarUrl);
    String e1();
    void f(String lastName);
    String f0();
    String g();
    String h0();
    void k0(String phone);
    Boolean n0();
    String q();
    void r4(Boolean active);
    void y(String firstName);
}
