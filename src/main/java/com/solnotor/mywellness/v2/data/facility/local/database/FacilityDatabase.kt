/*
 * Room database that exposes FacilityDao through one shared instance per process. getDatabase
 * opens the database on first use with double-checked locking. If the first open yields null, it
 * deletes the stored database and opens it again.
 */
package com.solnotor.mywellness.v2.data.facility.local.database

import android.content.Context
import androidx.room.RoomDatabase
import app.converter.DatabaseOpener

abstract class FacilityDatabase : RoomDatabase() {

    abstract fun getFacilityDao(): FacilityDao

    companion object {
        /**
         * Volatile lets the unlocked read in getDatabase see an instance that another thread has
         * just published.
         */
        @Volatile
        private var instance: FacilityDatabase? = null

        fun getDatabase(context: Context): FacilityDatabase {
            return instance ?: synchronized(this) {
                // Checks again inside the lock, because another thread may have opened the
                // database while this one waited.
                instance?.let { return it }
                val db = DatabaseOpener.openDatabase(context, FacilityDatabase::class.java, "FacilityDatabase")
                // If the retry also yields null, the !! throws NullPointerException and instance
                // stays unset.
                val db2 = db ?: run {
                    context.deleteDatabase("FacilityDatabase")
                    DatabaseOpener.openDatabase(
                        context,
                        FacilityDatabase::class.java,
                        "FacilityDatabase",
                        true,
                    )
                }!!

                instance = db2

                db2
            }
        }
    }
}
