/*
 * After a cancel succeeds, sets the shared download record's status to 4 and asks the activity to
 * redraw that download's state.
 */
package com.solnotor.mywellness.vod.features.vod

import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver

class StatusUpdateCallback(private val listener: ActionClickListener) : ResourceObserver<Unit>() {
    override fun onSuccess(data: Unit) {
        listener.download.status = 4
        listener.activity.updateDownloadState(listener.download)
    }
}
