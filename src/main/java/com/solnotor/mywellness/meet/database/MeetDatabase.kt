/*
 * Gives one process-wide Room database for meet heart-rate points, opened lazily through
 * DatabaseOpener. getDatabase uses double-checked locking on the volatile INSTANCE field. If
 * opening fails, it deletes the stored database and tries once more. MeetDao holds the suspend
 * queries for finding and inserting points.
 */
package com.solnotor.mywellness.meet.database

import android.content.Context
import androidx.room.RoomDatabase
import app.converter.DatabaseOpener
import com.solnotor.mywellness.meet.local.MeetHeartRatePoint

abstract class MeetDatabase : RoomDatabase() {
    abstract fun getMeetDao(): MeetDao

    companion object {
        @Volatile
        private var INSTANCE: MeetDatabase? = null
        fun getDatabase(context: Context): MeetDatabase {
            // The fast path reads INSTANCE without locking. The second check inside the lock stops
            // two racing threads from both opening the database; `return it` leaves getDatabase
            // directly.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                val database = DatabaseOpener.openDatabase(
                    context,
                    MeetDatabase::class.java,
                    "MeetDatabase"
                ) ?: run {
                    // Opening failed: drop the stored database and open it again
                    context.deleteDatabase("MeetDatabase")
                    // The retry passes true as an extra argument. `!!` throws if it still returns
                    // null, so getDatabase never returns null. INSTANCE then stays null, so the
                    // next call tries again.
                    DatabaseOpener.openDatabase(
                        context,
                        MeetDatabase::class.java,
                        "MeetDatabase",
                        true
                    )!!
                }
                INSTANCE = database
                database
            }
        }
    }

    abstract class MeetDao {
        /**
         * Both DAO methods are suspend functions and must be called from a coroutine.
         */
        abstract suspend fun findMeets(measureId: String): List<MeetHeartRatePoint>

        abstract suspend fun insertMeet(meet: MeetHeartRatePoint)
    }
}
