package com.solnotor.mywellness.sdk.android.core.utils;

public class NumberUtils {

    /**
     * @param decimals with decimals { 0: round to integer | > 0: round to n decimals }
     * @deprecated This might give bad result due to binary representation issues.
     * Use BigDecimal instead if you REALLY need to use this
     */
    @Deprecated
    public static double roundToDecimals(double d, int decimals) {
        if (decimals < 0) {
            throw new IllegalArgumentException();
        }

        // The cast truncates 10^decimals to a whole number, so p is exact for small decimals; for
        // decimals=2, 3.14159 becomes round(314.159)=314, then 3.14.
        double p = (long) Math.pow(10, decimals);
        // Math.round returns a long, so when d*p is beyond the long range the result is clamped.
        long multiplied = Math.round(d * p);
        return multiplied / p;
    }
}
