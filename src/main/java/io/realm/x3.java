package io.realm;

import java.util.Date;

/**
 * Field accessors of NotificationEntity that the Realm store reads and writes (generated model interface).
 */
public interface x3 {
    void F(String category);
    String G1();
    boolean H4();
    String L();
    java.util.Date N();
    boolean N3();
    void P5(String title);
    void Q4(boolean synced);
    void R2(String subtitle);
    void X0(String body);
    String a();
    void a1(boolean archived);
    void b(String id);
    void b0(Date date);
    String c();
    void d(String payloadJson);
    String f4();
    void f5(boolean read);
    void u(String link);
    String w();
    String w0();
    boolean w2();
}
