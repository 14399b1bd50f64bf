/*
 * Shows the events of one day as a clickable list. `newInstance` stores the day in the arguments.
 * `onViewCreated` sets up a RecyclerView backed by a FastItemAdapter, then observes trainers,
 * categories and that day's events from VodViewModel, zipped into one Triple. While loading, the
 * spinner replaces the list. On success, either the no_live text or EventItems built from all
 * three lists are shown. Tapping an item whose search event has not ended opens VodEventActivity
 * for a result, with request code 899.
 */
package com.solnotor.mywellness.vod.features.event

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener
import com.solnotor.mywellness.livedata.zipResourcesTriple
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.resources.ResourceIds
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.view.decoration.SpacingDecoration
import com.solnotor.mywellness.view.decoration.SpacingItemDecoration
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.EventSummary
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.features.VodViewModel
import com.solnotor.mywellness.vod.features.shared.EventItem
import com.solnotor.sdk.theme.widget.SolnotorTextView
import java.util.Date

class EventsFragment: Fragment(R.layout.fragment_vod_events)  {

    /**
     * Scoped to this fragment through `ViewModelProvider(this)` and created on first access.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(VodViewModel::class.java) }

    private var fastItemAdapter by autoCleared<FastItemAdapter<EventItem>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fastItemAdapter = FastItemAdapter()
        fastItemAdapter!!.withOnClickListener(object :
            OnClickListener<EventItem> {
            override fun onClick(
                v: View?,
                adapter: IAdapter<EventItem>,
                item: EventItem,
                position: Int
            ): Boolean {
                // Items with no search event, or with one whose isEnded is true, open nothing. The
                // click is still reported as handled, because true is returned either way.
                if (item.searchEvent != null && !item.searchEvent!!.isEnded)
                    startActivityForResult(VodEventActivity.newIntent(requireContext(),item.searchEvent!!,item.trainer, item.categories), 899)
                return true
            }
        })
        val recyclerView = view.findViewById<RecyclerView>(ResourceIds.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = fastItemAdapter
        recyclerView.setHasFixedSize(true)

        // The item animator can be null, so the four 500 ms durations are set only when one
        // exists.
        recyclerView.itemAnimator?.apply {
            addDuration = 500
            removeDuration = 500
            moveDuration = 500
            changeDuration = 500
        }

        // Spacing
        val space = recyclerView.resources.getDimensionPixelSize(com.solnotor.mywellness.southpacifichealthclub.R.dimen.element_spacing)
        // Two decorations with the same pixel spacing are added. They differ in the last
        // constructor argument, and only this first one has edges included.
        val spaceDecorator = SpacingDecoration(space, true, false)
        spaceDecorator.setIncludeEdge(true)
        recyclerView.addItemDecoration(spaceDecorator)
        recyclerView.addItemDecoration(SpacingDecoration(space, true, true))

        // A missing arguments bundle or missing key gives 0. For example, a fragment made without
        // `newInstance` gets date 0, so no observer is registered and the list stays empty.
        val date = arguments?.getLong("date") ?: 0L

        if(date > 0) {
            // Observing with viewLifecycleOwner ties updates to the view's lifetime, not the
            // fragment's. The zipped source lets one observer receive trainers, categories and
            // events together.
            zipResourcesTriple(viewModel.getTrainers(requireContext()), viewModel.getCategories(requireContext()), viewModel.getDayItems(requireContext(), Date(date))).observe(viewLifecycleOwner, object: ResourceObserver<Triple<List<Trainer>, List<Category>, List<EventSummary>>>() {
                override fun onLoading() {
                    ViewUtils.show(view.findViewById<MyWellnessLoadingView>(ResourceIds.loading_view))
                    ViewUtils.hide(view.findViewById<RecyclerView>(ResourceIds.recycler_view))
                }

                override fun onSuccess(data: Triple<List<Trainer>, List<Category>, List<EventSummary>>) {
                    Log.d("RevolutionEventsFrag", "events: ${data.third.size}")
                    ViewUtils.hide(view.findViewById<MyWellnessLoadingView>(ResourceIds.loading_view))
                    val recyclerView = view.findViewById<RecyclerView>(ResourceIds.recycler_view)
                    ViewUtils.show(recyclerView)
                    val noLive = view.findViewById<SolnotorTextView>(ResourceIds.no_live)

                    // With no events, the list is hidden again right after being shown above, and
                    // the no_live text takes its place. The adapter keeps whatever items it
                    // already had.
                    if(data.third.isEmpty()) {
                        ViewUtils.hide(recyclerView)
                        ViewUtils.show(noLive)
                    }
                    else {
                        ViewUtils.show(recyclerView)
                        ViewUtils.hide(noLive)
                        // Clearing first makes each success replace the items instead of appending
                        // to them.
                        fastItemAdapter?.clear()
                        fastItemAdapter?.add(EventItem.createList(data.third, data.first, data.second))
                    }
                }

            })
        }

    }

    companion object {

        /**
         * The day is stored as epoch milliseconds under "date". A Date at or before the epoch
         * gives a value ≤ 0, which `onViewCreated` treats as no day.
         */
        fun newInstance(day: Date): EventsFragment {
            val fragment = EventsFragment()
            val args = Bundle()
            args.putLong("date", day.time)
            fragment.arguments = args
            return fragment
        }

    }

}
