/*
 * Gson serialisation and a yyyyMMdd-int-to-Calendar conversion used by the user-profile records.
 */
package com.solnotor.mywellness.sdk.android.tg_user_profile.utils;

import com.google.gson.Gson;

import java.util.Calendar;

/**
 * Helpers shared by the user-profile Realm records.
 */
public final class ProfileUtils {

    private static final Gson GSON = new Gson();

    private ProfileUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * The local midnight of a day written as yyyyMMdd (20261213 is 13 December 2026).
     */
    public static Calendar toCalendar(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // For 20261213: year 2026, month 12 - 1 = 11 (zero-based December), day 13; after clear()
        // the time fields stay at midnight.
        calendar.set(day / 10000, (day / 100) % 100 - 1, day % 100);
        return calendar;
    }
}
