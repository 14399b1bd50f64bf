package com.solnotor.mywellness.sdk.android.tg_user_profile.utils;

import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;

import java.util.List;

/**
 * Maps the cloud's models to the user profile module's ones.
 */
public final class TgModelMapper {

    private TgModelMapper() {
    }

    /** The first measurement of the given metric in the list; null when there is none. */
    public static PropertyMeasurement findPhysicalProperty(List<PropertyMeasurement> items, WorkoutMetricType metric) {
        if (items == null) {
            return null;
        }
        for (PropertyMeasurement item : items) {
            if (item.getName() == metric) {
                return item;
            }
        }
        return null;
    }
}
