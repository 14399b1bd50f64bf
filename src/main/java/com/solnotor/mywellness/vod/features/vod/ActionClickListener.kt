/*
 * Cancels a download when its action view is tapped, and hands the result to StatusUpdateCallback,
 * which updates the activity's download display.
 */
package com.solnotor.mywellness.vod.features.vod

import android.view.View
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded

class ActionClickListener(val activity: VodActivity, val download: VodDownloaded) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.viewModel.cancelDownloadingVod(activity, download).observe(activity, StatusUpdateCallback(this))
    }
}
