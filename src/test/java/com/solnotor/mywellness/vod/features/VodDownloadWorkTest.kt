/*
 * Checks that VodViewModel.downloadVod queues one WorkManager job tagged with the vod id and
 * reports it through LiveData. The test idles the main looper for up to five seconds until a state
 * other than LOADING arrives. It then matches the reported workId against the queued job's id and
 * expects the job to be ENQUEUED.
 */
package com.solnotor.mywellness.vod.features

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VodDownloadWorkTest {

    @Test
    fun downloadVod_queuesTheDownloadWorkForTheVod() {
        val context = RuntimeEnvironment.getApplication()
        val states = mutableListOf<Resource<VodDownloaded>>()
        VodViewModel().downloadVod(context, Vod(id = "vod-1"), emptyList(), emptyList())
            .observeForever { states.add(it) }
        val until = System.currentTimeMillis() + 5000
        // Stops at the first state that is not LOADING, or at the five second deadline.
        while (states.none { it.status != LoadState.LOADING } && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(LoadState.SUCCESS, states.last().status)
        val work = WorkManager.getInstance(context).getWorkInfosByTag("vod-1").get()
        assertEquals(1, work.size)
        // workId holds the string form of the WorkManager job's UUID.
        assertEquals(states.last().data!!.workId, work[0].id.toString())
        assertEquals(WorkInfo.State.ENQUEUED, work[0].state)
    }
}
