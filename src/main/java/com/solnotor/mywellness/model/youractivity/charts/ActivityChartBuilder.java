/*
 * Turns an ActivityTrace into chart entry lists for one main and one second metric. The
 * constructor fixes the unit system and seeds the min/max trackers. build then finds each metric's
 * column among the trace's descriptors and walks every point. For each point it appends an Entry
 * whose x is the point's value and whose y is that metric's reading rounded to two decimals. Only
 * the main list has a getter, and build must run before it, or getEntries returns null.
 */
package com.solnotor.mywellness.model.youractivity.charts;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;
import com.solnotor.mywellness.sdk.android.core.utils.NumberUtils;
import com.solnotor.mywellness.metrics.UnitConverter;
import com.solnotor.mywellness.data.workout.UnitSystem;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityChartBuilder {


    /**
     * Stays Metric when the constructor gets null, so build picks the metric distance unit for a
     * null argument.
     */
    private UnitSystem unitSystem = UnitSystem.Metric;
    private double maxValue, minValue, secondMaxValue, secondMinValue;



    /*
     * Entries for the Main
     * */
    private List<Entry> entries;
    /*
     * Second entries
     * */
    private List<Entry> secondEntries;


    public ActivityChartBuilder(final UnitSystem unitSystem) {

        if(unitSystem != null)
            this.unitSystem = unitSystem;

        maxValue = Double.MIN_VALUE;
        minValue = Double.MAX_VALUE;
        secondMaxValue = Double.MIN_VALUE;
        secondMinValue = Double.MAX_VALUE;


    }


    /**
     * The lists are replaced before the null check, so a null trace returns null but still leaves
     * the builder with empty lists rather than a previous build's entries.
     */
    public ActivityChartBuilder build(final Context context,
                                      final ActivityTrace activityDataSource,
                                      final WorkoutMetricType mainMetricType,
                                      final WorkoutMetricType secondMetricType) {


        // crea dati per mainMetricType e secondMetricType


        entries = new ArrayList<>();
        secondEntries = new ArrayList<>();

        if (activityDataSource == null) {
            return null;
        }

        String axisXUmString = null;


        // The unit string is looked up only for distance-based traces; a failed resource lookup is
        // swallowed and leaves it null.
        if (ResampleType.DISTANCE.equals(activityDataSource.getResampleType())) {
            try {
                if (UnitSystem.Metric.equals(unitSystem)) {
                    axisXUmString = context.getString(R.string.physical_property_hdistance_um_metric);
                } else {
                    axisXUmString = context.getString(R.string.physical_property_hdistance_um_us);
                }
            } catch (Exception e) {
            }
        }

        int mainIndex = -1;
        int secondIndex = -1;
        int index = 0;
        // A descriptor's position is the position of its reading in every point's values list. If
        // both metric types are equal, only mainIndex is set because of the else-if. If a type
        // appears twice, the later position wins. An unmatched type keeps -1 and yields no
        // entries. Example: with three descriptors and the main type third, mainIndex becomes 2.
        for (PropertyDescriptor descriptor : activityDataSource.getDescriptors()
        ) {

            if (descriptor.getPropertyType().equals(mainMetricType)) {
                mainIndex = index;
            } else if (descriptor.getPropertyType().equals(secondMetricType)) {
                secondIndex = index;
            }
            index++;
        }

        for (ActivityDataPoint data : activityDataSource.getPoints()) {

            // Each point needs a non-null x value and a values list long enough for every found
            // index, or unboxing or get throws.
            float x = data.getValue().floatValue();

            // create the y values taking the two metrics indicated
            Double yValue = null;
            Double y2Value = null;

            if (mainIndex >= 0) {
                yValue = data.getValues().get(mainIndex);
            }

            if (secondIndex >= 0) {
                y2Value = data.getValues().get(secondIndex);
            }

            // The trackers take the raw reading, before rounding and before any clamping below.
            if (yValue != null && maxValue < yValue) {
                maxValue = yValue;
            }
            if (yValue != null && minValue > yValue) {
                minValue = yValue;
            }


            Entry entry = null;

            if (yValue != null) {
                // Example: a reading of 7.456 at x 3 becomes an Entry at (3, 7.46).
                entry = new Entry(x, (float) UnitConverter.roundTo(yValue, 2));
                if (entries.size() == 0 && entry.getX() <= 0) {

                    entries.add(entry);
                    entry.setX(1);
                }

                entries.add(entry);

            }

            if (y2Value != null && secondMaxValue < y2Value) {
                secondMaxValue = y2Value;
            }
            if (y2Value != null && secondMinValue > y2Value) {
                secondMinValue = y2Value;
            }
            if (y2Value != null) {

                // Negative second readings are drawn at 0 only for Altitude, after secondMinValue
                // has already recorded the negative value.
                if (WorkoutMetricType.Altitude.equals(secondMetricType) && y2Value < (0) && secondIndex > (-100)) {
                    y2Value = 0.0;
                }

                entry = new Entry(x, (float) NumberUtils.roundToDecimals(y2Value, 2));
                if (secondEntries.size() == 0 && entry.getX() <= 0) {

                    secondEntries.add(entry);
                    entry.setX(1);
                }
                secondEntries.add(entry);

            }
        }




        return this;
    }

    /**
     * Holds the main metric's entries from the last build; the second list has no getter.
     */
    public List<Entry> getEntries() {
        return entries;
    }

}
