package com.solnotor.mywellness.storage.realm.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.challenge.model.ActivityRecord;

import io.realm.RealmObject;
import io.realm.j2;

/**
 * Holds an ActivityRecord as JSON in payload, next to name, description and repetitions, which are
 * stored as separate columns.
 */
public class WorkoutRecord extends RealmObject implements j2 {
    private String uuid;
    private String name;
    private String description;
    private int repetitions;
    private byte[] payload;

    public WorkoutRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The separate columns are not consulted here; only the payload is decoded. A missing payload
     * or malformed JSON yields null.
     */
    public ActivityRecord toModel() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(new String(c()), ActivityRecord.class);
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
    }

    public String getName(){
        return L5();
    }

    public void setDescription(String description) {
        c0(description);
    }

    public void setUuid(String uuid) {
        b(uuid);
    }

    public void setName(String name) {
        O1(name);
    }

    public void setRepetitions(int repetitions) {
        u0(repetitions);
    }

    public void setPayload(byte[] payload) {
        e(payload);
    }

    /**
     * The name, description and repetition columns are not filled from the model; the caller sets
     * them separately if needed.
     */
    public byte[] encodeModel(ActivityRecord activityRecord) {
        Gson gson = new Gson();
        return gson.toJson(activityRecord).getBytes();
    }

    @Override
    public String L5() {
        return name;
    }

    @Override
    public void O1(String name) {
        this.name = name;
    }

    /**
     * In this class S returns the description, although SettingsRecord uses S for its uuid.
     */
    @Override
    public String S() {
        return description;
    }

    @Override
    public String a() {
        return uuid;
    }
    @Override
    public void b(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public byte[] c() {
        return payload;
    }

    @Override
    public void e(byte[] payload) {
        this.payload = payload;
    }

    @Override
    public int t6() {
        return repetitions;
    }

    @Override
    public void u0(int repetitions) {
        this.repetitions = repetitions;
    }

    @Override
    public void c0(String description) {
        this.description = description;
    }
}
