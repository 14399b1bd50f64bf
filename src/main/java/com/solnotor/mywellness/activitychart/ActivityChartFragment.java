/*
 * Draws a line chart of one recorded exercise property, such as power, cadence or speed, over the
 * session's elapsed time, and shows its average and maximum beside it. newInstance stores the
 * exercise, the property series and the session log in public fields. onCreateView inflates the
 * binding, reads the user's unit system and then calls buildChart, because the axis formatters,
 * the trace builder and the summary all read binding and unitSystem. buildChart styles the chart,
 * turns the session telemetry into entries through addTraceEntries, fills the summary through
 * updateSummary, and overlays a prescribed path rebuilt from the exercise steps. The static
 * helpers map a property name to its average type, maximum type and line colour.
 */
package com.solnotor.mywellness.activitychart;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.charts.activity.ActivityTraces;
import com.solnotor.mywellness.databinding.IndoorChartBinding;
import com.solnotor.mywellness.fragment.ToolbarFragment;
import com.solnotor.mywellness.model.youractivity.charts.ActivityChartBuilder;
import com.solnotor.mywellness.model.youractivity.charts.ActivityTrace;
import com.solnotor.mywellness.model.youractivity.charts.ResampleType;
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileStorage;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.data.workout.ExerciseExecution;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.UnitSystem;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.workout.model2.CardioLog;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.model2.ProgressionStep;
import com.solnotor.mywellness.workout.model2.TimedSamples;
import com.solnotor.mywellness.workout.model2.WorkoutTelemetry;

import java.util.ArrayList;
import java.util.List;

public class ActivityChartFragment extends ToolbarFragment {

    public SessionExercise activity;
    public ProgressionStep series;
    public CardioLog session;

    private UnitSystem unitSystem = UnitSystem.Metric;

    private IndoorChartBinding binding;

    /**
     * True for the same eight property names that avgTypeOf maps to an average type and that
     * colorFor gives a fixed colour.
     */
    public static boolean isPowerBased(ProgressionStep series) {
        return series.getProperty().getName().equals(WorkoutMetricType.Power)
            || series.getProperty().getName().equals(WorkoutMetricType.Rpm)
            || series.getProperty().getName().equals(WorkoutMetricType.Spm)
            || series.getProperty().getName().equals(WorkoutMetricType.Speed)
            || series.getProperty().getName().equals(WorkoutMetricType.Grade)
            || series.getProperty().getName().equals(WorkoutMetricType.RunningCadence)
            || series.getProperty().getName().equals(WorkoutMetricType.StrideLength)
            || series.getProperty().getName().equals(WorkoutMetricType.RunningDisplacement);
    }

