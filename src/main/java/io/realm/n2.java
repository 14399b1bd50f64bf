package io.realm;

/**
 * Field accessors of MeasurementRecord that the Realm store reads and writes (generated model interface).
 */
public interface n2 {
    long f2();
    void E3(long timestamp);
    String g();
    void P2(double value);
    String l0();
    void g0(String note);
    void c3(String unit);
    void f6(String uuid);
    String b2();
    void o6(String tag);
    double j5();
    String K3();
    void f(String label);
    String q3();
}
