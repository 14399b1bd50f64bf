/*
 * Provides one lazily opened Room database for CMS data per process, created under a lock with a
 * volatile instance field so threads do not open two copies.
 */
package com.solnotor.mywellness.v2.data.cms.local.database

import android.content.Context
import androidx.room.RoomDatabase
import app.converter.DatabaseOpener

abstract class CmsDatabase : RoomDatabase() {
    abstract fun cmsDao(): CmsDao

    companion object {
        @Volatile
        private var INSTANCE: CmsDatabase? = null

        fun getInstance(context: Context): CmsDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                var database = DatabaseOpener.openDatabase<CmsDatabase>(context, CmsDatabase::class.java,
                    databaseName = "CmsDatabase")
                // If the existing database cannot be opened, delete it and open it again
                if (database == null) {
                    // The retry starts from an empty database, so all cached CMS equipment is
                    // gone.
                    context.deleteDatabase("CmsDatabase")
                    database = DatabaseOpener.openDatabase<CmsDatabase>(context, CmsDatabase::class.java,
                        databaseName = "CmsDatabase", true)
                }
                // A second null open throws here and leaves INSTANCE unset for the next caller.
                database!!.also { INSTANCE = it }
            }
        }
    }
}
