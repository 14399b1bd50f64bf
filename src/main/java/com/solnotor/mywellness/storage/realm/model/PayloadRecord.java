/*
 * Holds a ChallengeSummary serialized as Gson JSON bytes, alongside a uuid that carries no
 * primary-key annotation. encodeModel and then setPayload write the bytes. toModel decodes them
 * back with the platform default charset, the same one encodeModel uses.
 */
package com.solnotor.mywellness.storage.realm.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.challenge.model.ChallengeSummary;

import io.realm.RealmObject;
import io.realm.PayloadRecordRealmProxyInterface;

public class PayloadRecord extends RealmObject implements PayloadRecordRealmProxyInterface {
    private String uuid;
    private byte[] payload;

    public PayloadRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Any decoding failure, including an unset payload, is printed and turned into null.
     */
    public ChallengeSummary toModel() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(new String(realmGet$payload()), ChallengeSummary.class);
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
     * Only converts; the record is unchanged until setPayload is called with the result.
     */
    public byte[] encodeModel(ChallengeSummary challenge){
        Gson gson = new Gson();
        return gson.toJson(challenge).getBytes();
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
