/*
 * Keeps a ChallengeDefinition as Gson JSON bytes beside a uuid without a primary-key annotation.
 * encodeModel converts a definition to bytes for the caller to store with setPayload, and toModel
 * converts the stored bytes back.
 */
package com.solnotor.mywellness.storage.realm.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.challenge.model.ChallengeDefinition;

import io.realm.RealmObject;
import io.realm.ZoneRecordRealmProxyInterface;

/**
 * Holds a ChallengeDefinition as JSON bytes under a uuid.
 */
public class ZoneRecord extends RealmObject implements ZoneRecordRealmProxyInterface {
    private String uuid;
    private byte[] payload;

    public ZoneRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Prints the exception and returns null when the payload is unset or does not parse as a
     * ChallengeDefinition.
     */
    public ChallengeDefinition toModel() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(new String(realmGet$payload()), ChallengeDefinition.class);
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
     * Encodes with the platform default charset, matching the new String decoding in toModel; the
     * record is unchanged until setPayload is called.
     */
    public byte[] encodeModel(ChallengeDefinition challenge){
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
