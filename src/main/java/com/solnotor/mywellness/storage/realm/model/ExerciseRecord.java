/*
 * Keeps one exercise entry as flat columns whose values ModelStorage moves to and from a
 * CalendarEventItem. Every new instance starts with a random UUID string and pending set to true.
 * synced stays false until setSynced is called, so the two flags together carry the entry's sync
 * state. The Convertible payload methods map onto the comment column, and storeModel and toModel
 * both hand the whole record to ModelStorage.
 */
package com.solnotor.mywellness.storage.realm.model;

import com.solnotor.mywellness.api.model.CalendarEventItem;
import com.solnotor.mywellness.storage.Convertible;
import com.solnotor.mywellness.storage.ModelStorage;

import io.realm.RealmObject;
import io.realm.ExerciseRecordRealmProxyInterface;

import java.util.UUID;

/**
 * Exercise entry stored as plain fields; storeModel and toModel map it to and from CalendarEventItem
 * through ModelStorage. The public setters forward to the ExerciseRecordRealmProxyInterface accessors, so both paths
 * write the same fields.
 */
public class ExerciseRecord extends RealmObject implements Convertible<CalendarEventItem>, ExerciseRecordRealmProxyInterface {
    /**
     * Holds the random UUID string from the constructor; no public setter exists, so only
     * realmSet$uuid changes it afterwards.
     */
    private String uuid;
    /**
     * True from construction; only realmSet$pending changes it, because there is no public setter.
     */
    private boolean pending;
    /**
     * False by default; setSynced is the public way to change it.
     */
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
        // the realmSet$uuid and realmSet$pending calls below would run without it.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A fresh UUID per instance gives separately built entries distinct identifiers without a
        // caller supplying one.
        realmSet$uuid(UUID.randomUUID().toString());
        realmSet$pending(true);
    }

    /**
     * Fills this record from model2 by passing the record itself to ModelStorage.store as the
     * target.
     */
    public void storeModel(CalendarEventItem model2) {
        ModelStorage.store(this, model2);
    }

    /**
     * Any exception thrown while ModelStorage.load builds the CalendarEventItem is printed and
     * turned into a null return, so callers check for null rather than catching.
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
        realmSet$device(device);
    }

    public void setTitle(String title){
        realmSet$title(title);
    }

    public void setSource(String source) {
        realmSet$source(source);
    }

    public void setNotes(String notes) {
        realmSet$notes(notes);
    }

    public void setHeartRate(int heartRate) {
        realmSet$heartRate(heartRate);
    }

    /**
     * Implements Convertible's payload setter by writing the comment column. There is no separate
     * payload field, so getPayload returns whatever was last stored here.
     */
    @Override
    public void setPayload(String comment) {
        realmSet$comment(comment);
    }

    public void setLabel(String label) {
        realmSet$label(label);
    }

    public void setSynced(boolean synced) {
        realmSet$synced(synced);
    }

    @Override
    public String getPayload() { return realmGet$comment(); }


    /**
     * Duration, calories and heart rate are plain ints with no range check; any int, including a
     * negative one, is stored as given.
     */
    public void setDuration(int duration) {
        realmSet$duration(duration);
    }


    public void setCalories(int calories) {
        realmSet$calories(calories);
    }

    /**
     * The accessor methods below are the ExerciseRecordRealmProxyInterface implementations; their names are fixed
     * by that interface, so renaming them breaks the contract.
     */
    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void realmSet$notes(String notes) {
        this.notes = notes;
    }

    @Override
    public String realmGet$device() {
        return device;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public void realmSet$calories(int calories) {
        this.calories = calories;
    }

    @Override
    public void realmSet$synced(boolean synced) {
        this.synced = synced;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public int realmGet$calories() {
        return calories;
    }

    @Override
    public boolean realmGet$synced() {
        return synced;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public void realmSet$device(String device) {
        this.device = device;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public boolean realmGet$pending() {
        return pending;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public int realmGet$heartRate() {
        return heartRate;
    }

    @Override
    public void realmSet$heartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$pending(boolean pending) {
        this.pending = pending;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }
}
