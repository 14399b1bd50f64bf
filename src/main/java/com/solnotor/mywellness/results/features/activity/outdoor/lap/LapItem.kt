/*
 * Holds one lap's number, its pace as a ready-made string, and a progress value with its maximum
 * as a FastAdapter row, supplying the view type, layout and ViewHolder the adapter asks for. The
 * ViewHolder finds its three views once, and bindView copies each item's values into them, so one
 * holder can show different laps in turn.
 */
package com.solnotor.mywellness.results.features.activity.outdoor.lap

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.solnotor.mywellness.resultsdata.ResourceIds
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.results.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class LapItem(
        val lapNumber: Int,
        val lapPace: String,
        val progress: Int,
        val max: Int) : AbstractItem<LapItem, LapItem.ViewHolder>() {

    /**
     * The id resource doubles as the view type FastAdapter uses to keep these rows apart from
     * other item kinds.
     */
    override fun getType(): Int {
        return R.id.fastadapter_lapitem_id
    }

    // layout resource of the item
    override fun getLayoutRes(): Int {
        return R.layout.item_lap
    }

    // creates the view holder for the item
    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<LapItem>(view) {

        private val lapNumberView: TextView = view.findViewById<MyWellnessTextView>(ResourceIds.lapNumber)
        private val paceView: TextView = view.findViewById<MyWellnessTextView>(ResourceIds.lapPace)
        private val progressBar: ProgressBar = view.findViewById(ResourceIds.lapProgress)

        // binds the item to the views
        override fun bindView(item: LapItem, payloads: List<Any>) {
            lapNumberView.text = item.lapNumber.toString()
            paceView.text = item.lapPace
            // ProgressBar clamps progress to the current max, so max is set first; with progress
            // 80 and an old max of 50, the reverse order would leave 50.
            progressBar.max = item.max
            progressBar.progress = item.progress
        }

        // unbinds the item from the views
        override fun unbindView(item: LapItem) {
        }
    }
}
