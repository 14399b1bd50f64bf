/*
 * Shows a list of biometric measures in a RecyclerView, one row per measure with its value, date
 * and time. The adapter keeps its own list, which setItems fills and removeItem shrinks, and each
 * change is followed by the matching notify call so the list redraws. Rows whose measure can be
 * deleted or modified pass that measure to the listener given at construction when tapped.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric.all

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ids.ViewIds
import com.solnotor.mywellness.ids.state.formatDate
import com.solnotor.mywellness.ids.state.formatTime
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricMeasure
import com.solnotor.mywellness.myprogress.features.measures.createTwoDecimalFormat
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.myprogress.R

class BiometricMeasureAdapter(
    val listener: (BiometricMeasure) -> Unit
) : RecyclerView.Adapter<BiometricMeasureAdapter.MeasureViewHolder>() {

    /**
     * The adapter owns this list and setItems copies into it, so later changes to the caller's
     * list are not seen here.
     */
    private var items: MutableList<BiometricMeasure> = mutableListOf()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MeasureViewHolder, position: Int) {
        // Guards against a position past the end of the current list; such a row keeps whatever it
        // showed before.
        if (position < items.size) {
            val current = items[position]

            // The value is printed with the two-decimal formatter and followed by displayValue,
            // with a space between them.
            holder.valueText.text =
                "${createTwoDecimalFormat().format(current.value)} ${current.displayValue}"

            holder.dateText.text = formatDate(current.date, holder.v.context)
            holder.timeText.text = formatTime(current.date, holder.v.context)


            // Rows without delete or modify rights get no click listener and their more icon is
            // hidden; every binding sets both, so a recycled row shows its own measure's state.
            if (current.canDelete || current.canModify) {
                holder.v.setOnClickListener { listener(current) }
                holder.moreImage.visibility = View.VISIBLE

            } else {
                holder.v.setOnClickListener(null)
                holder.moreImage.visibility = View.GONE
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeasureViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_biometric_measure, parent, false)
        return MeasureViewHolder(view)
    }

    /**
     * The measure is found with equals, so the caller must pass an item that is in the list. When
     * the last row goes, the whole data set is refreshed instead of animating a single removal.
     */
    fun removeItem(remove: BiometricMeasure) {
        val index = items.indexOf(remove)
        items.removeAt(index)
        if (items.isEmpty())
            notifyDataSetChanged()
        else
            notifyItemRemoved(index)
    }

    fun setItems(value: List<BiometricMeasure>) {
        items.clear()
        items.addAll(value)
        notifyDataSetChanged()
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets text,
     * visibility and the click listener.
     */
    inner class MeasureViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val valueText: TextView = v.findViewById<MyWellnessTextView>(ViewIds.textValue)
        val dateText: TextView = v.findViewById<MyWellnessTextView>(ViewIds.textDate)
        val timeText: TextView = v.findViewById<MyWellnessTextView>(ViewIds.textTime)
        val moreImage: ImageView = v.findViewById<ImageView>(ViewIds.imageMore)
    }
}
