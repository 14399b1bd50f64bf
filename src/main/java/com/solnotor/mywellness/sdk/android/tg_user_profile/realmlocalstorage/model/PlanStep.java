package com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model;

import io.realm.RealmObject;
import io.realm.d1;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model holding a single step index.
 */
public class PlanStep extends RealmObject implements d1 {

    public int stepIndex;

    public PlanStep() {
        // managed Realm proxies need their object context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Injects the proxy context before p writes. Without that order, a managed proxy would not be
     * ready.
     */
    public PlanStep(int position) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The position is stored as stepIndex.
        p(position);
    }

    // @formatter:off
    // Realm proxy accessors
    @Override
    public int h() {
        return stepIndex;
    }

    @Override
    public void p(int stepIndex) {
        this.stepIndex = stepIndex;
    }
    // @formatter:on
}