    /**
     * Resamples the telemetry into a time-based trace, builds chart entries for the series'
     * property in the current unit system, and appends them to chartEntries. Any exception is
     * printed and swallowed. Because addAll is the last step, a failure leaves chartEntries as it
     * was, and buildChart then skips the dataset when that list is empty.
     */
    private void addTraceEntries(ArrayList<Entry> chartEntries, WorkoutTelemetry samples, ProgressionStep series) {
        try {

            // Generate the current activity trace
            ActivityTrace trace = ActivityTraces.buildActivityTrace(samples, 1600, ResampleType.TIME, true);

            // Build the chart entries from the trace
            ActivityChartBuilder chartBuilder = new ActivityChartBuilder(unitSystem);
            // getContext() is passed through, so this must run while the fragment is attached.
            chartBuilder.build(getContext(), trace, series.getProperty().getName(), null);

            chartEntries.addAll(chartBuilder.getEntries());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the average (index 0) and maximum (index 1) computed from the telemetry. It then
     * overwrites each one with the exercise's matching done property when one exists; if several
     * match, the last one wins. maxTypeOf covers only Power, Rpm and Speed, so for Spm, Grade and
     * the running properties the maximum always comes from the trace.
     */
    private void updateSummary(SessionExercise activity, WorkoutTelemetry samples, ProgressionStep series) {
        float[] lightProgression = ActivityTraces.computeAverageAndMax(samples, series);
        String unitMeasure = MeasureFormatter.getMeasureLabelForType(getContext(), series.getProperty().getName(), unitSystem);

        WorkoutMetricType avgProperty = avgTypeOf(series);
        if (avgProperty != null && activity.getDoneProperties() != null) {
            for (PropertyValue summary : activity.getDoneProperties()) {
                if (summary.getPhysicalProperty().equals(avgProperty)) {
                    lightProgression[0] = summary.getDisplayValue().floatValue();
                }
            }
        }
        WorkoutMetricType maxProperty = maxTypeOf(series);
        if (maxProperty != null && activity.getDoneProperties() != null) {
            for (PropertyValue summary : activity.getDoneProperties()) {
                if (summary.getPhysicalProperty().equals(maxProperty)) {
                    lightProgression[1] = summary.getDisplayValue().floatValue();
                }
            }
        }

        // The binding's four text views are reused here: titleView and subtitleView hold the
        // average label and value, and valueView and unitView hold the maximum label and value.
        binding.icon.setVisibility(View.GONE);

        // Avg value
        binding.titleView.setText(R.string.common_avg_value);
        // The value is formatted with the property's own unit of measure in the user's unit
        // system, and "%s %s" adds a single space and the unit label after it.
        binding.subtitleView.setText(String.format("%s %s", MeasureFormatter.formatMeasureValue(getContext(), series.getProperty().getName(), Double.valueOf(lightProgression[0]), series.getProperty().getUnitOfMeasure(), unitSystem), unitMeasure));

        // Max value
        binding.trendIcon.setVisibility(View.GONE);
        binding.valueView.setText(R.string.common_max_value);
        binding.unitView.setText(String.format("%s %s", MeasureFormatter.formatMeasureValue(getContext(), series.getProperty().getName(), Double.valueOf(lightProgression[1]), series.getProperty().getUnitOfMeasure(), unitSystem), unitMeasure));
    }

    /**
     * Returns null for any other property, and updateSummary then keeps the computed average.
     */
    public static WorkoutMetricType avgTypeOf(ProgressionStep series) {
        if (series.getProperty().getName().equals(WorkoutMetricType.Power)) {
            return WorkoutMetricType.AvgPower;
        }
        if (series.getProperty().getName().equals(WorkoutMetricType.Rpm)) {
            return WorkoutMetricType.AvgRpm;
        }
        if (series.getProperty().getName().equals(WorkoutMetricType.Spm)) {
            return WorkoutMetricType.AvgSpm;
        }
        if (series.getProperty().getName().equals(WorkoutMetricType.Speed)) {
            return WorkoutMetricType.AvgSpeed;
        }
        if (series.getProperty().getName().equals(WorkoutMetricType.Grade)) {
            return WorkoutMetricType.AvgGrade;
        }
        if (series.getProperty().getName().equals(WorkoutMetricType.RunningCadence)) {
            return WorkoutMetricType.AvgRunningCadence;
        }
        if (series.getProperty().getName().equals(WorkoutMetricType.StrideLength)) {
            return WorkoutMetricType.AvgStrideLength;
        }
        if (series.getProperty().getName().equals(WorkoutMetricType.RunningDisplacement)) {
            return WorkoutMetricType.AvgRunningDisplacement;
        }
        return null;
    }

    /**
     * Rpm and Spm share one colour. Any property not listed gets fallbackColor, which buildChart
     * sets to the facility's primary colour.
     */
    public static int colorFor(ProgressionStep series, int fallbackColor) {
        if (series.getProperty().getName().equals(WorkoutMetricType.Power)) {
            return Color.parseColor("#AE8A00");
        }
        if (series.getProperty().getName().equals(WorkoutMetricType.Rpm) || series.getProperty().getName().equals(WorkoutMetricType.Spm)) {
            return Color.parseColor("#f7a35c");
        }
        if (series.getProperty().getName().equals(WorkoutMetricType.Speed)) {
            return Color.parseColor("#509ce3");
        }
        if (series.getProperty().getName().equals(WorkoutMetricType.Grade)) {
            return Color.parseColor("#8aba0e");
        }
        if (series.getProperty().getName().equals(WorkoutMetricType.RunningCadence)) {
            return Color.parseColor("#8268b2");
        }
        if (series.getProperty().getName().equals(WorkoutMetricType.StrideLength)) {
            return Color.parseColor("#ae8a00");
        }
        if (series.getProperty().getName().equals(WorkoutMetricType.RunningDisplacement)) {
            return Color.parseColor("#888888");
        }
        return fallbackColor;
    }

    /**
     * Only three properties have a maximum type; for every other property this returns null.
     */
    public static WorkoutMetricType maxTypeOf(ProgressionStep s) {
        if (s.getProperty().getName().equals(WorkoutMetricType.Power)) {
            return WorkoutMetricType.MaxPower;
        }
        if (s.getProperty().getName().equals(WorkoutMetricType.Rpm)) {
            return WorkoutMetricType.MaxRpm;
        }
        if (s.getProperty().getName().equals(WorkoutMetricType.Speed)) {
            return WorkoutMetricType.MaxSpeed;
        }
        return null;
    }

    /**
     * The fields are assigned directly, with no arguments bundle. If the system recreates the
     * fragment through its no-argument constructor, the three fields are null and buildChart draws
     * nothing.
     */
    public static ActivityChartFragment newInstance(SessionExercise activity, ProgressionStep series, CardioLog session) {

        ActivityChartFragment fragment = new ActivityChartFragment();
        fragment.activity = activity;
        fragment.series = series;
        fragment.session = session;
        return fragment;
    }

    private void buildChart() {

        // All three inputs are required; if any is missing, the chart keeps its library defaults
        // and the summary views are left untouched.
        if (activity != null && series != null && session != null) {

            // With an empty no-data text, the chart area stays blank when no entries are set.
            binding.chartView.setNoDataText("");

            // An empty Description stops the chart from drawing its default description label.
            Description desc = new Description();
            desc.setText("");
            binding.chartView.setDescription(desc);
            // The chart is display-only: dragging, zooming and tap or drag highlighting are all
            // turned off.
            binding.chartView.setDragEnabled(false);
            binding.chartView.setPinchZoom(false);
            binding.chartView.setScaleEnabled(false);
            binding.chartView.setDrawBorders(true);
            binding.chartView.setBorderColor(ContextCompat.getColor(getContext(), R.color.white_six));
            binding.chartView.setDoubleTapToZoomEnabled(false);
            binding.chartView.setHighlightPerTapEnabled(false);
            binding.chartView.setHighlightPerDragEnabled(false);

            // Prepare the layout
            binding.chartView.setDrawGridBackground(false);

            Legend legend = binding.chartView.getLegend();
            legend.setEnabled(false);

            YAxis leftAxis = binding.chartView.getAxisLeft();
            leftAxis.setDrawZeroLine(false);
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawTopYLabelEntry(false);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            leftAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.warm_grey));
            // The Y-axis labels use the same measure formatting as the summary values, so both
            // show the same units.
            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return MeasureFormatter.formatMeasureValue(getContext(), series.getProperty().getName(), (double) value, series.getProperty().getUnitOfMeasure(), unitSystem);
                }
            });

            YAxis rightAxis = binding.chartView.getAxisRight();
            rightAxis.setEnabled(false);

            XAxis xAxis = binding.chartView.getXAxis();
            // Forces exactly 8 evenly spaced labels instead of letting the chart choose its own
            // steps.
            xAxis.setLabelCount(8, true);
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setDrawGridLines(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.warm_grey));
            xAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.white_six));
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // X values are seconds. The cast binds before the multiplication, so the
                    // fraction is dropped first: 90.7 becomes 90, then 90000 ms.
                    return MeasureFormatter.formatShortDuration((long) value * 1000, 2);
                }
            });
            xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.warm_grey));

            ArrayList<Entry> chartEntries = new ArrayList<>();

            // The recorded trace and the summary read the same session telemetry. The summary is
            // updated even when no chart entries were produced.
            addTraceEntries(chartEntries, session.getAnalytics(), series);
            updateSummary(activity, session.getAnalytics(), series);

            // Prepare and configure the dataset
            if (chartEntries.size() > 0) {

                int c = ContextCompat.getColor(getContext(), R.color.color_facility_primary);
                // The colour is chosen per property, with the facility primary colour as the
                // fallback.
                c = colorFor(series, c);

                LineDataSet dataSet = new LineDataSet(chartEntries, "main_series");
                dataSet.setColor(c);
                dataSet.setDrawCircles(false);
                dataSet.setDrawValues(false);
                dataSet.setDrawFilled(true);

                dataSet.setLineWidth(2f);
                // BOTTOM_TOP orientation makes the fill fade from transparent at the baseline,
                // through alpha 55, to alpha 229 at the top, all in the line's own RGB.
                int[] colorGradient = new int[]{Color.TRANSPARENT, Color.argb(55, Color.red(c), Color.green(c), Color.blue(c)), Color.argb(229, Color.red(c), Color.green(c), Color.blue(c))};
                GradientDrawable front = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colorGradient);
                front.setShape(GradientDrawable.RECTANGLE);
                dataSet.setFillDrawable(front);

                LineData chartData = new LineData();
                chartData.setDrawValues(false);

                // The recorded dataset is added first, so the prescribed line added below is drawn
                // on top of it.
                chartData.addDataSet(dataSet);

                // Now add also the ideal path
                List<ExerciseExecution> prescribedSteps = activity.getSteps();
                if (GraphicUtils.isNotEmpty(prescribedSteps)) {
                    // Time runs on across steps: durations of 60 and 120 give sample times of 60
                    // and 180, so each sample sits at the end of its step.
                    int elapsedTime = 0;
                    List<ProgressionStep> propertyList = new ArrayList<>();
                    List<TimedSamples> summaryList = new ArrayList<>();
                    for (ExerciseExecution step : prescribedSteps) {
                        TimedSamples s = new TimedSamples();
                        List<ProgressionStep> samples = new ArrayList<>();
                        // Only steps that contain a Duration property are kept. For any other
                        // step, the values are dropped and elapsed time does not move.
                        boolean valid = false;
                        // The index restarts at 0 for each step and matches the position of the
                        // value in that step's values list.
                        int index = 0;
                        for (PropertyValue summary : step.getProperties()) {
                            // Duration values advance the time axis, every other property becomes a sample value
                            if (WorkoutMetricType.Duration.toString().equals(summary.getPhysicalProperty().toString())) {
                                elapsedTime += summary.getValue().intValue();
                                s.setTime(elapsedTime);
                                valid = true;

                            } else {
                                List<Double> values = s.getValues();
                                if (values == null) {
                                    values = new ArrayList<>();
                                }
                                // The sample value takes the display value, while the descriptor
                                // property below stores the raw value.
                                values.add(summary.getDisplayValue());
                                s.setValues(values);

                                ProgressionStep ss = new ProgressionStep();
                                ss.setIndex(index);

                                index += 1;
                                PropertyMeasurement prop = new PropertyMeasurement();
                                prop.setName(summary.getPhysicalProperty());
                                prop.setValue(summary.getValue());
                                prop.setUnitOfMeasure(summary.getUnitOfMeasure());
                                ss.setProperty(prop);
                                samples.add(ss);
                            }
                        }
                        if (valid) {
                            summaryList.add(s);
                            propertyList.addAll(samples);
                        }
                    }

                    // If we have samples
                    if (GraphicUtils.isNotEmpty(propertyList) && GraphicUtils.isNotEmpty(summaryList)) {
                        // Create the descriptor and the samples
                        WorkoutTelemetry book = new WorkoutTelemetry();
                        book.setDescriptor(propertyList);
                        book.setSamples(summaryList);

                        // Generate the prescribed trace
                        ArrayList<Entry> predictedEntries = new ArrayList<>();
                        // The same series is passed in, so the prescribed trace extracts the same
                        // property as the recorded line.
                        addTraceEntries(predictedEntries, book, series);

                        // A thin black line with no fill keeps the prescribed path apart from the
                        // filled recorded trace.
                        LineDataSet target = new LineDataSet(predictedEntries, "prescribed");
                        target.setColor(Color.BLACK);
                        target.setDrawCircles(false);
                        target.setDrawValues(false);
                        target.setDrawFilled(false);
                        target.setLineWidth(1f);

                        chartData.addDataSet(target);
                    }
                }

                // setData followed by invalidate redraws the chart. This runs only when recorded
                // entries exist; otherwise the chart stays blank.
                binding.chartView.setData(chartData);
                binding.chartView.invalidate();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding must exist before buildChart, which uses it throughout.
        binding = IndoorChartBinding.inflate(inflater, container, false);

        // The unit system is read before buildChart, because the trace builder, the summary and
        // the axis formatter all read it.
        unitSystem = TgUserProfileStorage.getMeasurementSystem(getContext());

        buildChart();

        return binding.getRoot();
    }


}
