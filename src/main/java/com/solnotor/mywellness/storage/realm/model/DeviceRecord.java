package com.solnotor.mywellness.storage.realm.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.workout.model2.TrainingOptions;

import io.realm.RealmObject;
import io.realm.r2;

/**
 * Holds TrainingOptions as JSON bytes; the uuid is written through D2 and read through G.
 */
public class DeviceRecord extends RealmObject implements r2 {


    private String uuid;
    private byte[] payload;

    public DeviceRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null when the payload is absent or invalid. Decoding uses the default charset to
     * match encodeModel.
     */
    public TrainingOptions toModel() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(new String(c()), TrainingOptions.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setUuid(String uuid) {
        D2(uuid);
    }

    public void setPayload(byte[] payload) {
        e(payload);
    }

    /**
     * Returns bytes only; the caller stores them with setPayload.
     */
    public byte[] encodeModel(TrainingOptions trainingOptions){
        Gson gson = new Gson();
        return gson.toJson(trainingOptions).getBytes();
    }

    @Override
    public void D2(String s) {
        uuid = s;
    }

    @Override
    public String G() {
        return uuid;
    }

    @Override
    public byte[] c() {
        return payload;
    }

    @Override
    public void e(byte[] bytes) {
        payload = bytes;
    }
}
