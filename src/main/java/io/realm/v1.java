package io.realm;

/**
 * Field accessors of TemplateEntry that the Realm store reads and writes (generated model interface).
 */
public interface v1 {
    void G0(int position);
    void J4(String uuid);
    int N2();
    String c();
    void d(String remark);
    void f(String tagName);
    String g();
    void j3(String notes);
    String k3();
    void q5(String description);
    String s6();
    String w1();
}
