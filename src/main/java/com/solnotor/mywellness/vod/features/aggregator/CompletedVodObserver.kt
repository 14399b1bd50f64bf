/*
 * Keeps VodAggregatorFragment's completed state in step with a new list of completed vods,
 * reaching the fragment through the given StatusObserver. The work runs on the main dispatcher, so
 * the list and the adapter are only touched on the main thread.
 */
package com.solnotor.mywellness.vod.features.aggregator

import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.vod.data.local.model.VodCompleted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Replaces the fragment's completed list, then flags each adapter item by whether its id appears
 * in the new data; only items whose flag changed are redrawn.
 */
class CompletedVodObserver(val statusObserver: StatusObserver) :
    ResourceObserver<List<VodCompleted>>() {

    override fun onSuccess(data: List<VodCompleted>) {
        val fragment = statusObserver.fragment
        CoroutineScope(Dispatchers.Main).launch {
            fragment.completedVods.clear()
            fragment.completedVods.addAll(data)

            // Matching is by vodId against vod.id. A null adapter, once the view is gone, skips
            // the loop, but the list above is still refreshed.
            fragment.adapter?.adapterItems?.forEachIndexed { index, it ->
                val newCompletedValue = data.any { c -> c.vodId == it.vod.id }
                if (newCompletedValue != it.isCompleted()) {
                    it.setCompleted(newCompletedValue)
                    withContext(Dispatchers.Main) {
                        fragment.adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
