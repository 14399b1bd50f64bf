/*
 * Thin wrapper over the MeetDatabase instance that reads and stores heart-rate points by external
 * id through its DAO and, as a CalendarStorage, empties the whole database on clear().
 */
package com.solnotor.mywellness.meet.local

import android.content.Context
import com.solnotor.mywellness.meet.database.MeetDatabase
import com.solnotor.mywellness.data.repository.storage.CalendarStorage

class MeetStorage(context: Context) : CalendarStorage {
    private val database: MeetDatabase = MeetDatabase.getDatabase(context)

    suspend fun getHeartRatePoints(externalId: String) =
        database.getMeetDao().findMeets(externalId)

    suspend fun addHRValue(heartRateData: MeetHeartRatePoint) {
        database.getMeetDao().insertMeet(heartRateData)
    }

    override fun clear() {
        // Empties every table in MeetDatabase, not only the heart-rate points, and Room rejects
        // this call on the main thread.
        database.clearAllTables()
    }
}
