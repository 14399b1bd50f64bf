/*
 * Adds sticky date headers on top of the event list. events2 is the same list object that the
 * parent adapter binds, so header lookups always match the rows, including after replaceEvents.
 * The sticky headers library asks for a header id per position, groups neighbouring rows that
 * share an id under one header, and binds that header's text from the row's start date.
 */
package com.solnotor.mywellness.v2.features.classes.featured

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.DateUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.ScheduleClass
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class CalendarEventHeaderAdapter(values: MutableList<ScheduleClass>, listener: CalendarEventView.CalendarEventListener) : CalendarEventAdapter(values, listener), StickyRecyclerHeadersAdapter<CalendarEventHeaderAdapter.HeaderViewHolder> {

    /**
     * This must stay the very list passed to the parent; holding a copy would leave header ids out
     * of step after replaceEvents.
     */
    private val events2 = values

    inner class HeaderViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        val headerView: TextView = mView.findViewById(ViewIds.textClassHeader)

    }

    // Items with the same start time share one header
    override fun getHeaderId(position: Int): Long {
        // The id is the start time in milliseconds, so classes at 9:00 and 10:00 on the same day
        // get two separate headers, both showing the same date.
        return events2[position].category.startDate.time
    }

    override fun onBindHeaderViewHolder(holder: HeaderViewHolder?, position: Int) {
        // The quoted comma is a literal, giving text such as "Mar 05, Tue".
        holder?.headerView?.text = DateUtils.formatDate(events2[position].category.startDate, "MMM dd',' EEE")
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): HeaderViewHolder {
        val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_schedule_class_header, parent, false)
        return HeaderViewHolder(view)
    }
}
