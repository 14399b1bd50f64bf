package com.solnotor.mywellness.metrics;

import java.util.Random;

public class RandomRange {

    // Random value from startValue (inclusive) towards endValue (exclusive); note the end value comes first
    public static double randomBetween(double endValue,double startValue){
        // A fresh Random is created on every call.
        Random random = new Random();
        // Arguments are (end, start); with the call (0.04, 0.0) the result is in [0.0, 0.04).
        double range = (endValue - startValue);
        double scaled = random.nextDouble() * range;
        double shifted = scaled + startValue;
        return shifted;

    }

    public RandomRange() {
    }
}
