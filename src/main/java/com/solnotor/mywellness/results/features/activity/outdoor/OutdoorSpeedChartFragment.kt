/*
 * Shows an outdoor activity's altitude chart, its highest altitude and its average speed, labelled
 * in the user's unit system. onCreateView styles the chart and, when an "id" argument is present,
 * observes the user profile. DataObserver passes the profile's measurement system to bindData,
 * which then observes the activity's GPS points and the activity itself. The GPS points go to
 * updateChart, which sets the max label and loads the chart, while the activity's AvgSpeed value
 * sets the average label. Every observer is tied to viewLifecycleOwner and writes into the root
 * view it was given.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.data.workout.WorkoutMetricType
import com.solnotor.mywellness.fragment.ToolbarFragment
import com.solnotor.mywellness.viewmodel.WellnessViewModel
import com.solnotor.mywellness.results.features.activity.shared.widget.ResultChartView
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.southpacifichealthclub.results.R as ResultsR
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.data.user.local.activity.GpsPoint
import com.solnotor.mywellness.v2.data.user.local.activity.OutdoorActivity

class OutdoorSpeedChartFragment : ToolbarFragment() {


    companion object {
        /**
         * The id is stored under "id", the key onCreateView reads back; without it no data is ever
         * observed.
         */
        fun newInstance(id: String): OutdoorSpeedChartFragment {
            val fragment = OutdoorSpeedChartFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lazy, so the activity-scoped view model is fetched on first use, after attachment;
     * activity!! throws if the fragment is detached.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(activity!!).get(WellnessViewModel::class.java)
    }

    private val viewModel by viewModelLazy

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView =
            inflater.inflate(ResultsR.layout.fragment_outdoor_speed_chart, container, false) as View
        rootView.findViewById<ResultChartView>(R.id.chart).setChartStyle(ResultChartView.ChartStyle.OUTDOOR)
        val id = arguments?.getString("id")
        if (id != null) {
            // Nothing else loads until the profile arrives, since the unit system comes from it; a
            // missing id leaves the inflated layout unfilled.
            viewModel.getUserProfile(context!!).observe(viewLifecycleOwner, DataObserver(id, this, rootView))
        }
        return rootView
    }

    private fun bindData(view: View, id: String, unitSystem: UnitSystem){
        // These observers use viewLifecycleOwner as lifecycle owner, so they end together with
        // the view they update.
        viewModel.getOutdoorGpsPoints(context!!, id).observe(viewLifecycleOwner, object : ResourceObserver<List<GpsPoint>>() {
            override fun onSuccess(data: List<GpsPoint>) {
                updateChart(view, data, unitSystem)
            }

            override fun onLoading() {}
        })

        viewModel.getOutdoorActivity(context!!, id).observe(viewLifecycleOwner, object : ResourceObserver<OutdoorActivity>() {
            override fun onSuccess(data: OutdoorActivity) {
                // Falls back to "0" when no AvgSpeed property exists or its displayValue is null.
                var speed = data.physicalProperty.firstOrNull {
                    it.physicalPropertyType == WorkoutMetricType.AvgSpeed
                }?.displayValue?.toString() ?: "0"
                // Any unit system other than Metric gets the miles-per-hour label.
                if (unitSystem == UnitSystem.Metric) {
                    view.findViewById<MyWellnessTextView>(R.id.avg_value).text = String.format(
                        "%s %s",
                        speed,
                        getString(R.string.logbook_item_gps_chart_speed_km_h)
                    )
                }else{
                    view.findViewById<MyWellnessTextView>(R.id.avg_value).text = String.format(
                        "%s %s",
                        speed,
                        getString(R.string.logbook_item_gps_chart_speed_miles_h)
                    )
                }
            }
        })
    }

    private fun updateChart(view: View, list: List<GpsPoint>, unitSystem: UnitSystem){
        // Stays at Double.MIN_VALUE for an empty list, which the check below turns into "--". For
        // altitudes 12.7, 48.9 and 30.0 it ends at 48.9.
        var maxValue = Double.MIN_VALUE // Double.MIN_VALUE segna l'assenza di valori
        for (point: GpsPoint in list) {
            if (maxValue < point.altitude) {
                maxValue = point.altitude
            }
        }
        // toInt truncates toward zero, so 48.9 is shown as 48.
        val maxV: Any? = if (maxValue != Double.MIN_VALUE) {
            maxValue.toInt()
        } else {
            "--"
        }

        // Only the unit label differs between systems; the number itself is shown as stored.
        val max = if (unitSystem == UnitSystem.Metric) {
            "$maxV ${getString(R.string.physical_property_altitude_um_metric)}"
        }else{
            "$maxV ${getString(R.string.um_Feet)}"
        }

        val maxView = view.findViewById<MyWellnessTextView>(R.id.max_value)
        maxView.text = max

        // The chart receives the full point list along with the unit system.
        view.findViewById<ResultChartView>(R.id.chart).loadChartData(list, unitSystem)
    }

    /**
     * Keeps the id, fragment and root view so the profile callback can call bindData on them; only
     * onSuccess is handled.
     */
    class DataObserver(
        private val id: String,
        private val fragment: OutdoorSpeedChartFragment,
        private val view: View,
    ) : ResourceObserver<UserProfileEntity>() {
        override fun onSuccess(data: UserProfileEntity) {
            // Each profile emission calls bindData again, which registers another pair of
            // observers on the same view.
            fragment.bindData(view, id, data.measurementSystem)
        }
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
