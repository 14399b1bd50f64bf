/*
 * Abstract fragment that draws one session's heart rate as a line chart and, below it, a bar for
 * each heart-rate zone showing its share of the time. Subclasses supply the data through abstract
 * hooks. initViewModel runs in onCreate and prepareData runs on a background thread. Back on the
 * main thread, loadSummaries fills summaries, configureChart sets up the axes, and updateContent
 * reads loadSessionMetrics and calls buildChartEntries, which is expected to fill
 * heartRateEntries. Results go into protected fields shared with subclasses, and the fragment
 * registers itself as the chart's x-axis value formatter.
 */
package com.solnotor.mywellness.dailyactivity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.solnotor.mywellness.analytics.ModelUtils;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.workout.model2.HeartRateZone;
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.databinding.HrBandBinding;
import com.solnotor.mywellness.databinding.LogbookHeartRateItemBinding;
import com.solnotor.mywellness.fragment.ToolbarFragment;
import com.solnotor.mywellness.hr.HeartRateUtils;
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils;
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class HeartRateChartFragment extends ToolbarFragment implements IAxisValueFormatter {

    /**
     * When this is null or empty after buildChartEntries, no line is set and the chart keeps its
     * no-data text.
     */
    protected ArrayList<Entry> heartRateEntries;
    /**
     * Zones are treated as ordered from lowest to highest: showTimeBreakdown labels index 0 as
     * "below its upper bound" and the last one as "above its lower bound".
     */
    protected List<HeartRateZone> summaries;
    /**
     * Average and maximum stay 0 when no entries are built or the metrics lack AvgHr or MaxHr.
     */
    protected Integer avgHeartRate = 0;
    protected Integer maxHeartRate = 0;
    protected Integer durationSeconds = 0;

    protected LogbookHeartRateItemBinding binding;

    /**
     * Draws a plain line with no circles, value labels or fill, tied to the left axis so it
     * follows the heart-rate bounds set on that axis.
     */
    private static LineDataSet createLineDataSet(Context context, ArrayList<Entry> chartEntries) {
        LineDataSet lineData = new LineDataSet(chartEntries, "");
        lineData.setCubicIntensity(0.1f);
        lineData.setDrawCircles(false);
        lineData.setDrawValues(false);
        lineData.setDrawFilled(false);
        lineData.setColor(ContextCompat.getColor(context, R.color.charcoal_grey));
        lineData.setLineWidth(1.2f);
        lineData.setAxisDependency(YAxis.AxisDependency.LEFT);
        return lineData;
    }

    private void configureChart() {
        binding.chartBackground.setNoDataText(getString(R.string.message_nodata));

        Description d = new Description();
        d.setText("");
        binding.chartBackground.setDrawBorders(false);
        binding.chartBackground.getAxisRight().setDrawAxisLine(false);
        binding.chartBackground.setTouchEnabled(false);
        binding.chartBackground.setDescription(d);
        binding.chartBackground.setDragEnabled(false);
        binding.chartBackground.setPinchZoom(false);
        binding.chartBackground.setScaleEnabled(false);
        binding.chartBackground.setDoubleTapToZoomEnabled(false);
        binding.chartBackground.setSelected(false);
        binding.chartBackground.setDrawMarkers(false);
        binding.chartBackground.setDrawGridBackground(false);
        // This later call overrides the earlier setDrawBorders(false), so the chart is drawn with
        // a border in the white_six color.
        binding.chartBackground.setDrawBorders(true);
        binding.chartBackground.setBorderColor(ContextCompat.getColor(getContext(), R.color.white_six));

        XAxis xAxis = binding.chartBackground.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawLabels(true);
        // The second argument forces exactly 6 evenly spaced x labels; their text comes from this
        // fragment as formatter once updateContent sets it.
        xAxis.setLabelCount(6, true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.warm_grey));
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisMinimum(0f);

        binding.chartBackground.getAxisLeft().setEnabled(true);
        binding.chartBackground.getAxisLeft().setDrawGridLines(false);
        binding.chartBackground.getAxisLeft().setDrawLabels(false);
        binding.chartBackground.getAxisLeft().setTextColor(ContextCompat.getColor(getContext(), R.color.warm_grey));
        // The y range is derived from the user's maximum heart rate through HeartRateUtils, so
        // every session is drawn on the same user-specific scale.
        binding.chartBackground.getAxisLeft().setAxisMaximum(HeartRateUtils.scaleUpperBound(getUserMaxHeartRate()));
        binding.chartBackground.getAxisLeft().setAxisMinimum(HeartRateUtils.restingOffset(getUserMaxHeartRate()));
        binding.chartBackground.getAxisLeft().setDrawLimitLinesBehindData(false);
        binding.chartBackground.getAxisLeft().setDrawTopYLabelEntry(false);
        binding.chartBackground.getAxisLeft().setDrawZeroLine(false);

        binding.chartBackground.getAxisRight().setEnabled(true);
        binding.chartBackground.getAxisRight().setDrawGridLines(false);
        binding.chartBackground.getAxisRight().setTextColor(ContextCompat.getColor(getContext(), R.color.warm_grey));
        binding.chartBackground.getAxisRight().setDrawLabels(false);


        // This overrides the earlier false, although left-axis labels are switched off anyway.
        binding.chartBackground.getAxisLeft().setDrawTopYLabelEntry(true);
        binding.chartBackground.getAxisLeft().setDrawZeroLine(false);
        binding.chartBackground.getLegend().setEnabled(false);

        binding.chartBackground.invalidate();
    }

    /**
     * The percentage of every time spent in each Hr area region is shown.
     */
    protected void showTimeBreakdown() {
        // Without zones the container keeps whatever bars it already holds.
        if (summaries == null) return;
        binding.chartContainer.removeAllViews();

        // Sums seconds across all zones; if the total is 0, every ratio below is 0/0.0, which is
        // NaN, fails perc > 0 and hides each bar.
        int total = 0;
        for (HeartRateZone hrZone : summaries) {
            total += hrZone.getSecondsInZone();
        }
        Log.d("Total", FormatUtils.formatDuration(total * 1000));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Iterates from the last zone to the first, so the highest zone is added at the top of the
        // container.
        for (int i = summaries.size() - 1; i >= 0; i--) {
            HeartRateZone hrZone = summaries.get(i);
            HrBandBinding localBinding = HrBandBinding.inflate(inflater, binding.chartContainer, false);
            // For example, 300 s in a zone out of a 1200 s total gives 0.25, a bar at a quarter of
            // the width, and a label formatted from 25 with one decimal place requested.
            double perc = ((double) hrZone.getSecondsInZone()) / total;
            if (perc > 0) {
                localBinding.percentageView.setWidthPerc((float) perc);
            } else {
                localBinding.percentageView.setVisibility(View.GONE);
            }
            localBinding.percentageView.setBackgroundColor(FormatUtils.UiUtils.parseColor(hrZone.getColor()));
            // The duration is formatted from milliseconds, so seconds are multiplied by 1000.
            localBinding.titleView.setText(FormatUtils.formatDuration((long) (hrZone.getSecondsInZone() * 1000)));
            if (i == 0)
                localBinding.unitView.setText(String.format("< %d", hrZone.getUpperBound().intValue()));
            else if (i == summaries.size() - 1)
                localBinding.unitView.setText(String.format("> %d", hrZone.getLowerBound().intValue()));
            else
                localBinding.unitView.setText(String.format("%d - %d", hrZone.getLowerBound().intValue(), hrZone.getUpperBound().intValue()));
            localBinding.valueView.setText(MeasureFormatter.formatDecimalPattern(perc * 100, 1) + "%");
            binding.chartContainer.addView(localBinding.getRoot());
        }
    }

    protected void updateContent() {
        // When several Duration metrics are present the last one wins; minute values are
        // converted, so 1.5 becomes 90 s, and other units are truncated to whole seconds.
        for (PropertyValue item : loadSessionMetrics()) {
            if (WorkoutMetricType.Duration.equals(item.getPhysicalProperty())) {
                if (item.getUnitOfMeasure().equals(UnitOfMeasure.Minute))
                    this.durationSeconds = (int) (item.getDisplayValue() * 60.0);
                else this.durationSeconds = item.getDisplayValue().intValue();
            }
        }
        buildChartEntries();
        // The chart and the average and maximum labels are updated only when entries exist, but
        // the zone breakdown below runs in every case.
        if (heartRateEntries != null && heartRateEntries.size() > 0) {
            PropertyValue addValue = ModelUtils.findEntryByKey(loadSessionMetrics(), WorkoutMetricType.AvgHr);
            if (addValue != null)
                this.avgHeartRate = addValue.getDisplayValue().intValue();
            addValue = ModelUtils.findEntryByKey(loadSessionMetrics(), WorkoutMetricType.MaxHr);
            if (addValue != null)
                this.maxHeartRate = addValue.getDisplayValue().intValue();

            List<ILineDataSet> dataSets = new LinkedList<>();
            // The fragment formats the x labels itself through its IAxisValueFormatter role.
            binding.chartBackground.getXAxis().setValueFormatter(this);
            dataSets.add(createLineDataSet(getActivity(), heartRateEntries));
            LineData lineData = new LineData(dataSets);
            binding.chartBackground.setData(lineData);
            binding.chartBackground.invalidate();

            binding.titleView.setText(String.format("%s %s", String.valueOf(this.avgHeartRate), getString(R.string.logbook_item_chart_heart_rate_um)));
            binding.valueView.setText(String.format("%s %s", String.valueOf(this.maxHeartRate), getString(R.string.logbook_item_chart_heart_rate_um)));
            // The same bounds as in configureChart are applied again once the data is set.
            binding.chartBackground.getAxisLeft().setAxisMaximum(HeartRateUtils.scaleUpperBound(getUserMaxHeartRate()));
            binding.chartBackground.getAxisLeft().setAxisMinimum(HeartRateUtils.restingOffset(getUserMaxHeartRate()));
        }
        showTimeBreakdown();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment creation, before onCreateView schedules prepareData.
        initViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = LogbookHeartRateItemBinding.inflate(inflater, container, false);
        // prepareData runs off the main thread, and the chart work is posted back to the main
        // thread because it touches views.
        AppExecutors.background().execute(() -> {
                    prepareData();

                    AppExecutors.mainThread().execute(() -> {
                                // Nothing is drawn if the fragment is detached, the host is not a
                                // BaseActivity, or the host reports that it is no longer alive.
                                if (getActivity() != null && getActivity() instanceof BaseActivity) {
                                    if (!((BaseActivity) getActivity()).isAlive()) return;
                                    // The summaries must be loaded before updateContent, because
                                    // it ends by calling showTimeBreakdown, which reads them.
                                    summaries = loadSummaries();
                                    // The axis setup happens before updateContent sets the data
                                    // and redraws.
                                    configureChart();
                                    updateContent();
                                }
                            }
                    );
                }
        );
        return binding.getRoot();
    }

    /**
     * Called on a background thread, so it must not touch views.
     */
    protected abstract void prepareData();

    protected abstract void initViewModel();

    /**
     * Sets the y-axis bounds through HeartRateUtils, both in configureChart and in updateContent.
     */
    protected abstract float getUserMaxHeartRate();

    protected abstract List<HeartRateZone> loadSummaries();

    protected abstract List<PropertyValue> loadSessionMetrics();

    /**
     * Must fill heartRateEntries; it is called from updateContent after the duration has been
     * read.
     */
    protected abstract void buildChartEntries();

}
