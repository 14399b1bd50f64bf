/*
 * Declares the get and set pair for the int stepIndex field of PlanStep.
 */
package io.realm;

/**
 * Field accessors of PlanStep that the Realm store reads and writes (generated model interface).
 */
public interface PlanStepRealmProxyInterface {
    int realmGet$stepIndex();
    void realmSet$stepIndex(int value);
}
