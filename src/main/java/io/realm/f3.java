package io.realm;

import java.util.Date;

/**
 * Field accessors of CalendarEventEntity that the Realm store reads and writes (generated model interface),
 * one getter and one setter per column of the "CalendarEventStaff" table, in column order.
 */
public interface f3 {
    String a();
    void b(String value);
    String k4();
    void e5(String value);
    String j();
    void i(String value);
    String l0();
    void g0(String value);
    Integer i1();
    void Z0(Integer value);
    Integer T3();
    void F1(Integer value);
    Integer W1();
    void o3(Integer value);
    Integer N5();
    void K5(Integer value);
    Double U2();
    void h4(Double value);
    Integer A3();
    void M4(Integer value);
    String P();
    void M(String value);
    String O();
    void H(String value);
    Date n();
    void m(Date value);
}
