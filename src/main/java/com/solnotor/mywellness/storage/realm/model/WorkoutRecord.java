/*
 * Stores an activity as a name, description and repetition count in their own columns, plus an
 * ActivityRecord serialized as Gson JSON bytes. The columns and the JSON are written separately.
 * setName, setDescription and setRepetitions fill the columns, while encodeModel followed by
 * setPayload fills the bytes, and nothing here keeps the two in agreement. toModel rebuilds the
 * ActivityRecord from the bytes alone, so the plain columns do not affect its result.
 */
package com.solnotor.mywellness.storage.realm.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.challenge.model.ActivityRecord;

import io.realm.RealmObject;
import io.realm.WorkoutRecordRealmProxyInterface;

public class WorkoutRecord extends RealmObject implements WorkoutRecordRealmProxyInterface {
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
     * Parses only the payload. After printing the exception, it returns null when the payload is
     * unset or is not valid ActivityRecord JSON.
     */
    public ActivityRecord toModel() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(new String(realmGet$payload()), ActivityRecord.class);
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * The name is the only column with a public getter; description and repetitions are read
     * through the realmGet$ accessors.
     */
    public String getName(){
        return realmGet$name();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Any int is accepted, with no range check.
     */
    public void setRepetitions(int repetitions) {
        realmSet$repetitions(repetitions);
    }

    public void setPayload(byte[] payload) {
        realmSet$payload(payload);
    }

    /**
     * Only converts; call setPayload with the result to store it.
     */
    public byte[] encodeModel(ActivityRecord activityRecord) {
        Gson gson = new Gson();
        return gson.toJson(activityRecord).getBytes();
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$description() {
        return description;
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
    public byte[] realmGet$payload() {
        return payload;
    }

    @Override
    public void realmSet$payload(byte[] payload) {
        this.payload = payload;
    }

    @Override
    public int realmGet$repetitions() {
        return repetitions;
    }

    @Override
    public void realmSet$repetitions(int repetitions) {
        this.repetitions = repetitions;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }
}
