/*
 * Converts objects to and from JSON bytes with Gson, using the platform default charset both ways,
 * which is UTF-8 on Android.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.utils;

import com.google.gson.Gson;

public class JsonConverter {

    public static byte[] toJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object).getBytes();
    }

    public static <T> T fromJson(byte[] json, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(new String(json), clazz);
    }
}
