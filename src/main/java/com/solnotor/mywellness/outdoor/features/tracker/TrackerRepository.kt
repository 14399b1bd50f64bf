/*
 * Polls the GPS tracker database for one activity's points. While a PointsLiveData is active, a
 * main-thread runnable hands the query to a shared background thread and then reschedules itself.
 * The thread posts each result back as the new value.
 */
package com.solnotor.mywellness.outdoor.features.tracker

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityPoint
import gps.outdoor.core.features.tracking.session.TrackerSession
import java.util.concurrent.Executors

/**
 * The stored points of a tracked activity, read from the GPS tracker database off the main thread
 * and read again every few seconds while someone observes them.
 */
object TrackerRepository {

    private const val REFRESH_MILLIS = 3000L
    /**
     * One thread serves all observers, so reads run one at a time in submission order.
     */
    private val reader = Executors.newSingleThreadExecutor()

    fun activityPoints(context: Context, activityId: String): LiveData<List<GpsActivityPoint>> =
        PointsLiveData(context.applicationContext, activityId)

    private class PointsLiveData(private val context: Context, private val activityId: String) : LiveData<List<GpsActivityPoint>>() {
        private val handler = Handler(Looper.getMainLooper())
        private val refresh = object : Runnable {
            override fun run() {
                reader.execute {
                    postValue(TrackerSession.database(context).getActivityDao().getPoints(activityId))
                }
                // Example: reads are submitted at activation, then at 3 s, at 6 s and so on while
                // active.
                handler.postDelayed(this, REFRESH_MILLIS)
            }
        }

        override fun onActive() {
            handler.post(refresh)
        }

        override fun onInactive() {
            // Stops the rescheduling; a read already submitted still posts its value.
            handler.removeCallbacks(refresh)
        }
    }
}
