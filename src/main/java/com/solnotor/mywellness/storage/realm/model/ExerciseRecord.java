package com.solnotor.mywellness.storage.realm.model;

import com.solnotor.mywellness.api.model.CalendarEventItem;
import com.solnotor.mywellness.storage.Convertible;
import com.solnotor.mywellness.storage.ModelStorage;

import io.realm.RealmObject;
import io.realm.b2;

import java.util.UUID;

/**
 * Exercise entry stored as plain fields; storeModel and toModel map it to and from CalendarEventItem
 * through ModelStorage. The public setters forward to the b2 interface accessors, so both paths
 * write the same fields.
 */
public class ExerciseRecord extends RealmObject implements Convertible<CalendarEventItem>, b2 {
    private String uuid;
    private boolean pending;
    private boolean synced;

    private String source;
    private String label;
    private String title;
    private String comment;
    private String device;
    private String notes;

    private int heartRate;
    private int calories;
    private int duration;

    public ExerciseRecord() {
        // A managed proxy must have its Realm context injected before any accessor runs, otherwise
        // the K and u1 calls below would run without it.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every new record gets a fresh random UUID and starts as pending. Callers that need a
        // specific identifier must overwrite it after construction.
        K(UUID.randomUUID().toString());
        u1(true);
    }

    public void storeModel(CalendarEventItem model2) {
        ModelStorage.store(this, model2);
    }

    /**
     * Returns null instead of throwing when loading fails, so callers must handle a null model.
     */
    public CalendarEventItem toModel() {
        try {
            return ModelStorage.<CalendarEventItem>load(this, CalendarEventItem.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setDevice(String device) {
        d0(device);
    }

    public void setTitle(String title){
        b(title);
    }

    public void setSource(String source) {
        f(source);
    }

    public void setNotes(String notes) {
        Q(notes);
    }

    public void setHeartRate(int heartRate) {
        l(heartRate);
    }

    @Override
    public void setPayload(String comment) {
        d(comment);
    }

    public void setLabel(String label) {
        z(label);
    }

    public void setSynced(boolean synced) {
        Z1(synced);
    }

    @Override
    public String getPayload() { return c(); }


    public void setDuration(int duration) {
        C2(duration);
    }


    public void setCalories(int calories) {
        Z(calories);
    }

    /**
     * The accessor methods below are the b2 interface implementations; their short names are fixed
     * by that interface, so renaming them breaks the contract.
     */
    @Override
    public void C2(int duration) {
        this.duration = duration;
    }

    @Override
    public String E() {
        return uuid;
    }

    @Override
    public void K(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void Q(String notes) {
        this.notes = notes;
    }

    @Override
    public String R() {
        return device;
    }

    @Override
    public int X2() {
        return duration;
    }

    @Override
    public void Z(int calories) {
        this.calories = calories;
    }

    @Override
    public void Z1(boolean synced) {
        this.synced = synced;
    }

    @Override
    public String a() {
        return title;
    }

    @Override
    public int a0() {
        return calories;
    }

    @Override
    public boolean a2() {
        return synced;
    }

    @Override
    public void b(String title) {
        this.title = title;
    }

    @Override
    public String c() {
        return comment;
    }

    @Override
    public void d(String comment) {
        this.comment = comment;
    }

    @Override
    public void d0(String device) {
        this.device = device;
    }

    @Override
    public void f(String source) {
        this.source = source;
    }

    @Override
    public String g() {
        return source;
    }

    @Override
    public boolean g6() {
        return pending;
    }

    @Override
    public String j0() {
        return notes;
    }

    @Override
    public int k() {
        return heartRate;
    }

    @Override
    public void l(int heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public String r() {
        return label;
    }

    @Override
    public void u1(boolean pending) {
        this.pending = pending;
    }

    @Override
    public void z(String label) {
        this.label = label;
    }
}
