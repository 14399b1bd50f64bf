package com.solnotor.mywellness.results.features.activity.outdoor.lap

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.solnotor.mywellness.resultsdata.ResourceIds
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.results.R
import g.k.a.b

/**
 * List item for one lap: shows the lap number and pace, and a bar filled to progress out of max.
 */
class LapItem(
        val lapNumber: Int,
        val lapPace: String,
        val progress: Int,
        val max: Int) : g.k.a.v.a<LapItem, LapItem.ViewHolder>() {

    /**
     * Must be unique among item types in the same adapter, so it is a dedicated id resource.
     */
    override fun getType(): Int {
        return R.id.fastadapter_lapitem_id
    }

    // layout resource of the item
    override fun b(): Int {
        return R.layout.item_lap
    }

    // creates the view holder for the item
    override fun q(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : b.e_2<LapItem>(view) {

        private val lapNumberView: TextView = view.findViewById<MyWellnessTextView>(ResourceIds.lapNumber)
        private val paceView: TextView = view.findViewById<MyWellnessTextView>(ResourceIds.lapPace)
        private val progressBar: ProgressBar = view.findViewById(ResourceIds.lapProgress)

        // binds the item to the views
        override fun Q(item: LapItem, payloads: List<Any>) {
            lapNumberView.text = item.lapNumber.toString()
            paceView.text = item.lapPace
            // max is set before progress because ProgressBar clamps progress to the current max;
            // the other order would cut the value short when max grows.
            progressBar.max = item.max
            progressBar.progress = item.progress
        }

        // unbinds the item from the views
        override fun T(item: LapItem) {
        }
    }
}
