/*
 * Heart-rate helpers shared by the loader and the chart view. They resolve a user's maximum heart
 * rate, build the five numbered zones from it, sum time spent in each zone from recorded points,
 * and adjust zone colors and bounds after loading. Zone lists are indexed 0 to 4 in rising order,
 * with index 0 the lowest band and the zone named "5" the top one. applyBandColors,
 * applyBandColorsOnly and fixZoneBounds change the list they are given in place and return that
 * same list.
 */
package com.solnotor.mywellness.hr;

import android.bluetooth.BluetoothProfile;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.contextutil.ContextExtensionsKtKt;
import com.solnotor.mywellness.biometrics.BiometricType;
import com.solnotor.mywellness.biometrics.DetailedBiometricMeasurement;
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult;
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess;
import com.solnotor.mywellness.api.model.UserProfile;
import com.solnotor.mywellness.workout.model2.HeartRateZone;
import com.solnotor.mywellness.hr.storage.HrPreferences;
import com.solnotor.mywellness.api.service2.MyWellnessService;
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils;
import com.solnotor.mywellness.sdk.android.tg_user_profile.utils.TgUtils;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.v2.utils.ModuleInfo;
import com.solnotor.sdk.btleheartrate.BleHeartRatePathPoint;
import com.solnotor.sdk.btleheartrate.BleHeartRateService;

import java.util.ArrayList;
import java.util.List;

public class HeartRateUtils {

    /**
     * Tries three sources in order, each only while maxHr is still -1: stored preferences, the
     * latest FCMax measurement from the service, then an age formula from the user profile; it
     * returns -1 when both service calls fail.
     */
    public static float getMaxHeartRate(Context context) {
        float maxHr = new HrPreferences(context).getMaxHeartRate();

        if(maxHr == -1) {
            // The service result is used directly, so the request completes before this method
            // returns; HeartRateLoader calls it from loadInBackground.
            MyWellnessService myWellnessService = new MyWellnessService(context, ModuleInfo.INSTANCE);
            ApiResult<List<DetailedBiometricMeasurement>> result = myWellnessService.getLastMeasurements(BiometricType.FCMax);
            if (result instanceof ApiSuccess) {
                List<DetailedBiometricMeasurement> maxHeartRates = (List<DetailedBiometricMeasurement>) ((ApiSuccess) result).getData();
                if (maxHeartRates != null && !maxHeartRates.isEmpty()) {
                    // Only the first entry of the returned list is used.
                    maxHr = maxHeartRates.get(0).getValue().floatValue();
                }
            }
        }

        if(maxHr == -1){
            MyWellnessService myWellnessService = new MyWellnessService(context, ModuleInfo.INSTANCE);
            ApiResult<UserProfile> result = myWellnessService.getUserProfile(ContextExtensionsKtKt.getDomain(context));

            if (result instanceof ApiSuccess) {
                UserProfile userProfile = (UserProfile) ((ApiSuccess) result).getData();

                // A missing profile, or a missing or zero age, falls back to 230.
                int age = userProfile != null && userProfile.getAge() != null ? userProfile.getAge() : 0;
                //Default if no age
                if (age == 0) {
                    maxHr = 230;
                } else {
                    // For age 40: 206.9 - 40 * 0.67 = 180.1.
                    maxHr = (float) (206.9 - age * 0.67);
                }
            }
        }

        return maxHr;
    }

    /**
     * Returns the highest non-null reading, or 0 when the list is empty or every reading is null.
     */
    public static int getPeakHeartRate(List<BleHeartRatePathPoint> points) {
        int result = 0;
        Integer i1;

        if (GraphicUtils.isNotEmpty(points)) {
            for (BleHeartRatePathPoint point : points) {
                i1 = point.getHeartRate();

                if (i1 != null && i1 > result)
                    result = i1;
            }
        }

        return result;
    }

    /**
     * Returns the zone containing the given heart rate, or the first zone if none does
     *
     * @param zones the zones
     * @param heartRate the heart rate
     * @return the matching zone
     */
    public static HeartRateZone getZoneForHeartRate(List<HeartRateZone> zones, int heartRate) {
        for (HeartRateZone zone : zones) {
            double upper = zone.getUpperBound();
            // The zone named "5" has no ceiling, so readings above max HR still land in it; other
            // zones match lower <= hr < upper.
            if (zone.getName().equals("5")) upper = Double.MAX_VALUE;
            double value = heartRate;
            if (value >= zone.getLowerBound() && value < upper) {
                return zone;
            }
        }
        // Throws IndexOutOfBoundsException on an empty list. With createZones(180), a reading of
        // 115 matches zone 2 (109 to 126).
        return zones.get(0);
    }

