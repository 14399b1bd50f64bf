/*
 * Draws a session's heart-rate curve over elapsed time by filling the hooks of
 * HeartRateChartFragment. buildChartEntries smooths the recorded samples with an 11-value moving
 * average, fills the inherited heartRateEntries, avgHeartRate and maxHeartRate, and sets the zone
 * background. The threshold field starts at -1 and is loaded once in prepareData. It is then read
 * by getUserMaxHeartRate, by loadSummaries for default zones, and by onCreateView for the
 * left-axis bounds. Zones and metrics come from the session and exercise when they have them, with
 * defaults otherwise.
 */
package com.solnotor.mywellness.activitychart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.dailyactivity.HeartRateChartFragment;
import com.solnotor.mywellness.hr.HeartRateUtils;
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter;
import com.solnotor.mywellness.workout.model2.CardioLog;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.model2.HeartRateSample;
import com.solnotor.mywellness.workout.model2.HeartRateZone;
import com.solnotor.mywellness.data.workout.PropertyValue;

import java.util.ArrayList;
import java.util.List;

public class WorkoutProgressFragment extends HeartRateChartFragment {

    public SessionExercise activity;
    public CardioLog session;

    /**
     * -1 means the maximum heart rate has not been loaded yet.
     */
    private float threshold = -1f;

    public static WorkoutProgressFragment newInstance(SessionExercise activity, CardioLog session) {

        WorkoutProgressFragment fragment = new WorkoutProgressFragment();
        fragment.activity = activity;
        fragment.session = session;
        return fragment;
    }

    @Override
    protected void buildChartEntries() {

        float userMaxHeartRate = getUserMaxHeartRate();

        ArrayList<Integer> buffer = new ArrayList<Integer>();

        // When there are no samples, nothing is built and the inherited entries are left as they
        // were.
        List<HeartRateSample> samples = session.getAnalytics().getHr();
        if (samples != null && samples.size() > 0) {

            heartRateEntries = new ArrayList<Entry>();

            // If the first point is greater than 1 add (0,0) point
            if (samples.get(0).getTime() > 1) {
                HeartRateSample s = new HeartRateSample();
                s.setHr(0);
                s.setTime(0);
                samples.add(0, s);
            }

            int skip = 1;

            // Downsample long traces
            if (samples.size() >= 1800) {

                // Integer division happens before floor. 1800 to 3599 samples give skip 1, 3600
                // give 2, and 5400 give 3.
                skip = (int) Math.floor(samples.size() / 1800);
            }

            int avgSample = 0;
            // Readings of 0 or below are replaced by the last smoothed value, which is 0 until the
            // first average has been computed.
            int lastHr = 0;
            // This reads the last entry of getSamples() when there is one, and is 0 otherwise.
            int linesPerSecond = session.getAnalytics().getSamples().isEmpty() ? 0 : session.getAnalytics().getSamples().get(session.getAnalytics().getSamples().size() - 1).getTime() / samples.size();

            for (int i = 0; i < samples.size(); i = i + skip) {

                int readHr = samples.get(i).getHr();
                readHr = readHr > 0 ? readHr : lastHr;
                buffer.add(readHr);

                // If the buffer is long enough
                if (buffer.size() > 10) {

                    // Compute the average for the buffer
                    Integer resampledHr = 0;
                    for (int y = 0; y < buffer.size(); y++) {
                        resampledHr += buffer.get(y);
                    }

                    // Compute the averaged HR and reduce the buffer
                    resampledHr = resampledHr / buffer.size();
                    buffer.remove(0);
                    lastHr = resampledHr;

                    // Accumulate for the average
                    avgHeartRate = avgHeartRate + resampledHr;

                    // Track the peak value
                    maxHeartRate = maxHeartRate > resampledHr ? maxHeartRate : resampledHr;

                    // The entry's x is the time of the newest sample in the window.
                    heartRateEntries.add(new Entry(samples.get(i).getTime(), resampledHr));
                } else {
                    avgSample++;
                }
            }

            // Amend the last value
            if (samples.get(samples.size() - 1).getTime() < durationSeconds) {

                HeartRateSample s = new HeartRateSample();
                s.setHr(0);
                s.setTime(durationSeconds);
                samples.add(s);
            }

            // Force the axis max to the session duration
            binding.chartBackground.getXAxis().setAxisMaximum(durationSeconds);

            // Set the heart rate zones
            binding.chartBackground.setData(this.loadSummaries(), (int) (this.threshold * 1.05), 70);

            // Update the average
            avgHeartRate = avgHeartRate / Math.max(1, heartRateEntries.size());
        }
    }

    @Override
    protected float getUserMaxHeartRate() {
        // Returns -1 until prepareData has loaded the threshold.
        return this.threshold;
    }

    /**
     * Prefers the session's own zones and applies the band colours to them; otherwise builds
     * default zones from the threshold.
     */
    @Override
    protected List<HeartRateZone> loadSummaries() {

        List<HeartRateZone> summaries = null;

        // Use the zones provided by the session
        if (session != null && session.getAnalytics() != null && GraphicUtils.isNotEmpty(session.getAnalytics().getHrZones())) {
            summaries = session.getAnalytics().getHrZones();
            HeartRateUtils.applyBandColors(getContext(), summaries);
        } else {

            // Build zones according to default
            summaries = HeartRateUtils.createZones(threshold, getActivity());
        }
        return summaries;
    }

    @Override
    protected List<PropertyValue> loadSessionMetrics() {
        // Returns an empty list instead of null when there is no exercise or no done properties.
        return (activity != null && activity.getDoneProperties() != null ? activity.getDoneProperties() : new ArrayList<PropertyValue>());
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Formats X-axis seconds as a short duration; the cast truncates the fraction before the
        // conversion to milliseconds.
        return MeasureFormatter.formatShortDuration((long) value * 1000, 2);
    }

    @Override
    protected void prepareData() {
        // Get the threshold
        if (this.threshold == -1) {
            this.threshold = HeartRateUtils.getMaxHeartRate(getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base class creates binding here, so every chart setting below must come after this
        // call.
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // Lean mode
        binding.chartBackground.setLeanMode(false);

        binding.chartBackground.setScaleEnabled(false);

        binding.chartBackground.setDrawGridBackground(true);

        // Force chart params
        binding.chartBackground.getAxisLeft().setEnabled(true);
        binding.chartBackground.getAxisLeft().setDrawLabels(true);
        binding.chartBackground.getAxisLeft().setCenterAxisLabels(true);
        binding.chartBackground.getAxisLeft().setLabelCount(6, true);
        // The left-axis bounds come from threshold as it is when this runs.
        binding.chartBackground.getAxisLeft().setAxisMaximum(HeartRateUtils.scaleUpperBound(threshold));
        binding.chartBackground.getAxisLeft().setAxisMinimum(HeartRateUtils.restingOffset(threshold));
        binding.chartBackground.getAxisLeft().setLabelCount(6, true);

        binding.chartBackground.getXAxis().setAvoidFirstLastClipping(true);
        binding.chartBackground.getXAxis().setDrawLabels(true);

        return root;
    }

    /**
     * Overridden with an empty body, so the base hook does nothing for this layout.
     */
    @Override
    protected void initViewModel() {
        // No view model for this layout

    }
}
