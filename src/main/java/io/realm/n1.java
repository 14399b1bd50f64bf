package io.realm;

/**
 * Field accessors of SessionRecord that the Realm store reads and writes (generated model interface).
 */
public interface n1 {
    void J(int newStartIndex);
    int U();
    void X(int newEndIndex);
    boolean Y();
    String a();
    void b(String note);
    int k();
    void l(int newRepeatCount);
    void p4(long newTimestamp);
    void q0(boolean newEnabled);
    int t();
    long x1();
}
