/*
 * Shows the heart-rate part of an outdoor activity result: a line chart of smoothed heart rate
 * plotted against distance, coloured zone bands behind it, a time-per-zone breakdown, and average
 * and maximum labels. onCreateView inflates the layout, configures the chart once and reads the
 * activity id, then hands the zipped profile and FCMax resources to OutdoorDataCallback.
 * observeHrData zips four activity resources, and each delivered result goes to bindChartData.
 * bindChartData draws the zone background and the breakdown at once, then builds the curve with
 * buildChartData on a background executor and posts it to a LiveData observed on the view
 * lifecycle. Observers are tied to viewLifecycleOwner, so these calls belong after onCreateView
 * and before onDestroyView.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.livedata.Quadruple as ResourceQuad
import com.solnotor.mywellness.livedata.zipResourcesPair
import com.solnotor.mywellness.livedata.zipResourcesQuad
import com.solnotor.mywellness.biometrics.BiometricType
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.data.workout.WorkoutMetricType
import com.solnotor.mywellness.mapping2.toHrZones
import com.solnotor.mywellness.viewmodel.WellnessViewModel
import com.solnotor.mywellness.fragment.ToolbarFragment
import com.solnotor.mywellness.hr.LineChartHrBackground
import com.solnotor.mywellness.resultsdata.ResourceIds
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.v2.data.user.local.activity.GpsPoint
import com.solnotor.mywellness.v2.data.user.local.activity.HrPoint
import com.solnotor.mywellness.v2.data.user.local.activity.HrZone
import com.solnotor.mywellness.v2.data.user.local.activity.OutdoorActivity
import com.solnotor.mywellness.widget.PercentageWidthHeightView
import kotlin.math.roundToInt

class OutdoorHrChartFragment : ToolbarFragment() {

    /**
     * Scoped to the host activity, so every fragment of that activity shares this
     * WellnessViewModel instance; it is resolved lazily on first use, and activity!! throws if
     * that first use happens while the fragment is detached.
     */
    private val viewModel by lazy {
        ViewModelProvider(activity!!).get(WellnessViewModel::class.java)
    }

    private fun renderHrZones(view: View, hrzones: List<HrZone>) {
        // Clearing first keeps the list from doubling up, because the zipped resource can deliver
        // more than once and each delivery calls this again.
        view.findViewById<LinearLayout>(ResourceIds.hrZonesContainer).removeAllViews()

        // Sum of every zone's time, used as the denominator for each band's share; fractional
        // seconds are dropped per zone by toInt before adding.
        val totalTime = hrzones.fold(0) { acc: Int, zone: HrZone -> acc + zone.secondsInZone.toInt() }
        Log.d("Total", FormatUtils.formatDuration((totalTime * 1000).toLong()))

        val inflater = LayoutInflater.from(context)
        // The list is walked in reverse, so index 0 is the last zone of the given list and the
        // last index is its first zone; the open-ended labels below depend on that order.
        hrzones.reversed().forEachIndexed { index: Int, hrZone: HrZone ->
            var percentage = (hrZone.secondsInZone / totalTime)
            val bandView = inflater.inflate(
                com.solnotor.mywellness.southpacifichealthclub.results.R.layout.view_hr_zone,
                view.findViewById<LinearLayout>(ResourceIds.hrZonesContainer),
                false
            )
            // A zero share hides the coloured bar rather than drawing a zero-width one; the
            // duration and percentage text are still filled in.
            if (percentage > 0) {

                bandView.findViewById<PercentageWidthHeightView>(ResourceIds.band_color).setWidthPerc(percentage.toFloat());
            } else {
                bandView.findViewById<PercentageWidthHeightView>(ResourceIds.band_color).visibility = View.GONE;
            }
            bandView.findViewById<PercentageWidthHeightView>(ResourceIds.band_color).setBackgroundColor(FormatUtils.UiUtils.parseColor(hrZone.color));
            bandView.findViewById<MyWellnessTextView>(ResourceIds.band_duration).text = FormatUtils.formatDuration(hrZone.secondsInZone.toLong() * 1000)
            // The two end bands get open-ended labels ("< upper" and "> lower"); every band
            // between them shows its closed range.
            if (index == 0) {
                bandView.findViewById<MyWellnessTextView>(ResourceIds.band_value).text = String.format("< %d", hrZone.upperBound.toLong());
            } else if (index == hrzones.size - 1) {
                bandView.findViewById<MyWellnessTextView>(ResourceIds.band_value).text = String.format("> %d", hrZone.lowerBound.toLong());
            } else {
                bandView.findViewById<MyWellnessTextView>(ResourceIds.band_value).text = String.format("%d - %d", hrZone.lowerBound.toLong(), hrZone.upperBound.toLong());
            }
            // The same share is reused, scaled to a percentage for the label, after the fraction
            // has already set the bar width; a share of 0.25 becomes 25 and is formatted with one
            // decimal.
            percentage = (percentage * 100)
            val text = MeasureFormatter.formatDecimalPattern(percentage, 1) + "%"
            bandView.findViewById<MyWellnessTextView>(ResourceIds.band_perc).text = text
            view.findViewById<LinearLayout>(ResourceIds.hrZonesContainer).addView(bandView)
        }
    }

    /**
     * Returns the smoothed chart points, their mean and their peak, all in whole beats per minute;
     * with no heart-rate samples it returns an empty list and two zeros.
     */
    internal fun buildChartData(gpsPoints: List<GpsPoint>, hrPoints: List<HrPoint>): Triple<List<Entry>, Int, Int> {
        val hrValues = ArrayList<Int>()
        hrPoints.forEach {
            hrValues.add(it.heartRate)
        }
        val hrValues2 = java.util.ArrayList<Int>()
        val hrValues3 = java.util.ArrayList<Entry>()
        var avgIndex = 1
        var avgTotal = 0
        var maxHr = 0
        if (!hrValues.isNullOrEmpty()) {
            // Caps the work near 1800 samples by striding: 3600 samples give a step of 2, and 5000
            // give 5000/1800 = 2, so 2500 samples are still read; below 1800 the step stays 1.
            if (hrValues.size >= 1800) {
                avgIndex = (hrValues.size / 1800)
            }
            val distance = if (gpsPoints.isNullOrEmpty()) 0.0 else gpsPoints.last().distance
            // X distance advanced per processed sample, spreading the final GPS distance evenly
            // over the heart-rate samples. With no GPS points it is 0 and every point sits at x =
            // 0.
            val d = distance / hrValues.size * avgIndex

            var skipped = 0
            var prevAvgHr = 0

            var distIndex = 0.0
            // Builds an 11-sample moving average. Each sample joins the window; once the window
            // holds 11, their integer mean becomes a point and the oldest is dropped, leaving 10.
            // The first 10 samples therefore produce no point. Example: 100 samples over a
            // distance of 5000 give d = 50, 90 points, with the first at x = 50 and the last at x
            // = 4500.
            for (i in hrValues.indices step avgIndex) {
                val currHr = hrValues[i]
                // A missing or non-positive reading is replaced by the last moving average, or by
                // 0 if no average exists yet, so gaps do not pull the curve to zero mid-activity.
                hrValues2.add(if (currHr <= 0) prevAvgHr else currHr)
                if (!hrValues2.isNullOrEmpty() && hrValues2.size > 10) {
                    var avgHr = 0
                    hrValues2.forEach { hr ->
                        avgHr = (avgHr + hr)
                    }
                    prevAvgHr = (avgHr / hrValues2.size)
                    hrValues2.removeAt(0)
                    avgTotal = (avgTotal + prevAvgHr)
                    // The peak and the running total are taken from the smoothed values, not the
                    // raw readings, so short spikes are flattened.
                    if (maxHr <= prevAvgHr) {
                        maxHr = prevAvgHr
                    }
                    distIndex += d;
                    //noinspection Range
                    hrValues3.add(Entry(distIndex.toFloat(), prevAvgHr.toFloat()))
                } else {
                    skipped++
                }
            }
            // When no point was produced, the division by zero throws and is caught, leaving
            // avgTotal at its initial 0.
            try {
                avgTotal = (avgTotal / hrValues3.size)
            } catch (ignored: Exception) {
            }

        }
        return Triple(hrValues3, avgTotal, maxHr)
    }

    /**
     * Re-runs bindChartData on every emission of the zipped resources, so the chart and labels are
     * rebuilt whenever any of the four sources updates.
     */
    internal fun observeHrData(view: View, activityId: String, avgFCMAx: Double, measureSystem: UnitSystem) {
        val outdoorActivityResource = viewModel.getOutdoorActivity(context!!, activityId)
        val gpsPointsResource = viewModel.getOutdoorGpsPoints(context!!, activityId)
        val hrPointsResource = viewModel.getOutdoorHrPoints(context!!, activityId)
        val hrZonesResource = viewModel.getHrZones(context!!, activityId)
        zipResourcesQuad(
            gpsPointsResource,
            hrPointsResource,
            hrZonesResource,
            outdoorActivityResource
        ).observe(
            viewLifecycleOwner,
            object :
                ResourceObserver<ResourceQuad<List<GpsPoint>, List<HrPoint>, List<HrZone>, OutdoorActivity>>() {
                override fun onSuccess(data: ResourceQuad<List<GpsPoint>, List<HrPoint>, List<HrZone>, OutdoorActivity>) {
                    bindChartData(
                        view,
                        data.first,
                        data.second,
                        data.third,
                        data.fourth,
                        avgFCMAx,
                        measureSystem
                    )
                }

                // An error that still carries data is drawn the same way as a success; an error
                // without data leaves the current view unchanged.
                override fun onError(
                    data: ResourceQuad<List<GpsPoint>, List<HrPoint>, List<HrZone>, OutdoorActivity>?,
                    message: String
                ) {
                    if (data !== null) {
                        onSuccess(data)
                    }
                }
            })
    }

    private fun setupHrChart(view: View) {
        var mChart = view.findViewById<LineChartHrBackground>(ResourceIds.heartRateChart)
        // Static configuration only: touch, zoom and drag are off, so the chart is a fixed
        // picture, and the data is attached later in bindChartData.
        mChart.let {
            it.isLeanMode = false
            it.noDataText =
                getString(com.solnotor.mywellness.southpacifichealthclub.R.string.message_nodata)
            it.setDrawBorders(false)
            it.setTouchEnabled(false)
            val desc = com.github.mikephil.charting.components.Description()
            desc.text = ""
            it.description = desc
            it.isDragEnabled = false
            it.setPinchZoom(false)
            it.isScaleEnabled = false
            it.isDoubleTapToZoomEnabled = false
            it.isSelected = false
            it.setDrawMarkers(false)
            it.setDrawGridBackground(false)
            it.setDrawBorders(true)
            it.setBorderColor(
                ContextCompat.getColor(
                    context!!,
                    com.solnotor.mywellness.southpacifichealthclub.R.color.white_six
                )
            )
            it.legend.isEnabled = false
            val xAxis = it.xAxis
            xAxis.isEnabled = true
            xAxis.setDrawLabels(true)
            // Forces exactly six evenly spaced labels across the distance range, formatted by the
            // DistanceAxisFormatter set in bindChartData.
            xAxis.setLabelCount(6, true)
            xAxis.position = com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM
            xAxis.textColor = ContextCompat.getColor(
                context!!,
                com.solnotor.mywellness.southpacifichealthclub.R.color.warm_grey
            )
            xAxis.setAvoidFirstLastClipping(false)
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(true)
            xAxis.axisMinimum = 0.0F
            xAxis.setAvoidFirstLastClipping(true)

            val leftAxis = it.getAxisLeft()
            leftAxis.setCenterAxisLabels(true)
            leftAxis.isEnabled = true
            leftAxis.setDrawGridLines(false)
            leftAxis.setDrawLabels(false)
            leftAxis.textColor = ContextCompat.getColor(
                context!!,
                com.solnotor.mywellness.southpacifichealthclub.R.color.warm_grey
            )
            // The left axis has a fixed 50–200 range; the line data set is bound to this axis, so
            // smoothed values outside the range fall off the plot area.
            leftAxis.axisMaximum = 200.0F
            leftAxis.axisMinimum = 50.0F
            leftAxis.setDrawLimitLinesBehindData(false)
            leftAxis.setDrawTopYLabelEntry(false)
            leftAxis.setDrawZeroLine(false)

            val rightAxis = it.getAxisRight()
            rightAxis.setDrawAxisLine(false)
            rightAxis.isEnabled = true
            rightAxis.setDrawGridLines(false)
            rightAxis.textColor = ContextCompat.getColor(
                context!!,
                com.solnotor.mywellness.southpacifichealthclub.R.color.warm_grey
            )
            rightAxis.setDrawTopYLabelEntry(true)
            rightAxis.setDrawZeroLine(false)
            rightAxis.setDrawLabels(false)

            it.invalidate()
        }
    }

    internal fun bindChartData(
        view: View,
        gpsData: List<GpsPoint>,
        hrData: List<HrPoint>,
        hrZones: List<HrZone>,
        outdoorActivity: OutdoorActivity,
        fcMax: Double,
        measureSystem: UnitSystem
    ) {
        // The axis formatter is set before any data arrives, so the labels use the chosen unit
        // system once the points are posted.
        view.findViewById<LineChartHrBackground>(ResourceIds.heartRateChart).xAxis.valueFormatter =
            DistanceAxisFormatter(measureSystem)
        view.findViewById<LineChartHrBackground>(ResourceIds.heartRateChart)
            .setData(hrZones.toHrZones(), fcMax.roundToInt(), 60)
        renderHrZones(view, hrZones)
        // A local LiveData used only to carry the background result back; its observer is bound to
        // the view lifecycle, so a result posted after the view is destroyed is not delivered.
        val it = MutableLiveData<Triple<List<Entry>, Int, Int>>()
        it.observe(viewLifecycleOwner, Observer { resource ->
            if (resource != null) {
                val values = resource.first
                var avgValue = resource.second
                var maxHr = resource.third
                // With no smoothed points, nothing is set: the chart keeps its no-data text and
                // the average and maximum labels stay as inflated.
                if (!values.isEmpty()) {
                    // Recorded activity summary values take priority: if the activity carries
                    // AvgHr or MaxHr properties, their display values replace the computed mean
                    // and peak.
                    val value =
                        outdoorActivity.physicalProperty.firstOrNull { it.physicalPropertyType == WorkoutMetricType.AvgHr }
                    if (value != null) {
                        avgValue = value.displayValue.toInt()
                    }
                    val value2 =
                        outdoorActivity.physicalProperty.firstOrNull { it.physicalPropertyType == WorkoutMetricType.MaxHr }
                    if (value2 != null) {
                        maxHr = value2.displayValue.toInt()
                    }
                    val lineDataSet = setupLineDataSet(values)
                    view.findViewById<LineChartHrBackground>(ResourceIds.heartRateChart).data =
                        LineData(lineDataSet)
                    view.findViewById<LineChartHrBackground>(ResourceIds.heartRateChart).invalidate()
                    view.findViewById<MyWellnessTextView>(ResourceIds.txtAvHrValue).text =
                        String.format(
                            "%s %s",
                            avgValue.toString(),
                            getString(com.solnotor.mywellness.southpacifichealthclub.R.string.logbook_item_chart_heart_rate_um)
                        )
                    view.findViewById<MyWellnessTextView>(ResourceIds.txtMaxHeartRateValue).text =
                        String.format(
                            "%s %s",
                            maxHr.toString(),
                            getString(com.solnotor.mywellness.southpacifichealthclub.R.string.logbook_item_chart_heart_rate_um)
                        )
                }
            }
        })

        // Smoothing can walk thousands of samples, so it runs off the main thread. postValue hands
        // the result back to the observer above on the main thread, and only while this fragment's
        // view lifecycle is active.
        val runnable: Runnable = object : Runnable {
            override fun run() {
                it.postValue(buildChartData(gpsData, hrData))
            }
        }
        AppExecutors.backgroundExecutor().execute(runnable)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(com.solnotor.mywellness.southpacifichealthclub.results.R.layout.fragment_hr_char, container, false)
        setupHrChart(view)
        // The id comes from newInstance; without it, nothing is observed and the chart only shows
        // its no-data text.
        arguments?.let { arguments ->
            arguments.getString("id")?.let {
                val profile = viewModel.getUserProfile(context!!)
                val fcmax = viewModel.getLastBiometricsMeasurement(context!!, BiometricType.FCMax)
                zipResourcesPair(profile, fcmax).observe(viewLifecycleOwner,
                    OutdoorDataCallback(it, this, view)
                )
            }
        }
        return view

    }

    /**
     * Builds the single styled series; values, circles and fill are not drawn, so only a thin line
     * appears.
     */
    private fun setupLineDataSet(values: List<Entry>): LineDataSet {
        val lineDataSet = LineDataSet(values, "")
        lineDataSet.cubicIntensity = 0.1f
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawFilled(false)
        lineDataSet.color = ContextCompat.getColor(
            context!!,
            com.solnotor.mywellness.southpacifichealthclub.R.color.charcoal_grey
        )
        lineDataSet.lineWidth = 1.2f
        // Ties the series to the left axis and its fixed 50–200 range set in setupHrChart.
        lineDataSet.axisDependency =
            com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT
        return lineDataSet
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        /**
         * @param id the outdoor activity Id
         */
        fun newInstance(id: String): OutdoorHrChartFragment {
            val fragment = OutdoorHrChartFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }
}
