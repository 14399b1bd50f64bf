package com.solnotor.sdk.gps.tracker.data.local

import android.content.Context
import com.solnotor.mywellness.data.repository.storage.CalendarStorage
import gps.outdoor.core.features.tracking.session.TrackerSession

/**
 * Storage of the outdoor module's tracked activities, which SessionCleaner clears on logout: the
 * activities, their GPS points and heart-rate points of the tracker's database.
 */
class GpsActivityTrackerStorage(context: Context) : CalendarStorage {
    private val database = TrackerSession.database(context)

    override fun clear() {
        database.clearAllTables()
    }
}
