/*
 * Keeps a UserChallengeRanking as JSON bytes in one row, keyed by a uuid primary key and carrying
 * a separate boolean. encodeModel turns a ranking into bytes that the caller passes to setPayload,
 * and toModel parses them back. The Java field names differ from the stored column names, which
 * come from the @RealmField annotations.
 */
package com.solnotor.mywellness.storage.realm.model;

import com.google.gson.Gson;
import com.solnotor.mywellness.challenge.model.UserChallengeRanking;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.GoalRecordRealmProxyInterface;

/**
 * Holds a UserChallengeRanking as JSON bytes, together with an active flag that is kept as its own
 * column.
 */
public class GoalRecord extends RealmObject implements GoalRecordRealmProxyInterface {
    /**
     * Primary key stored in the id column, so two rows can't share a uuid. With Realm, inserting a
     * second row with the same key fails unless it is done as an update.
     */
    @PrimaryKey
    @RealmField("id")
    private String uuid;
    /**
     * Stored in the isPrizeReceived column; isActive and setActive read and write it.
     */
    @RealmField("isPrizeReceived")
    private boolean active;
    /**
     * Stored in the rawData column.
     */
    @RealmField("rawData")
    private byte[] payload;

    public GoalRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null on any failure, such as a missing payload or bytes that do not parse as a
     * UserChallengeRanking.
     */
    public UserChallengeRanking toModel() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(new String(realmGet$payload()), UserChallengeRanking.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The getters and setters below delegate to the GoalRecordRealmProxyInterface accessors, so both paths read and write the
     * same fields.
     */
    public String getUuid() {
        return realmGet$uuid();
    }

    public boolean isActive() {
        return realmGet$active();
    }

    public void setUuid(String uuid) {
        this.realmSet$uuid(uuid);
    }

    public void setActive(boolean active) {
        this.realmSet$active(active);
    }

    public void setPayload(byte[] payload) {
        this.realmSet$payload(payload);
    }

    /**
     * Only converts and does not store; the record's bytes change once the result is passed to
     * setPayload.
     */
    public byte[] encodeModel(UserChallengeRanking challengeRanking){
        Gson gson = new Gson();
        return gson.toJson(challengeRanking).getBytes();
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

    @Override
    public void realmSet$active(boolean active) {
        this.active = active;
    }

    @Override
    public boolean realmGet$active() {
        return active;
    }
}
