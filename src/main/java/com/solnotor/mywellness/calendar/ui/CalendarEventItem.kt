/*
 * Wraps calendar events as FastAdapter list rows that render through a CalendarEventView. The
 * companion factory builds the items: createAll looks up attendance for each event from the visit
 * logs by facility id, and create folds that flag into the item's identifier. The view holder
 * passes the event, attendance, highlight flag and listener to the view on each bind, and calls
 * reset on unbind.
 */
package com.solnotor.mywellness.calendar.ui

import android.view.View
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityVisitLog
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView.CalendarEventListener
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class CalendarEventItem(
    val event: CalendarEvent,
    val attended: Boolean,
    val highlighted: Boolean,
    val listener: CalendarEventListener
) : AbstractItem<CalendarEventItem, CalendarEventItem.CalendarEventViewHolder>() {

    /**
     * A resource id serves as the view type, which keeps these rows apart from other item kinds in
     * the same adapter.
     */
    override fun getType(): Int = R.id.fastadapter_calendareventitem_id

    override fun getLayoutRes(): Int = R.layout.item_calendar_event

    override fun getViewHolder(view: View): CalendarEventViewHolder = CalendarEventViewHolder(view)

    class CalendarEventViewHolder(private val view: View) : FastAdapter.ViewHolder<CalendarEventItem>(view) {
        private val calendarEventView: CalendarEventView = view.findViewById(R.id.calendar_event_view)

        override fun bindView(item: CalendarEventItem, payloads: List<Any>) {
            calendarEventView.bind(item.event, item.attended, item.listener, false, item.highlighted)
        }

        override fun unbindView(item: CalendarEventItem) {
            calendarEventView.reset()
        }
    }

    companion object CalendarEventItemFactory {
        fun create(event: CalendarEvent,
                   attended: Boolean,
                   highlighted: Boolean,
                   listener: CalendarEventListener): CalendarEventItem {
            // The attended flag is part of the identifier
            val itemId = event.id.hashCode() + if (attended) 1 else 0

            return CalendarEventItem(event, attended, highlighted, listener).apply {
                withIdentifier(itemId.toLong())
            }
        }

        fun createAll(events: List<CalendarEvent>,
                      visitLogs: List<FacilityVisitLog>,
                      highlighted: Boolean,
                      listener: CalendarEventListener): List<CalendarEventItem> {
            val items = mutableListOf<CalendarEventItem>()

            events.forEach {
                // Attendance is looked up by facility, so every event with the same facilityId
                // gets the same attended value, while highlighted is the same for all items.
                val attended = hasAttended(it.facilityId, visitLogs)
                items.add(create(it, attended, highlighted, listener))
            }

            return items
        }

        fun hasAttended(facilityId: String, visitLogs: List<FacilityVisitLog>): Boolean {
            // Only the first log whose facilityId matches is checked; with no match, or an empty
            // list, the result is false.
            return visitLogs.firstOrNull { it.facilityId == facilityId }?.isCheckedInNow() ?: false
        }
    }
}
