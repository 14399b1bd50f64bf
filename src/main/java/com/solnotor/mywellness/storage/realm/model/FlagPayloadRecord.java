package com.solnotor.mywellness.storage.realm.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.workout.model2.TrackingActivityResult;

import io.realm.RealmObject;
import io.realm.p2;

/**
 * Holds a TrackingActivityResult as JSON bytes together with a boolean flag that is read through Y
 * and written through q0.
 */
public class FlagPayloadRecord extends RealmObject implements p2 {

    private String uuid;
    private byte[] payload;
    private boolean flag;

    public FlagPayloadRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setUuid(String uuid) {
        b(uuid);
    }

    public void setPayload(byte[] payload) {
        e(payload);
    }

    /**
     * Encodes with the default charset. There is no toModel here, so decoding has to be done by
     * the caller.
     */
    public byte[] encodeModel(TrackingActivityResult trackingActivityResult) {
        Gson gson = new Gson();
        return gson.toJson(trackingActivityResult).getBytes();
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
    public boolean Y() {
        return flag;
    }

    @Override
    public void q0(boolean flag) {
        this.flag = flag;
    }
}
