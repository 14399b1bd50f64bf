/*
 * Shows one row per entry of the BookingRules.Rule enum, in declaration order, with its title and
 * description strings read from resource ids. The adapter holds no data of its own: both the item
 * count and each bound row come straight from Rule.values(), so adding an enum entry adds a row.
 */
package com.solnotor.mywellness.v2.features.classes.details.rules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R

class BookingRulesAdapter : RecyclerView.Adapter<BookingRulesAdapter.BookingRuleViewHolder>() {

    inner class BookingRuleViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * The !! makes the holder fail as soon as it is created if the item layout lacks either
         * id.
         */
        val titleView: TextView = rootView.findViewById<MyWellnessTextView>(ViewIds.textRulesTitle)!!
        val descriptionView: TextView = rootView.findViewById<MyWellnessTextView>(ViewIds.textRulesDescription)!!

    }

    override fun onBindViewHolder(holder: BookingRuleViewHolder, position: Int) {
        val context = holder.rootView.context
        // The position indexes values() directly, which holds only because getItemCount returns
        // the size of that same array.
        val bookingRuleType = BookingRules.Rule.values()[position]
        holder.titleView.text = context.getString(bookingRuleType.titleRes)
        holder.descriptionView.text = context.getString(bookingRuleType.descriptionRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingRuleViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_booking_rules, parent, false)
        return BookingRuleViewHolder(view)
    }

    override fun getItemCount(): Int = BookingRules.Rule.values().size
}
