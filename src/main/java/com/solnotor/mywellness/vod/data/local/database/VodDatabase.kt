/*
 * Gives the app one shared VodDatabase that exposes six DAOs and is opened lazily through
 * DatabaseOpener under the name "VodDatabase".
 */
package com.solnotor.mywellness.vod.data.local.database

import android.content.Context
import androidx.room.RoomDatabase
import app.converter.DatabaseOpener

abstract class VodDatabase : RoomDatabase() {
    abstract fun getContentBoxDao(): ContentBoxDao
    abstract fun getEventDao(): EventDao
    abstract fun getChannelDao(): ChannelDao
    abstract fun getCategoryDao(): CategoryDao
    abstract fun getTrainerDao(): TrainerDao
    abstract fun getVodDao(): VodDao

    companion object {
        /**
         * Volatile makes a write from one thread visible to threads that read it outside the lock.
         */
        @Volatile
        private var INSTANCE: VodDatabase? = null

        fun getInstance(context: Context): VodDatabase {
            return INSTANCE ?: synchronized(this) {
                // This second check inside the lock catches a database another thread opened while
                // this one waited, and the return leaves getInstance with that instance.
                INSTANCE?.let { return it }
                // When opening yields null, delete the database file and open it again
                val instance = DatabaseOpener.openDatabase(
                    context, VodDatabase::class.java, "VodDatabase"
                ) ?: run {
                    context.deleteDatabase("VodDatabase")
                    DatabaseOpener.openDatabase(
                        context, VodDatabase::class.java, "VodDatabase", true
                    )
                }
                // If the retry also yields null, the !! throws NullPointerException and INSTANCE
                // stays null.
                INSTANCE = instance!!
                instance
            }
        }
    }
}
