/*
 * Holds one training plan in Realm: ids for the plan and its owner, text fields, long start and
 * end values, and a list of PlanStep entries. The constructor creates an empty step list, and
 * addStep appends to it without repeating an index. The assign methods each write one field
 * through its realmSet$ accessor, and getOwner reads the owner id back.
 */
package com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.TrainingPlanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class TrainingPlan extends RealmObject implements TrainingPlanRealmProxyInterface {

    private String planId;

    private String ownerId;

    private String status;

    private String title;

    private String summary;

    private String notes;

    private long startMillis;

    private long endMillis;

    /**
     * Declared with PlanStep elements, though the accessors take and return a raw RealmList;
     * addStep adds only PlanStep objects to it.
     */
    private RealmList<PlanStep> steps;

    public TrainingPlan() {
        // managed Realm proxies need their object context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The step list is set in the constructor. This means realmGet$steps never returns null for objects
        // built here.
        realmSet$steps(new RealmList<PlanStep>());
    }

    /**
     * Builds a new PlanStep and relies on PlanStep.equals, which compares indexes only, so
     * contains finds an existing step with the same index even though it is a different object.
     * Adding 3, then 5, then 3 leaves two steps, 3 and 5, in insertion order.
     */
    public void addStep(int position) {
        PlanStep step = new PlanStep(position);
        if (!realmGet$steps().contains(step)) {
            realmGet$steps().add(step);
        }
    }

    /**
     * Each assign method wraps a single realmSet$ call, so callers set values through the
     * accessors and never through the fields.
     */
    public void assignPlanId(String planId) {
        realmSet$planId(planId);
    }

    public void assignStatus(String status) {
        realmSet$notes(status);
    }

    public void assignTitle(String title) {
        realmSet$title(title);
    }

    public void assignSummary(String summary) {
        realmSet$summary(summary);
    }

    public void assignStart(long start) {
        realmSet$startMillis(start);
    }

    public void assignNotes(String notes) {
        realmSet$notes(notes);
    }

    /**
     * Returns null until realmSet$ownerId is called, since neither the constructor nor any assign
     * method sets the owner id.
     */
    public String getOwner() {
        return realmGet$ownerId();
    }

    // @formatter:off
    // Realm proxy accessors
    @Override
    public long realmGet$endMillis() {
        return endMillis;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public long realmGet$startMillis() {
        return startMillis;
    }

    @Override
    public String realmGet$summary() {
        return summary;
    }

    @Override
    public void realmSet$summary(String summary) {
        this.summary = summary;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$startMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    @Override
    public String realmGet$planId() {
        return planId;
    }

    @Override
    public void realmSet$planId(String planId) {
        this.planId = planId;
    }

    @Override
    public String realmGet$ownerId() {
        return ownerId;
    }

    @Override
    public void realmSet$ownerId(String ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public void realmSet$notes(String notes) {
        this.notes = notes;
    }

    @Override
    public void realmSet$endMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    @Override
    public void realmSet$steps(RealmList steps) {
        this.steps = steps;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public RealmList realmGet$steps() {
        return steps;
    }

    @Override
    public String realmGet$status() {
        return status;
    }
    // @formatter:on
}
