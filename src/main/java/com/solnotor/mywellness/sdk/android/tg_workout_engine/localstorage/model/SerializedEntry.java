package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.utils.JsonConverter;
import com.solnotor.mywellness.workout.model2.Exercise;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.r1;

/**
 * Persisted exercise stored as JSON bytes under a string key.
 */
public class SerializedEntry extends RealmObject implements r1 {

    public SerializedEntry() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null and prints the stack trace when the bytes can't be parsed, so callers must
     * handle null.
     */
    public Exercise decodeValue() {
        try {
            return JsonConverter.fromJson(c(), Exercise.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void storeKey(String key) {
        b(key);
    }

    public void storeData(byte[] data) {
        e(data);
    }

    public void storeSubtitle(String subtitle) {
        J0(subtitle);
    }

    /**
     * Only encodes the value; the result is not stored until it is passed to storeData.
     */
    public byte[] encodeValue(Exercise value) {
        return JsonConverter.toJson(value);
    }

    private String recentType;
    private byte[] data;
    @PrimaryKey
    private String id;

    @Override
    public void J0(String subtitle) {
        this.recentType = subtitle;
    }

    @Override
    public String a() {
        return id;
    }

    @Override
    public void b(String key) {
        this.id = key;
    }

    @Override
    public byte[] c() {
        return data;
    }

    @Override
    public void e(byte[] data) {
        this.data = data;
    }

    @Override
    public String h6() {
        return recentType;
    }
}
