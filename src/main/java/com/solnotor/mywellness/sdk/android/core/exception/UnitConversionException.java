/*
 * Builds an unchecked exception whose message names both units through their string form.
 */
package com.solnotor.mywellness.sdk.android.core.exception;

import com.solnotor.mywellness.data.workout.UnitOfMeasure;

/**
 * Thrown when a value cannot be converted from one unit of measure to the other (unchecked: callers do not catch it).
 */
public class UnitConversionException extends RuntimeException {

    public UnitConversionException(UnitOfMeasure from, UnitOfMeasure to) {
        // A null unit appears in the message as the text null.
        super("Cannot convert " + from + " to " + to);
    }
}
