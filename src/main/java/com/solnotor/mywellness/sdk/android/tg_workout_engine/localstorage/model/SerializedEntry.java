/*
 * Stores an Exercise in Realm as JSON bytes under a String id, together with a recentType string
 * set through storeSubtitle. To write one, encodeValue turns an Exercise into bytes, storeData
 * keeps them and storeKey sets the primary key; decodeValue reads them back.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.utils.JsonConverter;
import com.solnotor.mywellness.workout.model2.Exercise;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.SerializedEntryRealmProxyInterface;

public class SerializedEntry extends RealmObject implements SerializedEntryRealmProxyInterface {

    public SerializedEntry() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Any exception from JsonConverter.fromJson is caught, printed and turned into null, so a null
     * result can mean unreadable bytes as well as whatever fromJson itself returns; callers need a
     * null check, not a try/catch.
     */
    public Exercise decodeValue() {
        try {
            return JsonConverter.fromJson(realmGet$data(), Exercise.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void storeKey(String key) {
        realmSet$id(key);
    }

    public void storeData(byte[] data) {
        realmSet$data(data);
    }

    public void storeSubtitle(String subtitle) {
        realmSet$recentType(subtitle);
    }

    /**
     * Pure conversion that ignores this object's fields; its result must be passed to storeData to
     * be persisted.
     */
    public byte[] encodeValue(Exercise value) {
        return JsonConverter.toJson(value);
    }

    private String recentType;
    private byte[] data;
    @PrimaryKey
    private String id;

    @Override
    public void realmSet$recentType(String recentType) {
        this.recentType = recentType;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public byte[] realmGet$data() {
        return data;
    }

    @Override
    public void realmSet$data(byte[] data) {
        this.data = data;
    }

    @Override
    public String realmGet$recentType() {
        return recentType;
    }
}
