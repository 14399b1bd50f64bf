/*
 * Binds biometric categories into a RecyclerView, with an extra favorites row fixed at adapter
 * position 0, so category i sits at position i + 1. Position 0 maps to a null category in binding,
 * in the click callback and in setSelectedItem. The highlighted row is kept as one adapter
 * position. A click passes the row's category to the listener, then redraws both the old and the
 * clicked rows.
 */
package com.solnotor.mywellness.myprogress.features.measures

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricCategory
import com.solnotor.mywellness.southpacifichealthclub.R

internal class MeasureCategoryAdapter(private val items: MutableList<BiometricCategory>,
                                      val listener: (BiometricCategory?) -> Unit) : RecyclerView.Adapter<MeasureCategoryAdapter.MeasureCategoryViewHolder>() {
    private var selectedPosition: Int = 0

    override fun onBindViewHolder(holder: MeasureCategoryViewHolder, position: Int) {
        // Position 0 is the favorites row, so category lookups shift by one: position 3 reads
        // items[2].
        val isFavorites = position == 0
        val currentCategory = if (isFavorites) null else items[position - 1]

        val selectedBackgroundColor = ContextCompat.getColor(holder.context, R.color.main_colour)
        val backgroundColor = ContextCompat.getColor(holder.context, R.color.main_colour_50)
        val selectedTextColor = ContextCompat.getColor(holder.context, R.color.accent_colour)

        holder.nameView.apply {
            setTextColor(if (selectedPosition == position) selectedTextColor else backgroundColor)
            text = if (isFavorites) {
                holder.context.getString(R.string.measures_favorites)
            } else {
                currentCategory?.name
            }
        }

        if (selectedPosition == position) {
            holder.v.setBackgroundColor(selectedBackgroundColor)
        } else {
            holder.v.setBackgroundResource(com.solnotor.mywellness.southpacifichealthclub.myprogress.R.drawable.bg_category)
        }

        holder.v.setOnClickListener {
            val previousPosition = selectedPosition

            // The favorites row logs an empty category name.
            AnalyticsHelper.getInstance().logEventWithValues("tappedOnMeasureCategory", mapOf("category" to (currentCategory?.name ?: "")))

            listener(currentCategory)
            // selectedPosition is changed only by setSelectedItem, so these redraws show any
            // selection the listener set during the call above.
            notifyItemChanged(previousPosition)
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeasureCategoryViewHolder {
        return MeasureCategoryViewHolder(LayoutInflater.from(parent.context).inflate(com.solnotor.mywellness.southpacifichealthclub.myprogress.R.layout.item_category, parent, false))
    }

    /**
     * One extra row for favorites, so an empty list still shows that row.
     */
    override fun getItemCount(): Int = items.size + 1

    fun setSelectedItem(category: BiometricCategory?) {
        // indexOf returns -1 for a category not in items, so the result falls back to 0 and
        // favorites is highlighted; no redraw is requested here.
        selectedPosition = if (category == null) 0 else items.indexOf(category) + 1
    }

    /**
     * Replaces the backing list in place; no change notification is sent here.
     */
    fun replaceItems(it: List<BiometricCategory>) = items.run {
        clear()
        addAll(it)
    }

    inner class MeasureCategoryViewHolder(val v: View) :
            RecyclerView.ViewHolder(v) {
        val context = v.context

        val nameView: TextView = v.findViewById(ViewIds.textName)
    }
}
