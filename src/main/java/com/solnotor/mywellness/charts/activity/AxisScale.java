package com.solnotor.mywellness.charts.activity;

public class AxisScale {

    public static float roundUpToNiceStep(float value, int step) {
        // Adds 20% headroom before rounding; e.g. 83 with step 1 becomes 99.6, then 100.
        return roundToNiceStep(value * 1.2f, step);
    }

    /**
     * Arrotonda per eccesso value/step a un valore "tondo" e lo moltiplica per step
     */
    public static float roundToNiceStep(float value, int step) {
        double ratio = value / step;
        // The value must be positive; zero or negative gives an infinite or NaN logarithm and
        // result.
        double mag = Math.log10 (ratio);
        // magPow is one power of ten below the magnitude of ratio, so magMsd keeps two significant
        // digits; e.g. ratio 99.6 gives magPow 1 and magMsd 99.6.
        double magPow = Math.pow (10, mag - mag % 1 - 1);
        double magMsd = ratio / magPow;
        // Drops the fraction and adds one, so the result is always strictly above ratio; e.g. 99.6
        // becomes 100, and an exact 100 becomes 110.
        Float result =  new Float((magMsd - magMsd % 1 + 1) * magPow);
        return result * step;
    }

}
