/*
 * Stores one step of a plan as a Realm object holding only an int stepIndex. Equality and hashing
 * both use that index, so lists can test membership by value rather than by identity.
 */
package com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model;

import io.realm.RealmObject;
import io.realm.PlanStepRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PlanStep extends RealmObject implements PlanStepRealmProxyInterface {

    public int stepIndex;

    public PlanStep() {
        // managed Realm proxies need their object context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Injects the context before calling realmSet$stepIndex, because that setter is a use of the
     * proxy and the context must be in place before any use.
     */
    public PlanStep(int position) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$stepIndex(position);
    }

    /** Steps are equal when they hold the same step index. */
    @Override
    public boolean equals(Object other) {
        return other instanceof PlanStep && ((PlanStep) other).realmGet$stepIndex() == realmGet$stepIndex();
    }

    /**
     * Returns the index itself, which keeps hashCode consistent with equals: two steps with index
     * 4 are equal and both hash to 4.
     */
    @Override
    public int hashCode() {
        return realmGet$stepIndex();
    }

    // @formatter:off
    // Realm proxy accessors
    @Override
    public int realmGet$stepIndex() {
        return stepIndex;
    }

    @Override
    public void realmSet$stepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }
    // @formatter:on
}
