/*
 * Keeps an AssignedTrainingProgram in Realm as a JSON byte array under a String id. encodePayload
 * only converts a program to bytes and stores nothing, so a write takes encodePayload, then
 * storeBytes, plus storeKey for the primary key; decodePayload does the reverse.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.utils.JsonConverter;
import com.solnotor.mywellness.workout.model2.AssignedTrainingProgram;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.RawBlobEntryRealmProxyInterface;

public class RawBlobEntry extends RealmObject implements RawBlobEntryRealmProxyInterface {

    public RawBlobEntry() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * There is no try/catch here, so any exception thrown by JsonConverter.fromJson reaches the
     * caller.
     */
    public AssignedTrainingProgram decodePayload() {
        return JsonConverter.fromJson(realmGet$bytes(), AssignedTrainingProgram.class);
    }

    public void storeKey(String key) {
        realmSet$id(key);
    }

    public void storeBytes(byte[] bytes) {
        realmSet$bytes(bytes);
    }

    /**
     * Uses no field of this object; the returned bytes are persisted only once passed to
     * storeBytes.
     */
    public byte[] encodePayload(AssignedTrainingProgram payload) {
        return JsonConverter.toJson(payload);
    }

    @PrimaryKey
    private String id;
    private byte[] bytes;

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public byte[] realmGet$bytes() {
        return bytes;
    }

    @Override
    public void realmSet$bytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
