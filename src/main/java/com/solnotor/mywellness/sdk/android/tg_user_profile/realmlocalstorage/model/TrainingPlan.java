package com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.b1;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for a plan with an ordered list of steps.
 */
public class TrainingPlan extends RealmObject implements b1 {

    private String planId;

    private String ownerId;

    private String status;

    private String title;

    private String summary;

    private String notes;

    private long startMillis;

    private long endMillis;

    private RealmList<PlanStep> steps;

    public TrainingPlan() {
        // managed Realm proxies need their object context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The step list is set in the constructor. This means w6 never returns null for objects
        // built here.
        r5(new RealmList<PlanStep>());
    }

    /**
     * Appends a step for the given position only if contains does not report an equal step.
     * Whether contains matches depends on PlanStep equality.
     */
    public void addStep(int position) {
        PlanStep step = new PlanStep(position);
        if (!w6().contains(step)) {
            w6().add(step);
        }
    }

    /**
     * Setters here go through the proxy accessors so that managed instances persist the change.
     */
    public void assignPlanId(String planId) {
        b(planId);
    }

    public void assignStatus(String status) {
        j6(status);
    }

    public void assignTitle(String title) {
        V2(title);
    }

    public void assignSummary(String summary) {
        T0(summary);
    }

    /**
     * The start value is stored as a long in startMillis.
     */
    public void assignStart(long start) {
        W(start);
    }

    public void assignNotes(String notes) {
        j6(notes);
    }

    /**
     * Returns ownerId through accessor c.
     */
    public String getOwner() {
        return c();
    }

    // @formatter:off
    // Realm proxy accessors
    @Override
    public long B6() {
        return endMillis;
    }

    @Override
    public String C4() {
        return title;
    }

    @Override
    public long G() {
        return startMillis;
    }

    @Override
    public String O4() {
        return summary;
    }

    @Override
    public void T0(String summary) {
        this.summary = summary;
    }

    @Override
    public void V2(String title) {
        this.title = title;
    }

    @Override
    public void W(long startMillis) {
        this.startMillis = startMillis;
    }

    @Override
    public String a() {
        return planId;
    }

    @Override
    public void b(String planId) {
        this.planId = planId;
    }

    @Override
    public String c() {
        return ownerId;
    }

    @Override
    public void d(String ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public void j6(String notes) {
        this.notes = notes;
    }

    @Override
    public void k5(long endMillis) {
        this.endMillis = endMillis;
    }

    @Override
    public void r5(RealmList steps) {
        this.steps = steps;
    }

    @Override
    public void r6(String status) {
        this.status = status;
    }

    @Override
    public String u3() {
        return notes;
    }

    @Override
    public RealmList w6() {
        return steps;
    }

    @Override
    public String z0() {
        return status;
    }
    // @formatter:on
}
