/*
 * Binds a list of date headers, each labelled with a month and year or with the year alone,
 * depending on timeInterval. The position that SelectableAdapter reports as selected is drawn at
 * full opacity and the others are dimmed. Tapping a header selects it and scrolls the attached
 * RecyclerView to it.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ids.ViewIds
import com.solnotor.mywellness.myprogress.features.measures.period.ChartPeriod
import com.solnotor.mywellness.myprogress.features.measures.widget.SelectableAdapter
import com.solnotor.mywellness.southpacifichealthclub.myprogress.R
import com.solnotor.mywellness.util.android.view.contextutil.getScreenWidth
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateHeaderAdapter(
    var dates: List<Date> = emptyList(),
    var timeInterval: ChartPeriod = ChartPeriod.MONTH
) : SelectableAdapter<DateHeaderAdapter.DateHeaderViewHolder>() {

    inner class DateHeaderViewHolder(val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        val dateTextView: TextView = rootView.findViewById<TextView>(ViewIds.textValue)
    }

    override fun onBindViewHolder(holder: DateHeaderViewHolder, position: Int) {
        val selectedDate = dates[position]
        val context = holder.rootView.context

        // Uses the device locale: MONTH gives an abbreviated month name plus a four-digit year,
        // YEAR gives the year only.
        holder.dateTextView.text = when (timeInterval) {
            ChartPeriod.MONTH -> SimpleDateFormat(
                "MMM yyyy",
                Locale.getDefault()
            ).format(selectedDate)
            ChartPeriod.YEAR -> SimpleDateFormat(
                "yyyy",
                Locale.getDefault()
            ).format(selectedDate)
        }
        // Each header is half the screen wide, so two headers span one screen width, e.g. 540 px
        // each on a 1080 px screen.
        holder.dateTextView.layoutParams = RecyclerView.LayoutParams(
            getScreenWidth(context).div(2),
            RecyclerView.LayoutParams.MATCH_PARENT
        )
        holder.dateTextView.setTextColor(
            ColorUtils.setAlphaComponent(
                context.getSecondaryColor(),
                if (position == selectedPosition()) {
                    255
                } else {
                    85
                }
            )
        )

        // The position is captured at bind time and used for both the selection and the scroll
        // target.
        holder.rootView.setOnClickListener {
            selectPosition(position)
            attachedRecyclerView()?.smoothScrollToPosition(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateHeaderViewHolder {
        return DateHeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dates.size
    }
}
