/*
 * Lists the pace of each lap of an outdoor workout. onCreateView reads the workout id from the
 * arguments and observes the user profile. LapChartLoadCallback then calls loadLapData with the
 * user's unit system. loadLapData observes the GPS points and passes them to buildLapItems, which
 * splits them into laps and fills the adapter. Create the fragment through newInstance so that the
 * id argument is present; without it nothing loads and the list stays empty.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.data.workout.UnitOfMeasure as UnitTypes
import com.solnotor.mywellness.data.workout.WorkoutMetricType
import com.solnotor.mywellness.common.base.metrics.SpeedConverter
import com.solnotor.mywellness.fragment.ToolbarFragment
import com.solnotor.mywellness.resultsdata.ResourceIds
import com.solnotor.mywellness.results.features.activity.outdoor.lap.LapItem
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter
import com.solnotor.mywellness.southpacifichealthclub.results.R
import com.solnotor.mywellness.v2.data.user.local.activity.GpsPoint
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.viewmodel.WellnessViewModel
import kotlin.math.ceil
import kotlin.math.max

/**
 * Fragment to build a lap chart
 */
class OutdoorLapChartFragment : ToolbarFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val layout: View = inflater.inflate(R.layout.fragment_outdoor_lap_chart, container, false)

        // A new adapter is made each time the view is created, because the field is auto-cleared
        // along with the view.
        fastItemAdapter = FastItemAdapter<LapItem>()
        // context!! throws if the fragment is not attached.
        layout.findViewById<RecyclerView>(ResourceIds.recyclerView)
            .layoutManager = LinearLayoutManager(context!!)
        layout.findViewById<RecyclerView>(ResourceIds.recyclerView).adapter = fastItemAdapter
        layout.findViewById<RecyclerView>(ResourceIds.recyclerView).setHasFixedSize(true)

        // If the arguments or the id are missing, no data is requested.
        val args = arguments
        if (args != null) {
            val id: String? = args.getString(ARG_PARAM1)
            if (id != null) {
                // Observing with viewLifecycleOwner ties the observer to the view, so it stops
                // when the view is destroyed.
                viewModel.getUserProfile(context!!)
                    .observe(viewLifecycleOwner, LapChartLoadCallback(id, this))
            }
        }
        return layout
    }

    /**
     * buildLapItems reaches this through a safe call, so a null adapter just skips the update.
     */
    private var fastItemAdapter: FastItemAdapter<LapItem>? by autoCleared()

    /**
     * The view model is scoped to the host activity, so it is shared with other fragments of that
     * activity. activity!! throws on first access while the fragment is detached.
     */
    private val viewModel: WellnessViewModel by lazy {
        ViewModelProvider(
            activity!!
        ).get(WellnessViewModel::class.java)
    }

    /**
     * Loads the Lap data list
     *
     * @param id      id of the training
     * @param userSystem unit system used by the current user
     */
    internal fun loadLapData(id: String, userSystem: UnitSystem) {
        // The unit system is captured in the observer and passed on with each list of GPS points
        // that succeeds.
        viewModel.getOutdoorGpsPoints(context!!, id)
            .observe(this, object : ResourceObserver<List<GpsPoint>>() {

                override fun onSuccess(data: List<GpsPoint>) {
                    this@OutdoorLapChartFragment.buildLapItems(data, userSystem)
                }

                // The loading state is deliberately ignored, and the list keeps its previous
                // contents.
                override fun onLoading() {
                    //Unused
                }
            })
    }


    /**
     * Build the Lap chart
     *
     * @param data      GpsPoint list
     * @param userSystem unit system used by the current user
     */

    internal fun buildLapItems(data: List<GpsPoint>, userSystem: UnitSystem) {
        //In case of US System 1 mile=1609 (already with rounded)
        val kmForLap = if (userSystem == UnitSystem.Metric) 1000 else 1609
        var maxPace = 0.0
        var minPace = Double.MAX_VALUE
        // currentKm counts the laps already closed, so the next lap closes at kmForLap *
        // (currentKm + 1) meters of distance.
        var currentKm = 0
        val paceValues = mutableListOf<Double>()
        var previous: GpsPoint? = null
        // A point closes at most one lap even if it crosses two boundaries. Any distance after the
        // last boundary is not reported as a lap. For example, with Metric, points at 600, 1005
        // and 2010 m close two laps.
        data.forEach { gpsPoint ->
            if (gpsPoint.distance.toInt() >= (kmForLap * (currentKm + 1))) {
                // Speed is the distance covered divided by the time elapsed since the point that
                // closed the previous lap. The first lap is measured from distance 0 and timestamp
                // 0.
                val averageSpeedKmlLap =
                    (gpsPoint.distance - (if (previous == null) 0.0 else previous!!.distance)) / (gpsPoint.timestamp - if (previous == null) 0L else previous!!.timestamp)
                // The speed is converted to km/h and then to pace in minutes per unit.
                val meanSpeedLapKmHr = SpeedConverter.toKmPerHour(averageSpeedKmlLap)
                //Min per km of the lap
                val meanSpeedLapMinKm = SpeedConverter.toMinutesPerUnit(meanSpeedLapKmHr)
                paceValues.add(meanSpeedLapMinKm)
                //maxPace&minPace set
                if (meanSpeedLapMinKm < minPace) minPace = meanSpeedLapMinKm
                if (meanSpeedLapMinKm > maxPace) maxPace = meanSpeedLapMinKm
                // Each later lap is measured from this point.
                currentKm += 1
                previous = gpsPoint
            }
        }

        //maxPace is the max Y value of a lap chart
        maxPace = max(4.0, ceil(maxPace))
        // Bar values are scaled by 100 into integers. For example, a pace of 5.37 gives progress
        // 537. A slowest pace of 5.37 rounds up to 6, giving max 600. maxPace is never below 4.0,
        // so the bar maximum is never below 400.
        val arrayLaps = mutableListOf<LapItem>()
        paceValues.forEachIndexed { index, paceValue ->
            arrayLaps.add(
                LapItem(
                    lapNumber = index + 1,
                    lapPace = MeasureFormatter.formatMeasureValue(
                        context,
                        WorkoutMetricType.Pace,
                        paceValue,
                        UnitTypes.MinKm,
                        userSystem
                    ),
                    max = (maxPace * 100).toInt(),
                    progress = (paceValue * 100).toInt()
                )
            )
        }
        // set replaces the whole list with the new laps.
        fastItemAdapter?.set(arrayLaps)
    }

    companion object {
        /**
         * This is the argument key for the workout id, read back in onCreateView.
         */
        private const val ARG_PARAM1 = "id"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param id id.
         * @return A new instance of fragment OutdoorLapChartFragment.
         */
        fun newInstance(id: String) = OutdoorLapChartFragment().apply {
            // The id goes into the arguments, which Android keeps when it recreates the fragment.
            arguments = Bundle().apply {
                putString(ARG_PARAM1, id)
            }
        }
    }
}
