package com.solnotor.mywellness.storage.realm.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.challenge.model.ChallengeRanking2;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.v2;

/**
 * Holds a ChallengeRanking2 as JSON bytes, together with an active flag that is kept as its own
 * column.
 */
public class GoalRecord extends RealmObject implements v2 {
    @PrimaryKey
    @RealmField("id")
    private String uuid;
    @RealmField("isPrizeReceived")
    private boolean active;
    @RealmField("rawData")
    private byte[] payload;

    public GoalRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The active flag is not part of the decoded model. Returns null if the payload is null or not
     * valid JSON.
     */
    public ChallengeRanking2 toModel() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(new String(c()), ChallengeRanking2.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The getters and setters below delegate to the v2 accessors, so both paths read and write the
     * same fields.
     */
    public String getUuid() {
        return a();
    }

    public boolean isActive() {
        return w5();
    }

    public void setUuid(String uuid) {
        this.b(uuid);
    }

    public void setActive(boolean active) {
        this.v0(active);
    }

    public void setPayload(byte[] payload) {
        this.e(payload);
    }

    /**
     * Encoding does not set the active flag or the payload; the caller applies both with setActive
     * and setPayload.
     */
    public byte[] encodeModel(ChallengeRanking2 challengeRanking2){
        Gson gson = new Gson();
        return gson.toJson(challengeRanking2).getBytes();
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
    public void v0(boolean active) {
        this.active = active;
    }

    @Override
    public boolean w5() {
        return active;
    }
}
