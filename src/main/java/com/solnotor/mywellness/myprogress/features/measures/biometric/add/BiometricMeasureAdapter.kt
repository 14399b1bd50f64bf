/*
 * Shows a list of biometric descriptor and value pairs as rows, each with a tinted icon loaded
 * from the descriptor's small picture URL, its name, the formatted value and its unit. updateItems
 * replaces the whole list from a map and redraws every row. onBindViewHolder reads the pair at the
 * row's position and, when a click callback was given, returns that pair to the caller when the
 * value area is tapped.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric.add

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ids.ViewIds
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricDescriptor
import com.solnotor.mywellness.myprogress.features.measures.createOneDecimalFormat
import com.solnotor.mywellness.myprogress.features.measures.createTwoDecimalFormat
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.southpacifichealthclub.myprogress.R as MyProgressR

/**
 * The list passed in is kept as is, not copied, so updateItems clears and refills that same list;
 * onItemClick is optional, and with null no row gets a click listener.
 */
class BiometricMeasureAdapter(private val items: MutableList<Pair<BiometricDescriptor, Double>> = mutableListOf(),
                              private val onItemClick: ((data: Pair<BiometricDescriptor, Double>) -> Unit)? = null) :
        RecyclerView.Adapter<BiometricMeasureAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(MyProgressR.layout.item_add_measure, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Main colour with a fixed alpha of 85, used to tint the icon
        val color = ColorUtils.setAlphaComponent(ContextCompat.getColor(holder.view.context, R.color.main_colour), 85)
        // The formatter is chosen from the descriptor's increment: an increment of 0.5 takes
        // createOneDecimalFormat, while 1 or more, such as 2, takes createTwoDecimalFormat.
        val format = if (item.first.increment < 1) createOneDecimalFormat() else createTwoDecimalFormat()

        holder.iconView.loadUrl(item.first.smallPictureUrl)
        // SRC_IN keeps the loaded icon's shape but paints it entirely in the semi-transparent main
        // colour.
        holder.iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        holder.labelView.text = item.first.name
        holder.valueView.text = format.format(item.second)
        holder.unitView.text = item.first.unitString

        onItemClick?.apply {
            holder.valueLayout.setOnClickListener {
                // The pair captured when the row was bound is passed back, not re-read from the
                // list at click time.
                invoke(item)
            }
        }
    }

    fun updateItems(newValues: Map<BiometricDescriptor, Double>) {
        newValues.toMap()
        items.apply {
            clear()
            // Rows follow the map's iteration order, and a descriptor can appear only once because
            // map keys are unique.
            newValues.forEach { (k, v) ->
                add(Pair(k, v))
            }
        }
        // The whole data set is reported as changed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding does not search the
     * layout again.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val valueLayout: View = view.findViewById<LinearLayout>(ViewIds.layoutValue)
        val iconView: ImageView = view.findViewById(ViewIds.imageIcon)
        val labelView: MyWellnessTextView = view.findViewById(ViewIds.textLabel)
        val valueView: MyWellnessTextView = view.findViewById(ViewIds.textValue)
        val unitView: MyWellnessTextView = view.findViewById(ViewIds.textUnit)
    }
}
