/*
 * Places a ChartFragment in the chart slot. Each time the chart reports a new range, it asks the
 * view model for that range's activities and lists each one as a text row of date and name. A
 * counter tags every request, so only the answer for the newest range is shown, while answers for
 * older ranges still arrive but are dropped. Observers are tied to the view lifecycle, so
 * onRangeChanged needs a live view when the chart calls it.
 */
package com.solnotor.mywellness.results.features

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.contextutil.formatDate
import com.solnotor.mywellness.results.chart.ChartFragment
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.results.R
import com.solnotor.mywellness.v2.data.user.local.activity.ActivityEntity
import com.solnotor.mywellness.viewmodel.WellnessViewModel
import java.util.Date

/**
 * Hosts the results chart and lists the activities of the range the chart centres on; the chart
 * tells each new range through [ChartFragment.ChartFragmentListener].
 */
class ResultsFragment : Fragment(), ChartFragment.ChartFragmentListener {

    /**
     * Scoped to this fragment, so it is created on first use and survives configuration changes.
     */
    private val viewModel: WellnessViewModel by lazy { ViewModelProvider(this).get(WellnessViewModel::class.java) }

    /**
     * Number of the latest range request. An answer is shown only if the number captured with its
     * request still equals this value.
     */
    private var rangeRequest = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_results, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the child fragment manager restores the chart, so it is only added on a
        // fresh start.
        if (savedInstanceState == null) {
            // day view of moves, as the chart's first tab and type
            childFragmentManager.beginTransaction()
                .replace(R.id.results_chart, ChartFragment.newInstance(0, 0))
                .commit()
        }
    }

    override fun onRangeChanged(type: Int, mode: Int, from: Long, to: Long) {
        // the chart's end is exclusive, a day range has none
        val end = if (to > from) Date(to - 1) else Date(from)
        // The number is taken before the call, so an answer that arrives later can tell whether a
        // newer range has superseded it.
        val request = ++rangeRequest
        viewModel.getActivities(requireContext(), Date(from), end)
            .observe(viewLifecycleOwner, object : ResourceObserver<List<ActivityEntity>>() {
                override fun onSuccess(data: List<ActivityEntity>) {
                    // Answers for ranges the chart has since left fail this check and are ignored.
                    if (request == rangeRequest) showActivities(data)
                }
            })
    }

    private fun showActivities(activities: List<ActivityEntity>) {
        // An answer that arrives after the view is gone is dropped here.
        val list = view?.findViewById<LinearLayout>(R.id.results_activities) ?: return
        // Rows from the previous range are cleared first, so an empty answer leaves an empty list.
        list.removeAllViews()
        for (activity in activities) {
            val row = TextView(requireContext())
            row.text = "${activity.performedOn.formatDate("d MMM")}  ${activity.name}"
            list.addView(row)
        }
    }
}