    /**
     * Applies the band colors dynamically
     *
     * @param context the context
     * @param zones the zones
     * @return the updated zones
     */
    public static List<HeartRateZone> applyBandColors(Context context, List<HeartRateZone> zones){
        //Re-apply the dynamic colors for zones
        zones.get(0).setColor(FormatUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_blue)));
        // Besides recoloring the five zones, this also pins the first zone's lower bound to 0;
        // applyBandColorsOnly leaves bounds as they are.
        zones.get(0).setLowerBound(0d);
        zones.get(1).setColor(FormatUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_green)));
        zones.get(2).setColor(FormatUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_yellow)));
        zones.get(3).setColor(FormatUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_orange)));
        zones.get(4).setColor(FormatUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_red)));
        return zones;
    }

    /**
     * Creates the zones
     *
      * @param maxHeartRate the max heart rate
     * @param context the context
     * @return the list of zones
     */
    public static List<HeartRateZone> createZones(float maxHeartRate, Context context) {
        // Bounds come from rounding maxHeartRate times 0.6, 0.7, 0.8 and 0.9; for 180 this gives
        // 0-108, 109-126, 127-144, 145-162 and 162-180.
        List<HeartRateZone> result = new ArrayList<>();

        Double lBound, uBound;

        //Blue
        uBound = (double) Math.round(maxHeartRate * 0.6);
        HeartRateZone zone = new HeartRateZone();
        zone.setName("1");
        // Seconds start at 0 so computeZoneTimes can add to them.
        zone.setSecondsInZone(0d);
        zone.setColor(TgUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_blue)));
        zone.setLowerBound(0d);
        zone.setUpperBound(uBound);
        result.add(zone);

        // green
        lBound = uBound + 1;
        uBound = (double) Math.round(maxHeartRate * 0.7);
        zone = new HeartRateZone();
        zone.setName("2");
        zone.setSecondsInZone(0d);
        zone.setColor(TgUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_green)));
        zone.setLowerBound(lBound);
        zone.setUpperBound(uBound);
        result.add(zone);

        // yellow
        lBound = uBound + 1;
        uBound = (double) Math.round(maxHeartRate * 0.8);
        zone = new HeartRateZone();
        zone.setName("3");
        zone.setSecondsInZone(0d);
        zone.setColor(TgUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_yellow)));
        zone.setLowerBound(lBound);
        zone.setUpperBound(uBound);
        result.add(zone);

        // orange
        lBound = uBound + 1;
        uBound = (double) Math.round(maxHeartRate * 0.9);
        zone = new HeartRateZone();
        zone.setName("4");
        zone.setSecondsInZone(0d);
        zone.setColor(TgUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_orange)));
        zone.setLowerBound(lBound);
        zone.setUpperBound(uBound);
        result.add(zone);

        // red
        lBound = uBound;
        // The red zone's lower bound takes orange's upper bound with no one-beat step, e.g. 162
        // for max 180.
        uBound = (double) Math.round(maxHeartRate);
        zone = new HeartRateZone();
        zone.setName("5");
        zone.setSecondsInZone(0d);
        zone.setColor(TgUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_red)));
        zone.setLowerBound(lBound);
        zone.setUpperBound(uBound);
        result.add(zone);

        return result;
    }

    public static List<HeartRateZone> computeZoneTimes(List<BleHeartRatePathPoint> points, float maxHeartRate, Context context) {
        //Create the band
        List<HeartRateZone> zones = HeartRateUtils.createZones(maxHeartRate, context);

        // Readings with a null heart rate are skipped; since each zone's range ends where the next
        // begins, a reading adds to one zone at most.
        for (BleHeartRatePathPoint point : points) {
            if (point.getHeartRate() == null) continue;
            for (int i = 0; i < zones.size(); i++) {
                HeartRateZone zone = zones.get(i);
                // A zone runs up to the next zone's lower bound, so a reading in the one-beat gap
                // above a zone's upper bound still counts in that zone.
                double upper = i + 1 < zones.size() ? zones.get(i + 1).getLowerBound() : Double.MAX_VALUE;
                if (point.getHeartRate() >= zone.getLowerBound() && point.getHeartRate()
                        < upper) {
                    // Non-positive elapsed values add nothing; elapsed is divided by 1000, so a
                    // reading of 108 at max 180 with elapsed 5000 adds 5 seconds to zone 1, whose
                    // range runs to 109.
                    if (point.getElapsed() > 0) {
                        zone.setSecondsInZone(zone.getSecondsInZone() + point.getElapsed() / 1000l);
                    }
                }
            }
        }
        return zones;
    }

    public static boolean isHeartRateServiceActive() {
        // Connecting and connected both count as active.
        return BleHeartRateService.getConnectionState() == BluetoothProfile.STATE_CONNECTED
                || BleHeartRateService.getConnectionState() == BluetoothProfile.STATE_CONNECTING;
    }

    /**
     * Aligns the upper bound of the first zone and the lower bound of the last zone with their neighbours
     *
     * @param zones the zones
     * @return the fixed zones
     */
    public static List<HeartRateZone> fixZoneBounds(List<HeartRateZone> zones) {
        // Needs at least five zones and touches only indexes 0, 1, 3 and 4. For createZones(180),
        // zone 1's upper moves from 108 to 109 and zone 5's lower stays 162.
        zones.get(0).setUpperBound(zones.get(1).getLowerBound());
        zones.get(4).setLowerBound(zones.get(3).getUpperBound());
        return zones;
    }

    /**
     * Applies the band colors dynamically
     *
     * @param context the context
     * @param zones the zones
     * @return the updated zones
     */
    public static List<HeartRateZone> applyBandColorsOnly(Context context, List<HeartRateZone> zones){
        //Re-apply the dynamic colors for zones
        zones.get(0).setColor(FormatUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_blue)));
        // Colors only, by index, so zones must have at least five entries; bounds are not touched.
        zones.get(1).setColor(FormatUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_green)));
        zones.get(2).setColor(FormatUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_yellow)));
        zones.get(3).setColor(FormatUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_orange)));
        zones.get(4).setColor(FormatUtils.toHexColor(ContextCompat.getColor(context, R.color.hr_band_red)));
        return zones;
    }

    public static float scaleUpperBound(float maxHr) {
        // Top of the chart's heart-rate axis in LineChartHrBackground: 10% above max, e.g. 198 for
        // 180.
        return 1.1f * maxHr;
    }

    public static float restingOffset(float maxHr) {
        // Bottom of that axis, and the floor drawn for a zone with lower bound 0: for max 180, 60
        // - 18 - 1 = 41.
        return 60 - 0.1f * maxHr - 1;
    }
}
