/*
 * Static numeric helpers for workout metrics. Most round through BigDecimal with half-up rounding,
 * and ActivityCalorieEstimator and WorkoutFormulas extend this class to reach them.
 */
package com.solnotor.mywellness.metrics;

import java.math.BigDecimal;

public class UnitConverter {
    public static int calculateEnergy(double met, int duration, double weight) {
        // Duration is divided by 3600, so met 8, weight 70 and duration 1800 give 8*70*1800/3600 =
        // 280.
        BigDecimal output = new BigDecimal(met * weight * duration / (60. *60.));
        return output.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public static double toMetabolicEquivalent(double kilocalories) {
        BigDecimal output = new BigDecimal(kilocalories /  3.5);
        return output.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public static double calculatePace(int duration, int arcedLength, double speedm) {
        // A zero speed or length makes the quotient infinite or NaN, which new BigDecimal rejects
        // with NumberFormatException.
        BigDecimal output = new BigDecimal((duration * 3600.) / (speedm*arcedLength));
        return output.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public static double roundTo(double value,int decimal) {
        if (decimal < 0) throw new IllegalArgumentException();
        // The factor is 10^decimal as a long. For example, 1.2345 with decimal 2 scales to about
        // 123.45, rounds to 123 and returns 1.23.
        long factor = (long) Math.pow(10, decimal);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }
    public static double calculateStrideRate(double speed, double legLength) {

        return speed / (legLength * 0.006);
    }

    //Calculate the steps done in this set
    public static int calculateSteps(double speed, int period) {

        // For speed 10 and period 60: 1000 / (1440/1) * 40 ≈ 27.78, rounded to 28. period/60.0 is
        // floating-point, so periods under 60 are not truncated.
        BigDecimal output = new BigDecimal((speed * 100.0) / (1440.0 / (period / 60.0)) * 40.0);
        return output.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }


    public static double toMinutesPerUnit(double speed) {
        // Zero is special-cased because 60/0 is infinite and BigDecimal would throw; for example,
        // speed 12 gives 5.00.
        if (speed == 0.) {
            return 0.;
        } else {
            BigDecimal output = new BigDecimal(60. / speed);
            return output.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }

    // 1 m/s = 3,6 km/h
    public static double toKmPerHour(double metersPerSecond) {
        try {
            BigDecimal output = new BigDecimal(metersPerSecond * 3.6).setScale(2, BigDecimal.ROUND_HALF_UP);
            return output.doubleValue();
        } catch (NumberFormatException nfe) {
            return new BigDecimal(0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }

    // miles to kilometers
    public static long toKilometers(long miles) {
        // The cast to long truncates: 10 miles gives 16.09, returned as 16.
        return (long) (miles / 0.621371);
    }

    // meters to miles
    public static double toMiles(double meters) {
        return meters * 0.000621371;
    }
}
