/*
 * Keeps a SuggestedTrainingProgram as JSON bytes in a row whose uuid is the primary key. Writing
 * takes two steps: encodeModel gets the bytes and setPayload stores them. toModel parses the
 * stored bytes back into the program.
 */
package com.solnotor.mywellness.storage.realm.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.workout.model2.SuggestedTrainingProgram;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ProfileRecordRealmProxyInterface;

/**
 * Holds a SuggestedTrainingProgram as JSON bytes under a uuid.
 */
public class ProfileRecord extends RealmObject implements ProfileRecordRealmProxyInterface {
    /**
     * Primary key, so each uuid identifies at most one stored program.
     */
    @PrimaryKey
    private String uuid;
    private byte[] payload;

    public ProfileRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null rather than throwing when the payload is missing or is not valid JSON for
     * SuggestedTrainingProgram.
     */
    public SuggestedTrainingProgram toModel() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(new String(realmGet$payload()), SuggestedTrainingProgram.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public void setPayload(byte[] payload) {
        realmSet$payload(payload);
    }

    /**
     * Uses getBytes with the platform default charset, the same one toModel's new String uses to
     * decode; the result still has to go through setPayload.
     */
    public byte[] encodeModel(SuggestedTrainingProgram trainingProgram) {
        Gson gson = new Gson();
        return gson.toJson(trainingProgram).getBytes();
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
}
