/*
 * Holds distance helpers for facilities: one formats a distance in meters as kilometers with a
 * localized unit label, and the other measures the distance from a device location to a facility's
 * coordinates.
 */
package com.solnotor.mywellness.facility;

import android.content.Context;
import android.location.Location;

import com.solnotor.mywellness.api.model.GeoFacility;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class FacilityUtils {
    public static String formatDistanceKm(Context context, int distance) {
        try {
            float meters = distance;
            float km = meters / 1000;
            // The value is formatted to one decimal in the default locale, so 1234 meters gives
            // "1.2", or "1,2" in locales that use a comma separator.
            String kmString = String.format("%.1f", km);

            return  kmString + ' ' +  context.getString(R.string.common_km);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static float distanceFrom(Location from, GeoFacility other) {
        float[] distance = new float[1];
        if (from == null || other == null || other.getLatitude() == null || other.getLongitude() == null) {
            // -1 marks a distance that can't be computed, because a real distance is never
            // negative.
            return -1f;
        }
        // distanceBetween writes the result in meters into the first array slot.
        android.location.Location.distanceBetween(from.getLatitude(), from.getLongitude(), other.getLatitude(), other.getLongitude(), distance);
        return distance[0];
    }
}
