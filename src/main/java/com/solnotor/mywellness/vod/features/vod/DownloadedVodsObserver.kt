package com.solnotor.mywellness.vod.features.vod

import com.solnotor.mywellness.sdk.android.arch.core.ResultCallback2
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded
import com.solnotor.mywellness.vod.features.shared.VodItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadedVodsObserver(private val fragment: VodHomeFragment): ResultCallback2<List<VodDownloaded>>() {

    override fun success(data: List<VodDownloaded>) {
        // Download matching runs on Default; only the per-row adapter notification is posted to
        // Main.
        CoroutineScope(Dispatchers.Default).launch {

            fragment.downloadedVods.clear()
            fragment.downloadedVods.addAll(data)

            fragment.presenter?.z0()?.forEachIndexed { index, any ->
                val vod = any as VodItem
                val prevDownloaded = vod.downloaded
                // A vod is downloaded when any entry shares its id; duplicates change nothing, and
                // an empty list unmarks every row.
                val newDownloaded = data.firstOrNull { downloadedVod -> downloadedVod.vodId == vod.vod.id } != null
                // if there is any change we notify adapter
                if (newDownloaded != prevDownloaded) {
                    vod.downloaded = newDownloaded
                    withContext(Dispatchers.Main) {
                        fragment.presenter?.f0(index)
                    }
                }
            }
        }

    }

}
