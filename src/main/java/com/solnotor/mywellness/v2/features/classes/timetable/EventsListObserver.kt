/*
 * Drives the timetable list from a loading/success resource stream. Loading hides the list and the
 * empty state and shows the spinner. Success restores the list, diffs the new items into the
 * fragment's adapter, and then either shows the empty state with a reload button or, when the
 * first event starts today, scrolls to the first event in the current hour. Every view is looked
 * up through the fragment's requireView, so updates must only arrive while the fragment has a
 * view.
 */
package com.solnotor.mywellness.v2.features.classes.timetable

import android.util.Log
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.calendar.ui.CalendarEventItem
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.contextutil.getCalendarField
import com.solnotor.mywellness.contextutil.isToday
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.mikepenz.fastadapter.commons.utils.FastAdapterDiffUtil
import java.util.Calendar

/**
 * The fragment stays public so ReloadClickListener can reach onRefresh through this observer.
 */
class EventsListObserver(val fragment : TimetableFragment) : ResourceObserver<List<CalendarEvent>>() {
    override fun onLoading() {
        ViewUtils.hide(fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh))
        ViewUtils.hide(fragment.requireView().findViewById<RelativeLayout>(ViewIds.layout_empty_state))
        ViewUtils.show(fragment.requireView().findViewById<MyWellnessLoadingView>(ViewIds.progress))
    }

    override fun onSuccess(data: List<CalendarEvent>) {
        Log.d("CalendarEventsFragment", "events: " + data.size)

        ViewUtils.show(fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipe_refresh))
        ViewUtils.hide(fragment.requireView().findViewById<MyWellnessLoadingView>(ViewIds.progress))
        // fastItemAdapter must exist before the first success, or the !! throws; the diff keeps
        // unchanged rows in place instead of rebuilding the list.
        FastAdapterDiffUtil.set(fragment.fastItemAdapter!!, CalendarEventItem.createAll(data, fragment.visitLog, fragment.isSingleFacility(), fragment))
        if (data.isEmpty()) {
            // Wires the empty-state button to reload through the same fragment.
            ViewUtils.show(fragment.requireView().findViewById<RelativeLayout>(ViewIds.layout_empty_state))
            (fragment.requireView().findViewById<SolnotorButton>(ViewIds.empty_state_button)).setOnClickListener(ReloadClickListener(this))
        } else {
            // if the first item is today, scroll to the current time
            if (data.first().startDate.isToday()) {
                // Example: at 14:35, hourOfDay is 14, so the first event whose start hour is 14 is
                // chosen.
                val hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                // With events only at 13:00 and 15:00, no start hour matches 14, index is -1 and
                // the list is not scrolled.
                val index = data.indexOfFirst { it.startDate.getCalendarField(Calendar.HOUR_OF_DAY) == hourOfDay }
                if (index >= 0) {
                    // The scroll only happens for a LinearLayoutManager, and offset 0 puts the
                    // matching event at the top.
                    val calendarView: RecyclerView = fragment.requireView().findViewById(ViewIds.recycler_view)
                    (calendarView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
                }

            }
        }

    }
}
