package com.solnotor.mywellness.storage.realm.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.challenge.model.ActivityInfo;

import io.realm.RealmObject;
import io.realm.h2;

/**
 * Holds an ActivityInfo as JSON bytes; the uuid is set through c0 and read through S.
 */
public class SettingsRecord extends RealmObject implements h2 {
    private String uuid;
    private byte[] payload;

    public SettingsRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null when the payload is missing or cannot be parsed. It relies on the same default
     * charset used by encodeModel.
     */
    public ActivityInfo toModel() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(new String(c()), ActivityInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setUuid(String uuid) {
        c0(uuid);
    }

    public void setPayload(byte[] payload) {
        e(payload);
    }

    /**
     * Encoding only; setPayload must be called separately to persist the result.
     */
    public byte[] encodeModel(ActivityInfo model){
        Gson gson = new Gson();
        return gson.toJson(model).getBytes();
    }

    @Override
    public String S() {
        return uuid;
    }

    @Override
    public byte[] c() {
        return payload;
    }

    @Override
    public void c0(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void e(byte[] payload) {
        this.payload = payload;
    }
}
