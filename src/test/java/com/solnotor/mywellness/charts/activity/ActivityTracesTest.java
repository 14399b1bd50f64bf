/*
 * Checks how recorded workout telemetry becomes chart data. It runs under Robolectric so that
 * Android and chart classes work without a device. Each test builds a WorkoutTelemetry whose
 * descriptor maps index 0 to power and index 1 to cadence, and gives sample values in that same
 * order. ActivityTraces turns the samples into an ActivityTrace, and ActivityChartBuilder turns
 * that trace into chart entries for a chosen pair of metrics.
 */
package com.solnotor.mywellness.charts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.UnitSystem;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.model.youractivity.charts.ActivityChartBuilder;
import com.solnotor.mywellness.model.youractivity.charts.ActivityTrace;
import com.solnotor.mywellness.model.youractivity.charts.ResampleType;
import com.solnotor.mywellness.workout.model2.ProgressionStep;
import com.solnotor.mywellness.workout.model2.TimedSamples;
import com.solnotor.mywellness.workout.model2.WorkoutTelemetry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTracesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void chartIsBuiltFromTheRecordedSamples() {
        // power and cadence recorded at 0, 1, 2 and 3 s
        WorkoutTelemetry telemetry = telemetry(
                sample(0, 100, 60), sample(1, 120, 62), sample(2, 140, 64), sample(3, 130, 63));

        ActivityTrace trace = ActivityTraces.buildActivityTrace(telemetry, 1600, ResampleType.TIME, true);
        List<Entry> entries = new ActivityChartBuilder(UnitSystem.Metric)
                .build(context, trace, WorkoutMetricType.Power, WorkoutMetricType.Rpm).getEntries();

        // a first point at x 0 is drawn at x 1, and the list holds it twice
        assertEquals(5, entries.size());
        // assertSame, not assertEquals: both slots hold one Entry object, so changing the first
        // point changes both.
        assertSame(entries.get(0), entries.get(1));
        assertEquals(1f, entries.get(0).getX(), 0f);
        assertEquals(100f, entries.get(0).getY(), 0f);
        // Only the first point is moved. The last entry keeps its own time, 3 s, and the power
        // reading 130, which shows that the y values come from the first metric passed to build.
        assertEquals(3f, entries.get(4).getX(), 0f);
        assertEquals(130f, entries.get(4).getY(), 0f);

        // A real LineChart computes its bounds over the duplicated first point: YMax 140 is the
        // power at 2 s, and XMax 3 is the last sample's time.
        LineChart chart = new LineChart(context);
        chart.setData(new LineData(new LineDataSet(entries, "power")));
        assertEquals(140f, chart.getData().getYMax(), 0f);
        assertEquals(3f, chart.getData().getXMax(), 0f);
    }

    @Test
    public void samplesWithinOneSecondCollapseWhenNotResampled() {
        // Two samples share the 2 s stamp and must merge into one point.
        WorkoutTelemetry telemetry = telemetry(sample(2, 90, 50), sample(2, 95, 51), sample(5, 110, 55));

        ActivityTrace trace = ActivityTraces.buildActivityTrace(telemetry, 1600, ResampleType.TIME, false);

        assertEquals(2, trace.getPoints().size());
        // the first sample is placed at the origin even though it was recorded at 2 s
        assertEquals(0.0, trace.getPoints().get(0).getValue(), 0.0);
        // The merged point keeps 90, the earlier of the two power readings at 2 s, not 95.
        assertEquals(90.0, trace.getPoints().get(0).getValues().get(0), 0.0);
        // The sample at 5 s stays at 5, not 3, so moving the first point to the origin does not
        // shift the later ones.
        assertEquals(5.0, trace.getPoints().get(1).getValue(), 0.0);
    }

    @Test
    public void aFirstSampleWithoutCadenceIsStillPlottedAtTheOrigin() {
        WorkoutTelemetry telemetry = telemetry(
                new TimedSamples().setTime(2).setValues(Arrays.asList(90.0)), sample(5, 110, 55));

        ActivityTrace trace = ActivityTraces.buildActivityTrace(telemetry, 1600, ResampleType.TIME, false);

        assertEquals(2, trace.getPoints().size());
        // A first sample that holds only power keeps a one-element values list, and no cadence
        // value is padded in.
        assertEquals(Arrays.asList(90.0), trace.getPoints().get(0).getValues());
    }

    @Test
    public void averageAndMaximumComeFromTheSamples() {
        WorkoutTelemetry telemetry = telemetry(sample(0, 100, 60), sample(1, 200, 80));
        // Descriptor entry 1 is cadence, so the readings 60 and 80 are used: slot 0 holds the
        // average (60 + 80) / 2 = 70 and slot 1 holds the maximum 80.
        float[] avgMax = ActivityTraces.computeAverageAndMax(telemetry, telemetry.getDescriptor().get(1));
        assertEquals(70f, avgMax[0], 0f);
        assertEquals(80f, avgMax[1], 0f);
    }

    @Test
    public void telemetryWithoutSamplesGivesNoTrace() {
        // Telemetry with no samples yields null rather than an empty trace, so callers must check
        // before charting.
        assertNull(ActivityTraces.buildActivityTrace(new WorkoutTelemetry(), 1600, ResampleType.TIME, true));
    }

    private static WorkoutTelemetry telemetry(TimedSamples... samples) {
        return new WorkoutTelemetry()
                .setDescriptor(Arrays.asList(step(0, WorkoutMetricType.Power), step(1, WorkoutMetricType.Rpm)))
                .setSamples(Arrays.asList(samples));
    }

    private static ProgressionStep step(int index, WorkoutMetricType type) {
        return new ProgressionStep().setIndex(index).setProperty(new PropertyMeasurement().setName(type));
    }

    private static TimedSamples sample(int time, double power, double rpm) {
        return new TimedSamples().setTime(time).setValues(Arrays.asList(power, rpm));
    }
}
