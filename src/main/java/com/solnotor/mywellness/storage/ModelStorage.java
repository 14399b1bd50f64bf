/*
 * Turns models into JSON with one shared Gson and puts the text in a Convertible's payload.
 */
package com.solnotor.mywellness.storage;

import com.google.gson.Gson;

/**
 * Serializes a model into a record's payload as JSON and reads it back.
 */
public final class ModelStorage {

    private static final Gson GSON = new Gson();

    private ModelStorage() {
    }

    public static <T> void store(Convertible<T> record, T model) {
        // Overwrites whatever payload the record held before.
        record.setPayload(GSON.toJson(model));
    }

    /**
     * Returns null when the record holds no payload.
     */
    public static <T> T load(Convertible<T> record, Class<T> type) {
        String payload = record.getPayload();
        return payload == null ? null : GSON.fromJson(payload, type);
    }
}
