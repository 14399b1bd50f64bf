/*
 * Turns a workout's telemetry, made of progression steps that each point at an index in every
 * sample's value list plus time-stamped samples, into an ActivityTrace for charting, and computes
 * the average and maximum of one metric. buildActivityTrace copies each step's property name and
 * unit into a PropertyDescriptor. It then either resamples the samples at regular steps of time or
 * distance, using the two forward-scanning index finders, or keeps one point per distinct whole
 * time value. findByKey locates the step for a metric type; the distance resampling uses it to
 * learn where distance sits in each sample.
 */
package com.solnotor.mywellness.charts.activity;

import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.model.youractivity.charts.ActivityDataPoint;
import com.solnotor.mywellness.model.youractivity.charts.ActivityTrace;
import com.solnotor.mywellness.model.youractivity.charts.PropertyDescriptor;
import com.solnotor.mywellness.model.youractivity.charts.ResampleType;
import com.solnotor.mywellness.workout.model2.ProgressionStep;
import com.solnotor.mywellness.workout.model2.TimedSamples;
import com.solnotor.mywellness.workout.model2.WorkoutTelemetry;

import java.util.ArrayList;
import java.util.List;

/**
 * Utilita per la generazione dei dati per la composizione delle curva
 */
public class ActivityTraces {

