package com.solnotor.mywellness.v2.data.user.local.database

import android.content.Context
import androidx.room.RoomDatabase
import app.converter.DatabaseOpener

abstract class UserProfileDatabase : RoomDatabase() {

    abstract val userProfileDao: UserProfileDao

    abstract val leaderboardSumUpDao: LeaderboardSumUpDao

    abstract val cacheDao: CacheDao

    abstract val activitiesDao: ActivitiesDao

    // Singleton pattern to prevent multiple instances of the database from being created.
    companion object {

        /**
         * Volatile makes a write from one thread visible to others, so the unlocked read below
         * never sees a stale null.
         */
        @Volatile
        private var INSTANCE: UserProfileDatabase? = null

        fun getDatabase(context: Context): UserProfileDatabase {
            // If INSTANCE is not null, then return it,
            // if it is, then create the database.
            return INSTANCE ?: synchronized(this) {
                // Both open paths run under the lock, so two threads cannot each build a separate
                // instance.
                INSTANCE ?: (DatabaseOpener.openDatabase(
                    context,
                    UserProfileDatabase::class.java,
                    "UserProfileDatabase"
                ) ?: run {
                    // If the first open returns null, the stored file is deleted and reopened with
                    // the extra true flag; this second open is asserted non-null, so a failure
                    // there throws.
                    context.deleteDatabase("UserProfileDatabase")
                    DatabaseOpener.openDatabase(
                        context,
                        UserProfileDatabase::class.java,
                        "UserProfileDatabase",
                        true
                    )!!
                }).also { instance ->
                    INSTANCE = instance
                }
            }
        }
    }
}
