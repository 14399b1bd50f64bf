package com.solnotor.mywellness.vod.features.vod

import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.vod.data.local.model.VodCompleted
import com.solnotor.mywellness.vod.features.shared.VodItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CompletedVodsObserver(private val fragment: VodListFragment): ResourceObserver<List<VodCompleted>>() {

    override fun onSuccess(data: List<VodCompleted>) {
        // The matching work and adapter notifications run on the main thread, alongside the
        // adapter's own reads of the shared lists.
        CoroutineScope(Dispatchers.Main).launch {

            fragment.completedVods.clear()
            fragment.completedVods.addAll(data)

            fragment.presenter?.adapterItems?.forEachIndexed { index, any ->
                val vod = any as VodItem
                val prevCompleted = vod.isCompleted()
                // A vod counts as completed when any entry has its id; an empty list clears every
                // completed flag.
                val newCompleted = data.firstOrNull { completedVod -> completedVod.vodId == vod.vod.id } != null
                // if there is any change we notify adapter
                if (newCompleted != prevCompleted) {
                    vod.setCompleted(newCompleted)
                    withContext(Dispatchers.Main) {
                        fragment.presenter?.notifyAdapterItemChanged(index)
                    }
                }
            }
        }

    }

}
