/*
 * Holds the single shared VodDownloadDatabase, which exposes only the download DAO. It uses the
 * same double-checked locking and delete-and-retry open as VodDatabase, but under its own file
 * name, so the two databases are stored and reset separately.
 */
package com.solnotor.mywellness.vod.data.local.database

import android.content.Context
import androidx.room.RoomDatabase
import app.converter.DatabaseOpener

abstract class VodDownloadDatabase : RoomDatabase() {
    abstract fun getDownloadDao(): VodDownloadDao

    companion object {
        @Volatile
        private var INSTANCE: VodDownloadDatabase? = null

        fun getInstance(context: Context): VodDownloadDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                // When opening yields null, delete the database file and open it again
                val instance = DatabaseOpener.openDatabase(
                    context, VodDownloadDatabase::class.java, "VodDownloadDatabase"
                ) ?: run {
                    // Only this database's file is deleted, and the file named "VodDatabase" is
                    // left untouched.
                    context.deleteDatabase("VodDownloadDatabase")
                    DatabaseOpener.openDatabase(
                        context, VodDownloadDatabase::class.java, "VodDownloadDatabase", true
                    )
                }
                INSTANCE = instance!!
                instance
            }
        }
    }
}
