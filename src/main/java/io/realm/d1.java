package io.realm;

/**
 * Field accessors of PlanStep that the Realm store reads and writes (generated model interface).
 */
public interface d1 {
    int h();
    void p(int stepIndex);
}
