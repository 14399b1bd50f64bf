package io.realm;

/**
 * Field accessors of SetEntry that the Realm store reads and writes (generated model interface).
 */
public interface t1 {
    int h();
    void p(int reps);
}
