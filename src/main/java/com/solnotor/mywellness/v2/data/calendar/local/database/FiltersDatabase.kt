/*
 * Hands out one lazily created Room database for filters, shared by every caller in the process;
 * callers reach the DAO through that instance.
 */
package com.solnotor.mywellness.v2.data.calendar.local.database

import android.content.Context
import androidx.room.RoomDatabase
import app.converter.DatabaseOpener

abstract class FiltersDatabase : RoomDatabase() {
    abstract fun filtersDao(): FiltersDao

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var INSTANCE: FiltersDatabase? = null

        fun getInstance(context: Context): FiltersDatabase {
            return INSTANCE ?: synchronized(this) {
                // The second check inside the lock stops a thread that waited here from opening
                // another copy.
                INSTANCE?.let { return it }
                var database = DatabaseOpener.openDatabase<FiltersDatabase>(context, FiltersDatabase::class.java,
                    databaseName = "FiltersDatabase")
                // If the existing database cannot be opened, delete it and open it again
                if (database == null) {
                    // Every saved filter is lost when this runs.
                    context.deleteDatabase("FiltersDatabase")
                    database = DatabaseOpener.openDatabase<FiltersDatabase>(context, FiltersDatabase::class.java,
                        databaseName = "FiltersDatabase", true)
                }
                // If the retry also returns null, !! throws NullPointerException and INSTANCE
                // stays null, so the next call tries again.
                database!!.also { INSTANCE = it }
            }
        }
    }
}
