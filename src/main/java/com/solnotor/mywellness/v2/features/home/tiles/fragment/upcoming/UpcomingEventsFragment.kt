/*
 * Lists calendar events in a RecyclerView; subclasses only choose the source by implementing
 * loadEvents. onViewCreated observes that source for the view's lifetime and hands the new events,
 * sorted by start date, to the adapter, whose setter redraws the whole list. Each row shows the
 * event name and its start as a date plus a time. Tapping a row opens CalendarEventActivity for
 * that event.
 */
package com.solnotor.mywellness.v2.features.home.tiles.fragment.upcoming

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventSyncResult
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.utils.factory.InterfaceRegistry
import com.solnotor.sdk.theme.widget.SolnotorTextView

/**
 * One page of the upcoming section: the booked events, soonest first; a tap opens the event.
 */
abstract class UpcomingEventsFragment : Fragment() {

    /**
     * Held by the fragment rather than the view, so a recreated view's new RecyclerView gets the
     * same adapter and the previous items.
     */
    private val adapter = Adapter()

    /**
     * Called on each view creation; both subclasses pass false as the second argument to the
     * movement module.
     */
    abstract fun loadEvents(context: Context): LiveData<Resource<CalendarEventSyncResult>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@UpcomingEventsFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadEvents(requireContext()).observe(viewLifecycleOwner, object : ResourceObserver<CalendarEventSyncResult>() {
            override fun onSuccess(data: CalendarEventSyncResult) {
                // Only data.new is shown, in ascending start order, so the soonest event is at the
                // top.
                adapter.items = data.new.sortedBy { it.startDate }
            }

            override fun onError(data: CalendarEventSyncResult?, message: String) {
                // An error that still carries a result is shown as if it had succeeded; with no
                // data, the list keeps what it had.
                data?.let { onSuccess(it) }
            }
        })
    }

    private class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        var items: List<CalendarEvent> = emptyList()
            set(value) {
                field = value
                // Every assignment redraws all rows, with no diffing.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_upcoming_event, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val event = items[position]
            val context = holder.itemView.context
            holder.itemView.findViewById<SolnotorTextView>(ViewIds.title).text = event.name
            // android.text.format.DateFormat follows the device locale and its 12/24-hour setting,
            // giving a medium date, a space, then the time.
            holder.itemView.findViewById<SolnotorTextView>(ViewIds.subtitle).text =
                "${DateFormat.getMediumDateFormat(context).format(event.startDate)} ${DateFormat.getTimeFormat(context).format(event.startDate)}"
            holder.itemView.setOnClickListener {
                // The row's own context starts the activity, so the listener keeps no reference to
                // the fragment.
                context.startActivity(CalendarEventActivity.createIntent(context, event))
            }
        }

        override fun getItemCount() = items.size

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}

class UpcomingClassesFragment : UpcomingEventsFragment() {
    override fun loadEvents(context: Context) =
        InterfaceRegistry.getMyMovementInterface(context).getNextClasses(context, false)
}

class UpcomingServicesFragment : UpcomingEventsFragment() {
    override fun loadEvents(context: Context) =
        InterfaceRegistry.getMyMovementInterface(context).getNextServices(context, false)
}
