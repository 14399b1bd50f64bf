package com.solnotor.mywellness.storage.realm.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.challenge.model.ChallengeSummary;

import io.realm.RealmObject;
import io.realm.d2;

/**
 * Holds a ChallengeSummary as JSON bytes under a uuid.
 */
public class PayloadRecord extends RealmObject implements d2 {
    private String uuid;
    private byte[] payload;

    public PayloadRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Decoding uses the platform default charset, matching encodeModel. Returns null on any
     * failure, including a null payload or malformed JSON.
     */
    public ChallengeSummary toModel() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(new String(c()), ChallengeSummary.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setUuid(String uuid) {
        b(uuid);
    }

    public void setPayload(byte[] payload) {
        e(payload);
    }

    /**
     * Only produces bytes; the caller must pass them to setPayload for them to be stored.
     */
    public byte[] encodeModel(ChallengeSummary challenge){
        Gson gson = new Gson();
        return gson.toJson(challenge).getBytes();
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
}
