package com.solnotor.mywellness.metrics;

import java.math.BigDecimal;

public class WorkoutFormulas extends UnitConverter {

    // Uses a factor of 0.78 plus a random variation of up to 0.04
    public static int calculateCalories(double speed, int arcedLength) {
        // The multiplier falls in [0.78, 0.82), so equal inputs can give different results; tests
        // cannot expect a fixed value.
        BigDecimal output = new BigDecimal(speed * arcedLength / 1000.0 / 1.11631 * (RandomRange.randomBetween(0.04, 0.0) + 0.78));
        // Rounds half up to a whole number; intValue then drops anything beyond int range.
        return output.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    // Power in watts, clamped to [0, 1600]
    public static double calculatePower(double momentOfInertia, double inclines, double speed) {

        // Adds 13 to the given moment of inertia to form the mass term m.
        final double m = 13 + momentOfInertia;
        final double g = 9.8067; // Gravitational acceleration (m / s2)
        final double v = speed;  //m/s
        final double rx = 0.005; //rx is a coefficient that defines the resistance created by the friction between the treadmill belt and the system running surface
        // Incline is a slope ratio (rise over run), turned into an angle through atan; the
        // 0.196773·v² term grows fast with speed.
        final double cf = (Math.sin(Math.atan(inclines)) * g * m + Math.cos(Math.atan(inclines)) * g * m * rx
                + 0.196773 * v * v) * v;

        // 0.97 raised to −1 equals dividing by 0.97.
        double power =  Math.pow( ( 0.97) ,  -1d) * (cf);
                // Clamping is done after the division, so every return value lies in [0, 1600].
                if(power > 1600d)
                {
                    power = 1600.0d;
                }
                if(power< 0)
                {
                    power = 0;
                }


        return  power;
    }


}
