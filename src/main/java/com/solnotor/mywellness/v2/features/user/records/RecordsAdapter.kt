/*
 * Shows ActivityRecord items in a RecyclerView, one item_record row each, and passes row taps to
 * the supplied callback. The adapter works directly on the caller's mutable list. replaceItems
 * clears and refills that list, then redraws every row with notifyDataSetChanged. The view holder
 * looks up its child views on every bind instead of caching them.
 */
package com.solnotor.mywellness.v2.features.user.records

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.challenge.model.ActivityRecord
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl

class RecordsAdapter(private val items: MutableList<ActivityRecord>, private val onRecordClick: (record: ActivityRecord) -> Unit) : RecyclerView.Adapter<RecordsAdapter.RecordViewHolder>() {
    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, onRecordClick)
    }

    fun isEmpty() = items.isEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return RecordViewHolder(layoutInflater.inflate(R.layout.item_record, parent, false))
    }

    /**
     * Changes the list object given to the constructor in place, so whoever passed that list sees
     * the new contents too.
     */
    fun replaceItems(elements: List<ActivityRecord>) {
        items.clear()
        items.addAll(elements)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ActivityRecord, onRecordClick: (ActivityRecord) -> Unit) {
            // With an empty pictureUrl the ImageView is not touched, so a recycled row keeps the
            // image from the item it showed before.
            if (item.pictureUrl.isNotEmpty()) {
                itemView.findViewById<ImageView>(ViewIds.imageRecord)!!.loadUrl(item.pictureUrl)
            }
            // Joins value and unit with a space, e.g. "12.5" and "km" give "12.5 km".
            itemView.findViewById<MyWellnessTextView>(ViewIds.textTitleRecord)!!.text = item.displayValue + " " + item.unitOfMeasure
            itemView.findViewById<MyWellnessTextView>(ViewIds.textSubtitleRecord)!!.text = FormatUtils.formatMediumDate(itemView.context, item.`when`)
            itemView.findViewById<MyWellnessTextView>(ViewIds.textDescriptionRecord)!!.text = item.name
            // The listener captures this bind's item, and each rebind replaces it, so a tap always
            // reports the row's current record.
            itemView.setOnClickListener { onRecordClick.invoke(item) }
        }
    }
}
