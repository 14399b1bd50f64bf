package com.solnotor.mywellness.storage.realm.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.challenge.model.Challenge2;

import io.realm.RealmObject;
import io.realm.f2;

/**
 * Holds a Challenge2 as JSON bytes under a uuid.
 */
public class ZoneRecord extends RealmObject implements f2 {
    private String uuid;
    private byte[] payload;

    public ZoneRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Any decoding failure, including a null payload, is printed and turned into a null result.
     */
    public Challenge2 toModel() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(new String(c()), Challenge2.class);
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
     * Default-charset JSON bytes; nothing is stored until setPayload is called.
     */
    public byte[] encodeModel(Challenge2 challenge){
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
