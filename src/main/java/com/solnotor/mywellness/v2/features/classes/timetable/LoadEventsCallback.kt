/*
 * Once the event filter resolves, requests the events for that filter and date. It sends them to
 * the fragment's shared EventsListObserver, bound to the fragment's lifecycle.
 */
package com.solnotor.mywellness.v2.features.classes.timetable

import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter
import java.util.Date

class LoadEventsCallback(
    private val date: Date,
    private val fragment: TimetableFragment,
    private val forceFetch: Boolean
) : ResourceObserver<CalendarEventFilter>() {
    override fun onSuccess(data: CalendarEventFilter) {
        // forceFetch is passed through unchanged from whoever started the load.
        fragment.calendarEventViewModel.getEventsForFilter(fragment.requireContext(), data, date, forceFetch).observe(fragment, fragment.observer)
    }

}
