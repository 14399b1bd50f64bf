/*
 * Stores a TrackingActivityResult as Gson JSON bytes next to a uuid and a boolean flag. Only the
 * encoding direction exists here: encodeModel produces the bytes and setPayload stores them. The
 * class has no toModel, so the bytes are read back only through realmGet$payload. The flag has no
 * public setter, so it starts false and changes only through realmSet$flag.
 */
package com.solnotor.mywellness.storage.realm.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.workout.model2.TrackingActivityResult;

import io.realm.RealmObject;
import io.realm.FlagPayloadRecordRealmProxyInterface;

/**
 * Holds a TrackingActivityResult as JSON bytes together with a boolean flag that is read through
 * realmGet$flag and written through realmSet$flag.
 */
public class FlagPayloadRecord extends RealmObject implements FlagPayloadRecordRealmProxyInterface {

    private String uuid;
    private byte[] payload;
    private boolean flag;

    public FlagPayloadRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public void setPayload(byte[] payload) {
        realmSet$payload(payload);
    }

    /**
     * Serializes with a fresh Gson and the platform default charset, then returns the bytes
     * without storing them, so follow it with setPayload.
     */
    public byte[] encodeModel(TrackingActivityResult trackingActivityResult) {
        Gson gson = new Gson();
        return gson.toJson(trackingActivityResult).getBytes();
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
    public boolean realmGet$flag() {
        return flag;
    }

    @Override
    public void realmSet$flag(boolean flag) {
        this.flag = flag;
    }
}
