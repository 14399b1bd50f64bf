/*
 * Public-field holder for the min and max bounds of a heart-rate range.
 */
package com.solnotor.mywellness.hr.model;

public class HrRange {
    public int min;
    public int max;
    /** The current heart rate in this range and the colour of its zone, as the toolbar row shows them. */
    public int value;
    public int color;
}
