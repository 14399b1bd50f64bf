package io.realm;

/**
 * Field accessors of TrainingPlan that the Realm store reads and writes (generated model interface).
 */
public interface b1 {
    long B6();
    String C4();
    long G();
    String O4();
    void T0(String summary);
    void V2(String title);
    void W(long startMillis);
    String a();
    void b(String planId);
    String c();
    void d(String ownerId);
    void j6(String notes);
    void k5(long endMillis);
    void r5(RealmList steps);
    void r6(String status);
    String u3();
    RealmList w6();
    String z0();
}
