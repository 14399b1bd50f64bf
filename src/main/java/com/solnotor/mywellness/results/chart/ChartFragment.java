/*
 * Draws a scrollable bar-and-line chart of activity values, one bucket per day, week or month,
 * always showing a 12-bucket window, and reports the bucket under the window's centre to the
 * parent fragment. When the user profile arrives, setupChart builds zeroed buckets and initData
 * starts a loader. Loaded points are written into those buckets through xIndexMap, and
 * onRangeAdjusted recomputes the window, the y-axis top, the selected date and the summary texts.
 * Drag gestures, a 30 ms timer and a velocity tracker decide when a scroll has settled enough to
 * run onRangeAdjusted again. Tab changes rebuild the buckets for the new mode. Type changes and
 * local data changes zero the values in place and force a fresh load.
 */
package com.solnotor.mywellness.results.chart;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.databinding.FragmentNewResultsChartBinding;
import com.solnotor.mywellness.fragment.ToolbarFragment;
import com.solnotor.mywellness.loaders.ChartDataLoader;
import com.solnotor.mywellness.resultsdata.ResultsCallback;
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TgDataPoint;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.data.workout.UnitSystem;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity;
import com.solnotor.mywellness.v2.features.shared.widget.SolnotorTextTabItem;
import com.solnotor.mywellness.v2.utils.ModuleInfo;
import com.solnotor.mywellness.user.repository.BaseUserRepository;
import com.solnotor.mywellness.api.service2.MyWellnessService;
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver;
import com.solnotor.mywellness.localchanges.LocalChange;
import com.solnotor.mywellness.localchanges.LocalChangesManager;
import com.solnotor.mywellness.contextutil.DateExtensionsKt;
import com.solnotor.mywellness.charts.activity.AxisScale;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChartFragment extends ToolbarFragment implements OnChartGestureListener, ResultsCallback {

    private FragmentNewResultsChartBinding binding;

    // layout fields
    private int xAxisLabelColor = 0;
    private int yAxisLabelColor = 0;
    private int gridColor = 0;
    private int barColor = 0;
    private int lineColor = 0;
    private int highlightColor = 0;

    // application fields
    private int viewMode = 0;
    /**
     * Data type index; 0 is formatted as Move, 1 as calories, 2 and 3 as distance in
     * updateSummary, and it must match a load result's dataType for onDataLoaded to apply it.
     */
    private int viewType = 0;

    /**
     * Anchor for bucket building and loader windows; replaced from the user profile in
     * onCreateView and never later than 18 months before now.
     */
    private Calendar mCreatedOn = Calendar.getInstance();
    /**
     * Earliest date the current load covers; onRangeAdjusted moves it back 365 days when the
     * selection scrolls past it.
     */
    private Calendar mLoadedFrom = Calendar.getInstance();
    /**
     * Date of the bucket at the window centre, shown in rangeDate and sent to the listener.
     */
    private Calendar mSelectedDate = Calendar.getInstance();
    /**
     * Scratch calendar reused by formatWeekLabel to hold the week's last day.
     */
    private Calendar mWeekCalendar = Calendar.getInstance();
    /**
     * Axis label per bucket, indexed by x position; rebuilt together with xIndexMap in
     * buildChartData.
     */
    private ArrayList<String> axisLabels = new ArrayList<>();
    /**
     * Maps a bucket key from ChartDateUtils.indexKey to its x position, so loaded points and the
     * pivot can be matched to chart entries.
     */
    private SparseIntArray xIndexMap = new SparseIntArray();

    /**
     * Turns an x value into its bucket label; values past the list end or negative end in the
     * catch and give an empty label.
     */
    private IAxisValueFormatter axisFormatter = new IAxisValueFormatter() {

        @Override
        public String getFormattedValue(float yval, AxisBase v) {
            String ret = "";
            try {
                if (axisLabels.size() < yval) {
                    ret = "";
                } else {
                    ret = axisLabels.get((int) yval);
                }
            } catch (Exception e) {
                ret = "";
            }
            return ret;
        }
    };

    private UnitSystem units = UnitSystem.Metric;
    private boolean loaderInitialized = false;
    private SolnotorTextTabItem selectedTab = null;
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
    private SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM ''yy", Locale.getDefault());
    private SimpleDateFormat dayFormat = new SimpleDateFormat("EEE, MMM d, ''yy", Locale.getDefault());
    private SimpleDateFormat yearFormat = new SimpleDateFormat("''yy", Locale.getDefault());
    /**
     * True between the end of a touch gesture and the start of the next; lets the timer and
     * onChartGestureEnd agree on who runs onRangeAdjusted.
     */
    private boolean gestureEnded = false;
    boolean dragPending = false;
    /**
     * Restarted by every translate event, so it only finishes after 30 ms without movement; that
     * marks the scroll as settled.
     */
    CountDownTimer scrollTimer = new CountDownTimer(30, 30) {
        public void onTick(long millisUntilFinished) {
        }

        // If the finger is already up, adjust now; otherwise dragPending lets onChartGestureEnd do
        // it when the gesture ends.
        public void onFinish() {
            dragPending = true;
            if (gestureEnded) {
                onRangeAdjusted(binding.chart);
            }

        }
    };
    /**
     * Half-open x range [rangeFrom, rangeTo) of the 12 visible buckets after the last adjustment.
     */
    private int rangeFrom;
    private int rangeTo;
    /**
     * Last y-axis top applied; onRangeAdjusted animates only when the new top differs, so setting
     * it to 0 forces the next animation.
     */
    private float axisMax = 2000;

    // chart loading fields
    private VelocityTracker velocityTracker;
    /**
     * Set by onCreateLoader; setCalendar depends on it having been created.
     */
    private ChartDataLoader loader;

    PropertyMeasurement metricCalculator = new PropertyMeasurement();

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Zero friction stops any running drag deceleration before the chart data is replaced.
            binding.chart.setDragDecelerationFrictionCoef(0.f);
            if (selectedTab != null) {
                selectedTab.setTabSelected(false);
            }
            selectedTab = (SolnotorTextTabItem) tab.getCustomView();
            if (selectedTab != null)
                selectedTab.setTabSelected(true);

            // Tab positions 0, 1 and 2 become viewMode 0, 1 and 2, matching the day, week and
            // month titles in setupTabs.
            int position = tab.getPosition();
            switch (position) {
                case 0:
                    viewMode = 0;
                    break;

                case 1:
                    viewMode = 1;
                    break;

                case 2:
                    viewMode = 2;
                    break;
            }
            Log.d("ChartNew", "modeSelectorListener mCreatedOn " + DateExtensionsKt.formatToViewDateTimeDefaults(mCreatedOn.getTime()));
            // Rebuilds zeroed buckets for the new mode; the loaded values are not copied over.
            updateChart(mCreatedOn.getTimeInMillis(), viewMode);

            Intent intent = new Intent("view_mode_changed");
            // Resetting axisMax makes the next onRangeAdjusted see a change and animate the y
            // axis.
            axisMax = 0;
            intent.putExtra("ARGS_VIEW_MODE", viewMode);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    BroadcastReceiver universalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Resolves theme colours once in onCreate, before setupChart and buildChartData read the
     * fields.
     */
    private void loadColors() {
        xAxisLabelColor = ContextCompat.getColor(getActivity(), R.color.tg_user_profile_chart_xaxislabel_color);
        yAxisLabelColor = ContextCompat.getColor(getActivity(), R.color.tg_user_profile_chart_yaxislabel_color);
        gridColor = ContextCompat.getColor(getActivity(), R.color.tg_user_profile_chart_grid_color);
        barColor = ContextCompat.getColor(getContext(), R.color.tg_theme_item_enabled_background_color);
        lineColor = ContextCompat.getColor(getContext(), R.color.silver_two);
        highlightColor = ContextCompat.getColor(getContext(), R.color.color_facility_primary);
        int overloadColor = ContextCompat.getColor(getContext(), R.color.color_facility_secondary);
    }

    private LoaderManager.LoaderCallbacks<ChartDataLoader.Result> loaderCallbacks = new LoaderManager.LoaderCallbacks<ChartDataLoader.Result>() {
        @Override
        public Loader<ChartDataLoader.Result> onCreateLoader(int id, Bundle args) {
            Log.d("ChartNew", "onCreateLoader");
            // Keys match those written by initData and restartLoader; "force" is only present from
            // restartLoader and defaults to false.
            long start = args.getLong("from");
            long end = args.getLong("to");
            int mode = args.getInt("ARGS_VIEW_MODE");
            int type = args.getInt("ARGS_VIEW_TYPE");
            boolean reset = args.getBoolean("force", false);

            loader = new ChartDataLoader(getContext(), start, end, mode, type, reset);
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<ChartDataLoader.Result> loader, ChartDataLoader.Result data) {
            Log.d("ChartNew", "onLoadFinished");
            // Results flagged as unchanged are ignored, leaving the chart and mLoadedFrom as they
            // are.
            if (data.changed) {
                mLoadedFrom = data.startDate;
                onDataLoaded(data.points, data.viewMode, data.dataType);
            }

        }

        @Override
        public void onLoaderReset(Loader<ChartDataLoader.Result> loader) {
            Log.d("ChartNew", "onLoaderReset");
        }
    };

    /**
     * Creates one zeroed bar entry and one line entry per bucket, starting 7 mode units before
     * resetTo and ending before the end of today plus 6 mode units, and fills axisLabels and
     * xIndexMap in step. With n buckets, x positions run from 0 to n - 1.
     */
    private ChartDataHolder buildChartData(long resetTo, int mode) {
        ChartDataHolder ret = new ChartDataHolder();
        CombinedData updatedData = new CombinedData();

        axisLabels.clear();
        xIndexMap.clear();

        // Calendar.HOUR is the 12-hour field, so this clears the hour within the current half of
        // the day, not HOUR_OF_DAY.
        Calendar cursorDate = Calendar.getInstance();
        cursorDate.setTimeInMillis(resetTo);
        cursorDate.set(Calendar.HOUR, 0);
        cursorDate.set(Calendar.MINUTE, 0);
        cursorDate.set(Calendar.SECOND, 0);
        cursorDate.set(Calendar.MILLISECOND, 0);

        // Back off 7 units of the mode's calendar field; week mode then snaps to the locale's
        // first day of the week and month mode to day 1, so buckets line up with whole weeks or
        // months.
        cursorDate.add(ChartDateUtils.calendarField(mode), -7);
        if (mode == 1) {
            cursorDate.set(Calendar.DAY_OF_WEEK, cursorDate.getFirstDayOfWeek());
        }

        if (mode == 2) {
            cursorDate.set(Calendar.DAY_OF_MONTH, 1);
        }

        // Upper bound is the last millisecond of today, moved 6 units ahead, so the window can
        // scroll past the present.
        Calendar maxCursorDate = Calendar.getInstance();
        maxCursorDate.set(Calendar.HOUR_OF_DAY, 23);
        maxCursorDate.set(Calendar.MINUTE, 59);
        maxCursorDate.set(Calendar.SECOND, 59);
        maxCursorDate.set(Calendar.MILLISECOND, 999);

        maxCursorDate.add(ChartDateUtils.calendarField(mode), 6);
        long max = maxCursorDate.getTimeInMillis();

        List<BarEntry> barEntries = new ArrayList<>();
        List<Entry> lineEntries = new ArrayList<>();
        SparseArray<Integer> intArray = new SparseArray<>();

        int n = 0;
        // Each pass emits one bucket and advances one unit; the key from indexKey is what
        // onDataLoaded later looks up.
        while (cursorDate.getTimeInMillis() < max) {
            barEntries.add(new BarEntry(n, 0f));
            // -10 lies below the y-axis minimum of 0 set in setupChart, so buckets without line
            // data fall outside the plotted range.
            lineEntries.add(new Entry(n, -10f));
            axisLabels.add(n, ChartDateUtils.formatLabel(cursorDate, mode));
            xIndexMap.append(ChartDateUtils.indexKey(cursorDate, mode), n);
            n++;

            cursorDate.add(ChartDateUtils.calendarField(mode), 1);
        }

        BarDataSet barDataSet1 = new BarDataSet(barEntries, "barDataSet");
        barDataSet1.setColor(barColor);
        barDataSet1.setHighLightColor(highlightColor);

        BarData barData = new BarData(barDataSet1);
        barData.setBarWidth(0.20f);
        barData.setDrawValues(false);

        LineDataSet set = new LineDataSet(lineEntries, "LineSet");
        set.setColor(lineColor);
        set.setLineWidth(3);
        set.setDrawValues(false);
        set.setDrawCircles(false);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setHighlightEnabled(false);
        set.setCubicIntensity(.18f);

        LineData lineData = new LineData(set);
        // Both the line data and the bar data are set on the CombinedData, so the chart draws them
        // together.
        updatedData.setData(lineData);
        updatedData.setData(barData);

        ret.data = updatedData;

        return ret;
    }

    /**
     * Largest bar value in [startIndex, endIndex); the result starts at 0, so it is never
     * negative, and it reads only when endIndex is below the entry count.
     */
    private float maxInRange(int startIndex, int endIndex, IBarDataSet barDataSet) {
        float ret = 0f;
        for (int n = startIndex; n < endIndex; n++) {
            if (endIndex < barDataSet.getEntryCount()) {
                float value = (barDataSet.getEntryForIndex(n)).getY();
                ret = value > ret ? value : ret;
            }
        }
        return ret;
    }

    /**
     * Builds a week label from date to six days later. When both days share a month, one month
     * name is printed, as in "MMM 3-9 'yy"; a week starting on day 29 of a 31-day month ends on
     * day 4 of the next, so both month names appear. The year comes from the start date.
     */
    private String formatWeekLabel(Calendar date) {

        mWeekCalendar.setTimeInMillis(date.getTimeInMillis());
        // Uses the shared scratch calendar, so the argument itself is left unchanged.
        mWeekCalendar.add(Calendar.DAY_OF_YEAR, 6);

        String label;
        if (date.get(Calendar.MONTH) == mWeekCalendar.get(Calendar.MONTH)) {
            label = monthFormat.format(date.getTime()) + " " + date.get(Calendar.DAY_OF_MONTH) + "-" + mWeekCalendar.get(Calendar.DAY_OF_MONTH) + " " + yearFormat.format(date.getTime());
        } else {
            label = monthFormat.format(date.getTime()) + " " + date.get(Calendar.DAY_OF_MONTH) + " - " + monthFormat.format(mWeekCalendar.getTime()) + " " + mWeekCalendar.get(Calendar.DAY_OF_MONTH) + " " + yearFormat.format(date.getTime());
        }

        return label;
    }

    /**
     * Starts loader 1 for the last 360 days. initLoader reuses an existing loader with that id, so
     * repeated calls keep the current load.
     */
    private void initData(Calendar createdOn) {

        LoaderManager loaderManager = getLoaderManager();
        Bundle bundle = new Bundle();

        Calendar nowCal = Calendar.getInstance();
        long now = nowCal.getTimeInMillis();

        // The load always spans now minus 360 days to now; createdOn only affects mLoadedFrom.
        nowCal.add(Calendar.DAY_OF_YEAR, -360);
        long firstLoad = nowCal.getTimeInMillis();


        // A creation date inside the window becomes the loaded-from point, so onRangeAdjusted will
        // not extend loading before it.
        if (createdOn.getTimeInMillis() > firstLoad) {
            nowCal.setTimeInMillis(createdOn.getTimeInMillis());
            mLoadedFrom.setTimeInMillis(nowCal.getTimeInMillis());
        }

        bundle.putLong("from", firstLoad);
        bundle.putLong("to", now);
        bundle.putInt("ARGS_VIEW_MODE", viewMode);
        bundle.putInt("ARGS_VIEW_TYPE", viewType);

        loaderManager.initLoader(1, bundle, loaderCallbacks);

        // Marks that a loader exists, which onHiddenChanged requires before it calls refresh.
        loaderInitialized = true;
    }


    private void onProfileChanged(LocalChange localChange) {
        refresh();
    }

    /**
     * Sets every entry's y to 0 in place, so the chart keeps its buckets and x positions while new
     * data loads.
     */
    private <T extends IBarLineScatterCandleBubbleDataSet> void clearEntryValues(T dataSet) {
        for (int n = 0; n < dataSet.getEntryCount(); n++) {
            Entry entry = dataSet.getEntryForIndex(n);
            entry.setY(0.0f);
        }
    }

    /**
     * Rebuilds the buckets for the mode and shows them; all values start at zero until a load
     * fills them.
     */
    private void updateChart(long startFrom, int mode) {
        ChartDataHolder chartData = buildChartData(startFrom, mode);

        showChart(chartData.data);
    }

    // region fragment methods
    public static ChartFragment newInstance(int mode, int type) {
        // Mode and type travel in the arguments and are read back in onCreate.
        ChartFragment fragment = new ChartFragment();

        Bundle args = new Bundle();
        args.putInt("ARGS_VIEW_MODE", mode);
        args.putInt("ARGS_VIEW_TYPE", type);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Changes the loader's start date; needs loader to be set by onCreateLoader first.
     */
    private void setCalendar(Calendar calendar) {
        loader.setStartDate(calendar);
    }

    /**
     * Zeroes the current bar and line values in place, redraws, and forces a new load for the
     * current type and mode; onDataLoaded fills the values when it ends.
     */
    private void refresh() {
        binding.setSelectedRange(viewType);

        // Each data set is cleared only if the chart already has that kind of data.
        IBarDataSet barDataSet = null;
        if (binding.chart.getBarData() != null) barDataSet = binding.chart.getBarData().getDataSetByIndex(0);
        if (barDataSet != null) clearEntryValues(barDataSet);
        LineData lineData = binding.chart.getLineData();
        ILineDataSet lineDataSet = null;
        if (lineData != null) lineDataSet = binding.chart.getLineData().getDataSetByIndex(0);
        if (lineDataSet != null) clearEntryValues(lineDataSet);

        binding.chart.invalidate();
        restartLoader(mCreatedOn, viewType, viewMode);
    }

    /**
     * Same window as initData, but restartLoader drops any running load and "force" is passed so
     * onCreateLoader builds the loader in reset mode.
     */
    private void restartLoader(Calendar createdOn, int dataType, int viewMode) {

        LoaderManager loaderManager = getLoaderManager();
        Bundle bundle = new Bundle();

        Calendar nowCal = Calendar.getInstance();
        long now = nowCal.getTimeInMillis();

        nowCal.add(Calendar.DAY_OF_YEAR, -360);
        long firstLoad = nowCal.getTimeInMillis();


        if (createdOn.getTimeInMillis() > firstLoad) {
            nowCal.setTimeInMillis(createdOn.getTimeInMillis());
            mLoadedFrom.setTimeInMillis(nowCal.getTimeInMillis());
        }

        bundle.putLong("from", firstLoad);
        bundle.putLong("to", now);
        bundle.putInt("ARGS_VIEW_MODE", viewMode);
        bundle.putInt("ARGS_VIEW_TYPE", dataType);
        bundle.putBoolean("force", true);

        loaderManager.restartLoader(1, bundle, loaderCallbacks);
    }

    /**
     * Configures the chart once: no legend, no tap highlights, no zoom, a custom x-axis renderer,
     * and a left axis from 0 with six evenly spaced labels. It then builds the initial zeroed
     * buckets through updateChart.
     */
    private void setupChart(CombinedChart combinedChart, long createdOn, int mode) {
        combinedChart.fitScreen();
        combinedChart.setDrawGridBackground(false);
        combinedChart.setDrawBarShadow(false);
        combinedChart.getLegend().setEnabled(false);

        combinedChart.setDoubleTapToZoomEnabled(false);
        combinedChart.setHighlightPerTapEnabled(false);
        combinedChart.setHighlightPerDragEnabled(false);

        // no description text
        Description d = new Description();
        d.setText("");
        combinedChart.setDescription(d);
        // Leaves 48 px above and 70 px below the plot for the range text and the bottom labels.
        combinedChart.setViewPortOffsets(0, 48, 0, 70);
        combinedChart.setSelected(true);
        combinedChart.setDrawMarkers(false);

        // chart -> axis
        combinedChart.setXAxisRenderer(new ChartXAxisRenderer(combinedChart.getViewPortHandler(), combinedChart.getXAxis(), combinedChart.getTransformer(YAxis.AxisDependency.LEFT)));

        // chart -> axes -> bottom axis
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(xAxisLabelColor);
        xAxis.setTextSize(12f);
        // Twelve x labels match the 12 buckets that showChart keeps visible; a granularity of 1
        // gives one label per bucket.
        xAxis.setLabelCount(12, false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(axisFormatter);

        // chart -> axes -> left axis
        combinedChart.getAxisLeft().setEnabled(true);

        // chart -> axes -> right axis
        combinedChart.getAxisRight().setEnabled(false);

        YAxis yAxis = combinedChart.getAxisLeft();
        yAxis.setTextColor(yAxisLabelColor);
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        // Forcing 6 labels gives 5 intervals, which onRangeAdjusted passes to AxisScale when
        // choosing the top.
        yAxis.setLabelCount(6, true);
        yAxis.setAxisMinimum(0f);
        yAxis.setTextSize(8);
        yAxis.setDrawGridLines(true);
        yAxis.setAxisLineWidth(0f);
        // Starting top of 2000; onRangeAdjusted replaces it once data is present.
        yAxis.setAxisMaximum(2000);
        yAxis.setYOffset(-5);
        yAxis.setGridColor(gridColor);

        // Scaling is off in both directions, so only horizontal dragging changes the view.
        combinedChart.setScaleYEnabled(false);
        combinedChart.setScaleXEnabled(false);
        // Sets drag deceleration; onChartTranslate and the tab listener drop it to 0 to halt
        // movement.
        combinedChart.setDragDecelerationFrictionCoef(0.9f);
        combinedChart.setOnChartGestureListener(this);

        updateChart(createdOn, mode);
    }

    /**
     * Shows the bar value at position with the unit for viewType and a date label for viewMode
     * taken from mSelectedDate. Distance types use 2 decimal digits, the others 0. Any exception,
     * such as a position outside the data set, is printed and leaves the texts unchanged.
     */
    @SuppressLint("SetTextI18n")
    private void updateSummary(int position, CombinedData data) {
        try {
            int digits = 0;
            ChartData dataSet = data.getBarData();
            // Only the bar data set is read; the line values never appear in the summary.
            Entry entry = ((IBarDataSet) dataSet.getDataSetByIndex(0)).getEntryForIndex(position);
            double value = entry.getY();

            // Types outside 0 to 3 keep whatever name and unit metricCalculator already had.
            switch (viewType) {
                case 0:
                    metricCalculator.setName(WorkoutMetricType.Move);
                    metricCalculator.setUnitOfMeasure(UnitOfMeasure.Move);
                    break;

                case 1:
                    metricCalculator.setName(WorkoutMetricType.Calories);
                    metricCalculator.setUnitOfMeasure(UnitOfMeasure.Kcal);
                    break;

                // Types 2 and 3 both show distance, in km or miles depending on the profile's unit
                // system.
                case 3:
                case 2:
                    metricCalculator.setName(WorkoutMetricType.HDistance);
                    if (UnitSystem.Metric.equals(units)) {
                        metricCalculator.setUnitOfMeasure(UnitOfMeasure.Km);
                    } else {
                        metricCalculator.setUnitOfMeasure(UnitOfMeasure.Mile);
                    }
                    digits = 2;
                    break;
            }
            metricCalculator.setValue(value);

            String date;
            // Week mode shows a range label; month mode shows month and year; day and any other
            // mode show the full date.
            switch (viewMode) {
                case 1:
                    date = formatWeekLabel(mSelectedDate);
                    break;
                case 2:
                    date = monthYearFormat.format(mSelectedDate.getTime());
                    break;
                case 0:
                default:
                    date = dayFormat.format(mSelectedDate.getTime());
                    break;
            }
            binding.rangeDate.setText(date);
            binding.rangeValue.setText(MeasureFormatter.formatMeasureWithDigits(getContext(), metricCalculator, units, digits));

            binding.rangeValueUnit.setText(MeasureFormatter.getMeasureLabel(getContext(), metricCalculator, units));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once a scroll settles or data arrives. Snaps the window to a whole bucket, keeps it
     * inside the data, sets the y-axis top from the visible maximum, moves mSelectedDate to the
     * centre bucket, extends the loaded range if needed, updates the summary and notifies the
     * listener.
     */
    private void onRangeAdjusted(CombinedChart combinedChart) {

        // reset range
        float visibleStart = combinedChart.getLowestVisibleX();
        float visibleEnd = combinedChart.getHighestVisibleX();
        // Index of the last bucket.
        int entries = combinedChart.getBarData().getEntryCount() - 1;

        Log.d("ChartNew", "entries: " + entries + " - low: " + visibleStart + " - high: " + visibleEnd);

        // A window touching the last bucket is pinned to end there. With 30 buckets, entries is 29
        // and start becomes 17, so buckets 17 to 28 are visible and the pivot is 23.
        if (visibleEnd >= entries || visibleStart >= entries) visibleStart = entries - 12;
        visibleStart = visibleStart > 0 ? visibleStart : 0;
        // Rounding snaps a partly scrolled window to the nearest bucket boundary before moving the
        // view.
        int start = Math.round(visibleStart);
        combinedChart.moveViewToX(start);

        // Pivot is the sixth bucket after start, the centre of the 12-bucket window, and drives
        // the selected date and the summary.
        int pivot = start + 6;
        rangeFrom = start;
        rangeTo = start + 12;
        Log.d("ChartNew", "from: " + rangeFrom + " - to: " + rangeTo);

        // The y top is fitted to the visible bars only, so scrolling to quieter periods rescales
        // the axis.
        float max = maxInRange(rangeFrom, rangeTo, combinedChart.getBarData().getDataSetByIndex(0));
        float newMax;
        // Maxima of 1 or less count as empty; the top falls back to 5 for distance types and 2000
        // for the others.
        if (max > 1) {
            // Rounded up to a step that suits the 5 label intervals.
            newMax = AxisScale.roundUpToNiceStep(max, binding.chart.getAxisLeft().getLabelCount() - 1);
        } else {
            if ((viewType == 3) || (viewType == 2)) {
                newMax = 5;
            } else {
                newMax = 2000;
            }
        }
        combinedChart.getAxisLeft().setAxisMaximum(newMax);

        // Animating only on a change avoids replaying the animation on every settled scroll.
        if (newMax != axisMax) {
            combinedChart.notifyDataSetChanged();
            combinedChart.animateY(500);
        }
        axisMax = newMax;

        // Finds the first bucket key whose x position equals the pivot; that key is passed to
        // ChartDateUtils.adjustDate.
        int timestamp = xIndexMap.keyAt(xIndexMap.indexOfValue(pivot));
        binding.chart.setDragDecelerationFrictionCoef(0.9f);
        mSelectedDate = ChartDateUtils.adjustDate(mSelectedDate, timestamp, viewMode);

        // Extends loading by 365 days only while the loaded range still starts after the creation
        // date, so it stops once it has reached mCreatedOn.
        if (mSelectedDate.getTimeInMillis() < mLoadedFrom.getTimeInMillis() && mLoadedFrom.getTimeInMillis() > mCreatedOn.getTimeInMillis()) {
            mLoadedFrom.add(Calendar.DAY_OF_YEAR, -365);
            setCalendar(mLoadedFrom);
        }

        long from = mSelectedDate.getTimeInMillis();
        // End of the reported range: one mode unit after the selected date.
        Calendar toCal = ChartDateUtils.fromMillis(from);
        toCal.add(ChartDateUtils.calendarField(viewMode), 1);

        updateSummary(pivot, combinedChart.getCombinedData());

        // Day mode reports a single instant (from equals to); week and month report [from, from +
        // one unit].
        switch (viewMode) {
            case 0:
                listener.onRangeChanged(this.viewType, 0, from, from);
                break;
            case 1:
                listener.onRangeChanged(this.viewType, 1, from, toCal.getTimeInMillis());
                break;
            case 2:
                listener.onRangeChanged(this.viewType, 2, from, toCal.getTimeInMillis());
                break;
        }
    }

    /**
     * Parent fragment that receives range changes; assigned in onCreate and cleared in onDestroy.
     */
    private ChartFragmentListener listener;
    /**
     * Takes the parent fragment as the listener. A parent of another type triggers a
     * ClassCastException with a clearer message; a null parent casts without error and leaves
     * listener null.
     */
    public void attachParentListener() {
        try {
            listener = (ChartFragmentListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment().toString()
                    + " must implement ChartFragmentListener");
        }
    }

    /**
     * Wraps the CombinedData that buildChartData returns.
     */
    public static class ChartDataHolder {
        public CombinedData data;
    }

    /**
     * Receives the data type, the mode (0 day, 1 week, 2 month) and the millisecond range of the
     * selected bucket.
     */
    public interface ChartFragmentListener {
        void onRangeChanged(int type, int mode, long from, long to);
    }

    /* -- LISTENERS ---------------------------------------------*/

    public void onDataLoaded(List<TgDataPoint> dataPoints, int mode, int dataType) {
        // Writes loaded points into the existing entries in place, then reruns onRangeAdjusted to
        // rescale and resummarise.
        Log.d("ChartNew", "onDataLoaded");
        // Results for a type or mode that is no longer current, or that arrive before the chart
        // has data, are dropped.
        if (viewMode != mode || viewType != dataType || binding.chart.getBarData() == null || binding.chart.getLineData() == null) {
            return;
        }

        IBarDataSet barDataSet = binding.chart.getBarData().getDataSetByIndex(0);
        ILineDataSet lineDataSet = binding.chart.getLineData().getDataSetByIndex(0);

        switch (dataType) {
            case 0:
                for (TgDataPoint point : dataPoints) {
                    // A point's bucket key is looked up in xIndexMap; SparseIntArray.get returns 0
                    // for a missing key, so an unmatched point writes to the first bucket.
                    int index = ChartDateUtils.indexFor(mode, point);
                    int key = xIndexMap.get(index);
                    BarEntry barEntry = barDataSet.getEntryForIndex(key);
                    barEntry.setY(point.getDuration());

                    // Line values are only set below the last five buckets, so the line never
                    // reaches the five newest positions.
                    if (key < barDataSet.getEntryCount() - 5) {
                        Entry lineEntry = lineDataSet.getEntryForIndex(key);
                        lineEntry.setY(point.getSteps());
                    }
                }
                break;

            case 1:
            default:
                for (TgDataPoint point : dataPoints) {
                    int index = ChartDateUtils.indexFor(mode, point);
                    int key = xIndexMap.get(index);
                    BarEntry barEntry = barDataSet.getEntryForIndex(key);
                    barEntry.setY(point.getDuration());

                    if (key < barDataSet.getEntryCount() - 5) {
                        Entry lineEntry = lineDataSet.getEntryForIndex(key);
                        lineEntry.setY(point.getSteps());
                    }
                }
                break;

            case 3:
            case 2:
                for (TgDataPoint point : dataPoints) {
                    int index = ChartDateUtils.indexFor(mode, point);
                    int key = xIndexMap.get(index);

                    BarEntry barEntry = barDataSet.getEntryForIndex(key);
                    // Distance types convert both values using the profile's unit system before
                    // plotting.
                    barEntry.setY(ChartDateUtils.convertValue(point.getDuration(), units));

                    if (key < barDataSet.getEntryCount() - 5) {
                        Entry lineEntry = lineDataSet.getEntryForIndex(key);
                        lineEntry.setY(ChartDateUtils.convertValue(point.getSteps(), units));
                    }
                }
                break;
        }

        // Runs only after all points are written, so the y-axis top reflects the new values.
        onRangeAdjusted(binding.chart);
    }

    /**
     * Replaces the chart data and fixes the visible width at exactly 12 buckets, with both the
     * minimum and the maximum set to 12. The y top is reset to 2000 and the summary points at the
     * sixth bucket from the end.
     */
    public void showChart(CombinedData combinedData) {

        binding.rangeTextContainer.setVisibility(View.GONE);
        binding.chart.clear();
        binding.chart.setData(combinedData);

        // Equal minimum and maximum lock the visible width at 12 buckets.
        binding.chart.setVisibleXRangeMaximum(12);
        binding.chart.setVisibleXRangeMinimum(12);
        int x = (int) (combinedData.getBarData().getEntryCount() - 12f);
        binding.chart.getAxisLeft().setAxisMaximum(2000.f);
        // Asks the chart to place the view near the end of the data, next to the newest buckets.
        binding.chart.moveViewToX(combinedData.getBarData().getEntryCount() - 6);
        binding.chart.setDragDecelerationFrictionCoef(0.9f);
        binding.chart.invalidate();
        // Summary shows the same bucket that the view was moved towards.
        updateSummary(combinedData.getBarData().getEntryCount() - 6, combinedData);
    }

    /*
BINDING INTERFACE
 */
    public void reload() {
        // Forces a new load for the current type and mode without clearing the chart first.
        restartLoader(mCreatedOn, viewType, viewMode);
    }

    /*
    callback method for range selector
     */
    @Override
    public void onValueChanged(int newType) {
        // Reselecting the current type does nothing; any other type clears the values and reloads.
        if (newType == viewType) {
            return;
        }

        viewType = newType;
        refresh();
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.d("ChartNewFling", "velocityX: " + velocityX + " velocityY: " + velocityY);
    }

    /**
     * Ends the touch. If the 30 ms timer already finished during the drag, the range is adjusted
     * now; otherwise the timer's onFinish will do it.
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        gestureEnded = true;
        if (dragPending) {
            dragPending = false;
            onRangeAdjusted(binding.chart);
        }
    }

    /**
     * Restores normal deceleration and marks the gesture as running, so the timer defers adjusting
     * to onChartGestureEnd.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.d("ChartNew", "onChartGestureStart");
        binding.chart.setDragDecelerationFrictionCoef(0.9f);
        gestureEnded = false;
        final float downX = me.getX();
        final float downY = me.getY();
    }

    /**
     * Called for each movement, including the deceleration after the finger lifts. Every call
     * restarts the settle timer and clears dragPending, so adjustment waits until movement stops.
     */
    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        velocityTracker.addMovement(me);
        // Units of 1 give velocity in pixels per millisecond.
        velocityTracker.computeCurrentVelocity(1);
        dragPending = false;
        scrollTimer.cancel();
        scrollTimer.start();

        // when already touched stop the chart and scroll
        if (gestureEnded) {
            Log.d("ChartNew", "velocityX: " + velocityTracker.getXVelocity());
            // Once the finger is up and the speed drops below 0.1 px per ms, friction is set to 0
            // so the chart stops rather than crawling; the timer then settles the range.
            if (Math.abs(velocityTracker.getXVelocity()) < 0.1f) {
                Log.d("ChartNew", "stopping");
                binding.chart.setDragDecelerationFrictionCoef(0.f);
            }
        }
    }

    /**
     * Reads mode and type from the arguments; mode defaults to 1 and type to 0 when a key is
     * missing. It also prepares colours and the listener before any view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Released in onDestroy, so the tracker lives for the whole fragment.
        velocityTracker = VelocityTracker.obtain();
        if (getArguments() != null) {
            viewMode = getArguments().getInt("ARGS_VIEW_MODE", 1);
            viewType = getArguments().getInt("ARGS_VIEW_TYPE", 0);
        }

        loadColors();
        // Throws here if the parent fragment does not implement ChartFragmentListener.
        attachParentListener();
    }

    /**
     * Inflates the layout, wires tabs and the binding, and waits for the user profile before
     * building the chart and starting the load. It also subscribes to local changes in results
     * data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNewResultsChartBinding.inflate(inflater, container, false);

        binding.rangeSelector.addOnTabSelectedListener(tabSelectedListener);
        binding.setSelectedRange(0);
        binding.setChartData(this);

        BaseUserRepository userProfileRepository2 = new BaseUserRepository(getContext(), new UserStorage(getContext()), new MyWellnessService(getContext(), ModuleInfo.INSTANCE));
        // The chart is only set up once a profile result arrives; a null profile falls back to
        // today and metric units.
        userProfileRepository2.getUserProfile(false).observe(getViewLifecycleOwner(), new ResourceObserver<UserProfileEntity>() {
            @Override
            public void onResult(UserProfileEntity userProfile2) {
                mCreatedOn = Calendar.getInstance();
                // A missing profile or missing creation date falls back to now.
                mCreatedOn.setTime(userProfile2 != null ? userProfile2.getCreatedOn() != null ? userProfile2.getCreatedOn() : new Date() : new Date());

                Calendar threeYearsAgo = Calendar.getInstance();
                threeYearsAgo.add(Calendar.MONTH, -18);
                // Any creation date later than 18 months ago is moved back to that point, so the
                // chart always has at least that much history.
                if (mCreatedOn.after(threeYearsAgo)) {
                    mCreatedOn = threeYearsAgo;
                }

                units = userProfile2 != null ? userProfile2.getMeasurementSystem() : UnitSystem.Metric;
                binding.setUnitSystem(units);

                Log.d("ChartNew", "onActivityCreated mCreatedOn " + DateExtensionsKt.formatToViewDateTimeDefaults(mCreatedOn.getTime()));
                // setupChart runs before initData so the buckets and xIndexMap exist before
                // onDataLoaded tries to fill them.
                setupChart(binding.chart, mCreatedOn.getTimeInMillis(), viewMode);
                initData(mCreatedOn);
            }
        });

        setupTabs();

        List<String> tables = new ArrayList<>();
        tables.add("com.solnotor.mywellness.results");
        // Each reported change to the results table runs onProfileChanged, which refreshes the
        // chart.
        LocalChangesManager.registerForChanges(getClass(), tables).observe(getViewLifecycleOwner(), this::onProfileChanged);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling here pairs with VelocityTracker.obtain in onCreate.
        velocityTracker.recycle();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        List<String> tables = new ArrayList<>();
        tables.add("com.solnotor.mywellness.results");
        // Unregisters with the same class and table list used in onCreateView.
        LocalChangesManager.unregisterForChanges(getClass(), tables);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes when shown again, but only after initData has created the loader.
        if (!hidden && loaderInitialized) {
            refresh();
        }
    }

    /**
     * Rebuilds the three mode tabs with custom views and marks the first one selected. Removing
     * all tabs first keeps repeated calls from adding duplicates.
     */
    public void setupTabs() {
        String[] tabItems = new String[]{getString(R.string.common_day), getString(R.string.common_week), getString(R.string.common_month)};

        selectedTab = null;
        binding.rangeSelector.removeAllTabs();
        for (int i = 0; i < tabItems.length; i++) {
            TabLayout.Tab tab = binding.rangeSelector.newTab();
            // Adding the first tab to an empty TabLayout selects it and calls tabSelectedListener
            // before the custom view is set, so selectedTab is assigned again below.
            binding.rangeSelector.addTab(tab);

            SolnotorTextTabItem tabItemView = new SolnotorTextTabItem(requireContext());
            tabItemView.setInternalId("tab_id_" + i);
            tabItemView.setTitle(tabItems[i]);
            tabItemView.setGravity(Gravity.CENTER);

            if (i == 0) {
                tabItemView.setTabSelected(true);
                selectedTab = tabItemView;
            } else {
                tabItemView.setTabSelected(false);
            }

            // The custom view is attached after addTab, so getTabAt(i) returns the tab just added.
            binding.rangeSelector.getTabAt(i).setCustomView(tabItemView);
        }
    }

    /**
     * Scaling is disabled in setupChart, so the remaining gesture callbacks are left empty.
     */
    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }
}

/// endregion
