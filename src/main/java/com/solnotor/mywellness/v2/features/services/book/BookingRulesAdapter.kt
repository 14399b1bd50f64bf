/*
 * Builds a fixed list with one row per BookingAction, each with a title and a description that
 * embeds that action's time limit as hours and minutes. The row position indexes
 * BookingAction.values(), so the row order follows the enum's declaration order. getItemCount must
 * stay equal to the size of that array.
 */
package com.solnotor.mywellness.v2.features.services.book

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.services.book.data.BookingAction

/**
 * Lists the booking rules with their cancellation and scheduling time limits.
 */
class BookingRulesAdapter(private val cancellationMinutes: Int, private val schedulingMinutes: Int)
    : RecyclerView.Adapter<BookingRulesAdapter.BookingRulesViewHolder>() {

    override fun onBindViewHolder(holder: BookingRulesViewHolder, position: Int) {
        val context = holder.v.context
        // Valid only because getItemCount returns the same values().size; a mismatch would throw
        // ArrayIndexOutOfBoundsException.
        val action = BookingAction.values()[position]
        holder.titleView.text = context.getString(action.titleRes)
        holder.descriptionView.text = context.getString(action.descriptionRes,
            formatDuration(context, when (action) {
                BookingAction.Cancellation -> cancellationMinutes
                BookingAction.Scheduling -> schedulingMinutes
            }))
    }

    // Formats a number of minutes as "hours minutes" text; empty when zero.
    private fun formatDuration(context: Context, minutes: Int) = StringBuilder().run {
        // Example: 90 minutes gives hours 1 and mins 30, so the text is the format_hour string, a
        // space, and format_min with "30". 120 gives format_hours with "2" and nothing more. A
        // negative value appends nothing and yields an empty string.
        val hours = minutes / 60
        val mins = minutes % 60
        if (hours == 1) {
            append(context.getString(R.string.format_hour))
        } else if (hours > 1) {
            append(context.getString(R.string.format_hours, hours.toString()))
        }
        if (mins > 0) {
            // The space is added only when an hour part was written, so a value under 60 has no
            // leading space.
            if (isNotEmpty()) append(" ")
            append(context.getString(R.string.format_min, mins.toString()))
        }
        toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BookingRulesViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.item_service_booking_rules, parent, false))

    override fun getItemCount() = BookingAction.values().size

    inner class BookingRulesViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The !! throws when the row is created if the inflated layout lacks either id.
         */
        val titleView: TextView = v.findViewById<MyWellnessTextView>(ViewIds.textRulesTitle)!!
        val descriptionView: TextView = v.findViewById<MyWellnessTextView>(ViewIds.textRulesDescription)!!
    }
}
