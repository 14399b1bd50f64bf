/*
 * Lists ScheduleClass items, binding each item's category event into a CalendarEventView with the
 * shared listener. The list given to the constructor is kept by reference and changed in place, so
 * a subclass holding the same reference sees every change. updateEvent swaps in a new event for
 * the item whose id matches, and replaceEvents swaps the whole content. Both redraw every row
 * through notifyDataSetChanged, which is the full-change signal that data observers receive.
 */
package com.solnotor.mywellness.v2.features.classes.featured

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.event.ScheduleClass
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView

open class CalendarEventAdapter(values: MutableList<ScheduleClass>, listener: CalendarEventView.CalendarEventListener) : RecyclerView.Adapter<CalendarEventAdapter.CalendarEventViewHolder>() {

    inner class CalendarEventViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        val eventView: CalendarEventView = mView.findViewById(ViewIds.viewCalendarEvent)

    }

    /**
     * The constructor list is stored as is, not copied, so later edits here are visible through
     * any other reference to it.
     */
    private val events: MutableList<ScheduleClass> = values
    private val listener: CalendarEventView.CalendarEventListener = listener

    override fun onBindViewHolder(
        holder: CalendarEventViewHolder,
        position: Int,
    ) {
        val item = events[position]
        holder.eventView.bind(
            item.category,
            false,
            listener,
            manageFinishedStatus = false
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarEventViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_schedule_class, parent, false)
        return CalendarEventViewHolder(view)
    }

    fun updateEvent(event: CalendarEvent) {
        // Only the first item with a matching id is updated; if no item matches, nothing changes
        // and no redraw is triggered.
        events.firstOrNull { it.category.id == event.id }?.let {
            it.category = event
            notifyDataSetChanged()
        }
    }
    
    fun replaceEvents(classes: List<ScheduleClass>) {
        // Clearing and refilling the same list object, rather than assigning a new one, keeps it
        // shared with subclasses that hold the original reference.
        events.clear()
        events.addAll(classes)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return events.size
    }
}
