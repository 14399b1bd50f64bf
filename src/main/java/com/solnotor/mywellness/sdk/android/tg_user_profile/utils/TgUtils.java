/*
 * Holds the GPS trend kind numbers and small helpers for logbook items, colours and calendars.
 */
package com.solnotor.mywellness.sdk.android.tg_user_profile.utils;

import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord;
import com.solnotor.mywellness.workout.model2.ActivityMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Small helpers of the user profile module.
 */
public final class TgUtils {

    /** Trend kinds of the GPS sports, as the trend sync takes them. */
    public static final int GPS_RUNNING = 2;
    public static final int GPS_CYCLING = 3;

    private TgUtils() {
    }

    /** The GPS trend kinds a logbook item belongs to: running (2) or cycling (3), none for other activities. */
    public static List<Integer> getGpsWorkoutTypes(ProfileRecord item) {
        List<Integer> types = new ArrayList<>();
        // At most one kind is returned; an item whose owner is neither GPS mode, including a null
        // owner, gives an empty list.
        if (item.getOwner() == ActivityMode.GpsRunning) {
            types.add(GPS_RUNNING);
        } else if (item.getOwner() == ActivityMode.GpsCycling) {
            types.add(GPS_CYCLING);
        }
        return types;
    }

    /** A colour as "#RRGGBB". */
    public static String toHexColor(int color) {
        // Utils drops the alpha, so a translucent colour loses it.
        return Utils.colorIntToHexString(color);
    }

    /** Drops the minutes, seconds and milliseconds. */
    public static void truncateToHour(Calendar calendar) {
        // Changes the calendar in place; the hour, the larger fields and the time zone are kept.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
