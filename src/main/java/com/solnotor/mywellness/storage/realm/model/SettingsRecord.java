/*
 * Keeps an ActivityInfo as Gson JSON bytes beside a uuid that has no primary-key annotation, so
 * Realm does not stop several rows from holding the same uuid. encodeModel yields bytes for
 * setPayload, and toModel reverses the conversion.
 */
package com.solnotor.mywellness.storage.realm.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.challenge.model.ActivityInfo;

import io.realm.RealmObject;
import io.realm.SettingsRecordRealmProxyInterface;

/**
 * Holds an ActivityInfo as JSON bytes; the uuid is set through realmSet$uuid and read through realmGet$uuid.
 */
public class SettingsRecord extends RealmObject implements SettingsRecordRealmProxyInterface {
    private String uuid;
    private byte[] payload;

    public SettingsRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A missing payload, or JSON that Gson can't map onto ActivityInfo, is printed and gives null.
     */
    public ActivityInfo toModel() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(new String(realmGet$payload()), ActivityInfo.class);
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
     * The returned bytes are not stored here; hand them to setPayload, which writes the payload
     * that toModel later decodes.
     */
    public byte[] encodeModel(ActivityInfo model){
        Gson gson = new Gson();
        return gson.toJson(model).getBytes();
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public byte[] realmGet$payload() {
        return payload;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void realmSet$payload(byte[] payload) {
        this.payload = payload;
    }
}
