/*
 * Stores TrainingOptions as a Gson JSON string in a byte array beside a uuid. encodeModel only
 * turns a model into bytes, the caller stores them with setPayload, and toModel reverses the
 * conversion. Both directions use the platform default charset, through getBytes() on the way in
 * and new String(byte[]) on the way out.
 */
package com.solnotor.mywellness.storage.realm.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.workout.model2.TrainingOptions;

import io.realm.RealmObject;
import io.realm.DeviceRecordRealmProxyInterface;

/**
 * Holds TrainingOptions as JSON bytes; the uuid is written through realmSet$uuid and read through realmGet$uuid.
 */
public class DeviceRecord extends RealmObject implements DeviceRecordRealmProxyInterface {


    /**
     * There is no primary-key annotation, so Realm does not enforce that this uuid is unique.
     */
    private String uuid;
    private byte[] payload;

    public DeviceRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null instead of throwing when decoding fails. That includes a payload that was never
     * set, since new String on null throws and the catch turns it into null, and bytes that are
     * not valid JSON for TrainingOptions.
     */
    public TrainingOptions toModel() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(new String(realmGet$payload()), TrainingOptions.class);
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
     * Leaves the record's fields untouched; pass the result to setPayload to store it.
     */
    public byte[] encodeModel(TrainingOptions trainingOptions){
        Gson gson = new Gson();
        return gson.toJson(trainingOptions).getBytes();
    }

    @Override
    public void realmSet$uuid(String s) {
        uuid = s;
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
    public void realmSet$payload(byte[] bytes) {
        payload = bytes;
    }
}
