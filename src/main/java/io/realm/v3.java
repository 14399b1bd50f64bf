package io.realm;

/**
 * Field accessors of NotificationCounter that the Realm store reads and writes (generated model interface).
 */
public interface v3 {
    String a();
    void b(String s);
    int h();
    void p(int i);
}
