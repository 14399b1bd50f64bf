/*
 * Mirrors the latest downloaded entries into the fragment's shared list and into each row's
 * downloaded flag. Inside one Main coroutine the list is cleared and refilled first. The adapter
 * rows are then scanned, and a row-changed notification goes out only where the flag differs from
 * before.
 */
package com.solnotor.mywellness.vod.features.vod

import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded
import com.solnotor.mywellness.vod.features.shared.VodItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadedVodsObserver(private val fragment: VodListFragment): ResourceObserver<List<VodDownloaded>>() {

    override fun onSuccess(data: List<VodDownloaded>) {
        // Download matching and the per-row adapter notification run on Main, where the shared
        // lists are owned.
        CoroutineScope(Dispatchers.Main).launch {

            fragment.downloadedVods.clear()
            fragment.downloadedVods.addAll(data)

            fragment.presenter?.adapterItems?.forEachIndexed { index, any ->
                val vod = any as VodItem
                val prevDownloaded = vod.isDownloaded()
                // For example, with downloads for ids 4 and 7, rows 4 and 7 become true and every
                // other row false.
                val newDownloaded = data.firstOrNull { downloadedVod -> downloadedVod.vodId == vod.vod.id } != null
                // if there is any change we notify adapter
                if (newDownloaded != prevDownloaded) {
                    // Stored on the item first, so the notified row reads the updated state.
                    vod.setDownloaded(newDownloaded)
                    withContext(Dispatchers.Main) {
                        fragment.presenter?.notifyAdapterItemChanged(index)
                    }
                }
            }
        }

    }

}