    /**
     * Elabora i parametri sui time step del trace
     *
     * @return media e massimo della proprieta sui campioni del trace
     */
    public static float[] computeAverageAndMax(WorkoutTelemetry currentTrace, ProgressionStep step) {
        // The sum and maximum both start at 0, so a trace whose values are all negative reports 0
        // as its maximum.
        float s = 0;
        float max = 0;
        for (TimedSamples dp : currentTrace.getSamples()) {
            // If a sample's value list is too short or holds null, the sample adds nothing to the
            // sum after its stack trace is printed, but it still counts in the divisor below.
            try {
                float val = dp.getValues().get(step.getIndex()).floatValue();
                s += val;
                if (max < val) {
                    max = val;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The average divides by every sample. For example, values 2 and 4 plus one failing sample
        // give {6/3 = 2, 4}.
        return new float[]{s / currentTrace.getSamples().size(), max};
    }


    /**
     * Aiutante per trovare, a partire da index, il primo elemento il cui valore
     * della proprieta indexOf sia almeno value
     */
    private static int findIndexByValue(List<TimedSamples> trace, int index, int value, int indexOf) {
        // The scan starts at index and moves forward, so calls with rising targets each resume
        // from the previous match. For example, distances 0, 40, 90 with target 50 from index 0
        // stop at index 2.
        int i = index;
        int aux = -1;
        while (aux == -1) {
            if (trace.get(i).getValues().get(indexOf) >= value) {
                aux = i;
            } else {
                if (i >= trace.size()) {
                    break;
                }
                i++;
            }
        }
        return aux;
    }


    /**
     * Aiutante per trovare, a partire da index, il primo elemento il cui tempo sia almeno value
     */
    private static int findIndexByTime(List<TimedSamples> trace, int index, int value) {
        // This is the same forward scan as findIndexByValue, but on each sample's time. With times
        // 0, 1, 3 and target 2 it returns 2.
        int i = index;
        int aux = -1;
        while (aux == -1) {
            if (trace.get(i).getTime() >= value) {
                aux = i;
            } else {
                if (i >= trace.size()) {
                    break;
                }
                i++;
            }
        }
        return aux;
    }

    /**
     * Cerca il descrittore della proprieta con la chiave indicata, null se assente
     */
    public static ProgressionStep findByKey(List<ProgressionStep> steps, WorkoutMetricType desired) {
        // The metric type is compared with each step's property name and the first match is
        // returned, so when names repeat the earliest step wins.
        for (ProgressionStep data : steps) {
            if (desired.equals(data.getProperty().getName())) {
                return data;
            }
        }
        return null;
    }


    /**
     * Costruisce l'ActivityTrace del trace corrente
     *
     * @param currentTrace instanza del trace corrente
     * @param step         numero di intervalli desiderati per il resampling
     * @param type         tipo di resampling (distanza o tempo)
     * @param detail       se true ricampiona il trace, altrimenti prende un punto per ogni tempo distinto
     * @return il trace, o null se mancano i dati
     */
    static public ActivityTrace buildActivityTrace(WorkoutTelemetry currentTrace, int step,
                                                   ResampleType type, boolean detail) {
        // Any missing piece of telemetry yields null rather than an empty trace.
        if (currentTrace == null || currentTrace.getSamples() == null || currentTrace.getDescriptor() == null) {
            return null;
        }
        ActivityTrace result;
        List<PropertyDescriptor> descriptor = new ArrayList<>();
        List<ActivityDataPoint> data = new ArrayList<>();
        result = new ActivityTrace();
        // The descriptor and point lists are attached before they are filled, so the later adds
        // land directly in the result.
        result.setDescriptors(descriptor);
        result.setPoints(data);
        result.setResampleType(type);
        // Descriptors keep the telemetry's step order, and each point's metric list below is built
        // in that same order.
        for (ProgressionStep e : currentTrace.getDescriptor()) {
            PropertyDescriptor d = new PropertyDescriptor();
            d.setPropertyType(e.getProperty().getName());
            d.setUnit(e.getProperty().getUnitOfMeasure());
            descriptor.add(d);
        }
        List<TimedSamples> trace = currentTrace.getSamples();
        if (detail) {
            Double min = null;
            Double max = null;
            Integer indexOf = null;
            if (ResampleType.DISTANCE.equals(type)) {
                // In the distance case, indexOf selects the distance column to search by, and the
                // axis ends at the distance recorded in the last sample.
                indexOf = findByKey(currentTrace.getDescriptor(), WorkoutMetricType.HDistance).getIndex();
                min = findByKey(currentTrace.getDescriptor(), WorkoutMetricType.HDistance).getProperty().getMin();
                max = trace.get(trace.size() - 1).getValues().get(indexOf);
            } else if (ResampleType.TIME.equals(type)) {
                // For time, the axis runs from 0 to the last sample's time. A null last sample or
                // time leaves max null, and the method then returns null.
                min = 0.0;
                TimedSamples last = currentTrace.getSamples().get(currentTrace.getSamples().size() - 1);
                if (last != null && last.getTime() != null) {
                    max = last.getTime().doubleValue();
                }
            }
            if (min != null && max != null) {
                int s;
                // s is the stride between points. With max 600 and step 100, s is 6 and points
                // fall at 0, 6, …, 600, which is 101 points. A max below step sets s to 1, so
                // every unit up to max gets a point.
                if (max < step) {
                    s = 1;
                } else {
                    s = (int) (max / step);
                }
                // aux carries the last matched index across iterations, so each search resumes
                // from it instead of from the start.
                int aux = 0;
                // min is only checked for presence; the resampling always starts from 0
                for (int i = 0; i <= max; i += s) {
                    // indexOf is non-null only in the distance case, so it decides between
                    // searching by value and searching by time.
                    if (indexOf != null) {
                        aux = findIndexByValue(trace, aux, i, indexOf);
                    } else {
                        aux = findIndexByTime(trace, aux, i);
                    }
                    TimedSamples timedSamples = trace.get(aux);
                    ActivityDataPoint point = new ActivityDataPoint();
                    // The point's x value is the grid position i, not the sample's own time or
                    // distance. Its metrics come from the first sample at or past i.
                    point.setValue((double) i);
                    List<Double> metrics = new ArrayList<>();
                    point.setValues(metrics);
                    for (ProgressionStep e : currentTrace.getDescriptor()) {
                        // A dropped metric shifts the later ones forward, so list positions match
                        // descriptors only when every step index is in range.
                        if (e.getIndex() < timedSamples.getValues().size()) {
                            metrics.add(timedSamples.getValues().get(e.getIndex()));
                        }
                    }
                    data.add(point);
                }
            } else {
                // A resample type other than distance or time also ends here, because min and max
                // both stay null.
                return null;
            }
        } else {
            // index tracks the position of timedSamples so the previous sample can be read for the
            // duplicate-time check.
            int index = 0;
            for (TimedSamples timedSamples : trace) {
                if (index == 0) {
                    // The first sample always yields a point. When its time is not 0, the point is
                    // still placed at 0, so the chart starts at the origin with that sample's
                    // metrics.
                    if (trace.get(index).getTime() == 0) {
                        ActivityDataPoint point = new ActivityDataPoint();
                        point.setValue(timedSamples.getTime().doubleValue());
                        List<Double> metrics = new ArrayList<>();
                        point.setValues(metrics);
                        for (ProgressionStep e : currentTrace.getDescriptor()) {
                            if (e.getIndex() < timedSamples.getValues().size()) {
                                metrics.add(timedSamples.getValues().get(e.getIndex()));
                            }
                        }
                        data.add(point);
                    } else {
                        ActivityDataPoint point = new ActivityDataPoint();
                        point.setValue(0.0);
                        List<Double> metrics = new ArrayList<>();
                        point.setValues(metrics);
                        for (ProgressionStep e : currentTrace.getDescriptor()) {
                            // Like the other branches, metrics whose index is beyond this sample's
                            // values are dropped.
                            if (e.getIndex() < timedSamples.getValues().size()) {
                                metrics.add(timedSamples.getValues().get(e.getIndex()));
                            }
                        }
                        data.add(point);
                    }
                } else {
                    // Only the integer parts of this time and the immediately previous one are
                    // compared. If times carry fractions, 4.2 and 4.8 count as equal and only the
                    // first gives a point.
                    if (trace.get(index - 1).getTime().intValue() != timedSamples.getTime().intValue()) {
                        ActivityDataPoint point = new ActivityDataPoint();
                        point.setValue(timedSamples.getTime().doubleValue());
                        List<Double> metrics = new ArrayList<>();
                        point.setValues(metrics);
                        for (ProgressionStep e : currentTrace.getDescriptor()) {
                            if (e.getIndex() < timedSamples.getValues().size()) {
                                metrics.add(timedSamples.getValues().get(e.getIndex()));
                            }
                        }
                        data.add(point);
                    }
                }
                index++;
            }
        }
        return result;
    }
}
