/*
 * Applies a freshly loaded list of downloaded vods to the fragment held by StatusObserver,
 * replacing its downloadedVods and recomputing each adapter item's downloaded flag, notifying the
 * adapter only for rows that changed.
 */
package com.solnotor.mywellness.vod.features.aggregator

import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadedObserver(val statusObserver: StatusObserver) :
    ResourceObserver<List<VodDownloaded>>() {

    override fun onSuccess(data: List<VodDownloaded>) {
        val fragment = statusObserver.fragment
        // Work runs on the main thread, as do adapter notifications.
        CoroutineScope(Dispatchers.Main).launch {
            // Update downloaded list on fragment
            fragment.downloadedVods.clear()
            // Cleared before refilling, so vods no longer in data drop out rather than
            // accumulating.
            fragment.downloadedVods.addAll(data)

            // Update vod status
            fragment.adapter?.adapterItems?.forEachIndexed { index, it ->
                val previousDownloadedValue = it.isDownloaded()
                // An item is downloaded when any entry shares its vod id; duplicate entries make
                // no difference.
                val newDownloadedValue = data.any { d -> d.vodId == it.vod.id }
                if (newDownloadedValue != previousDownloadedValue) {
                    it.setDownloaded(newDownloadedValue)
                    withContext(Dispatchers.Main) {
                        fragment.adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
