/*
 * Maps a country code to a unit system: exact, case-sensitive matches for US, LR, MM and TL give
 * UsStandard, and any other code, including null or lowercase, gives Metric.
 */
package com.solnotor.mywellness.sdk.android.core.utils;

import com.solnotor.mywellness.data.workout.UnitSystem;

public class UnitSystemResolver {
    public static UnitSystem resolveUnitSystem(final String countryCode) {
        if ("US".equals(countryCode)) {
            return UnitSystem.UsStandard;
        }
        if ("LR".equals(countryCode)) {
            return UnitSystem.UsStandard;
        }
        if ("MM".equals(countryCode)) {
            return UnitSystem.UsStandard;
        }
        if ("TL".equals(countryCode)) {
            return UnitSystem.UsStandard;
        }
        return UnitSystem.Metric;
    }
}
