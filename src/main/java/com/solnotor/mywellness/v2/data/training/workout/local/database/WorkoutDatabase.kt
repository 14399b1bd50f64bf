/*
 * Hands out one WorkoutDatabase per process, opened through DatabaseOpener on first use.
 */
package com.solnotor.mywellness.v2.data.training.workout.local.database

import android.content.Context
import androidx.room.RoomDatabase
import app.converter.DatabaseOpener

/**
 * The equipment catalogue of the workouts: equipment list and equipment tags.
 */
abstract class WorkoutDatabase : RoomDatabase() {

    abstract val equipmentDao: EquipmentDao

    companion object {
        /**
         * Volatile makes a stored instance visible to every thread, so the unlocked first check
         * sees it.
         */
        @Volatile
        private var INSTANCE: WorkoutDatabase? = null

        fun getInstance(context: Context): WorkoutDatabase {
            // The check is repeated under the lock, so two callers that both pass the first check
            // open the database only once.
            return INSTANCE ?: synchronized(this) {
                // When opening yields null, delete the database file and open it again
                INSTANCE ?: (DatabaseOpener.openDatabase(context, WorkoutDatabase::class.java, "WorkoutDatabase")
                    ?: run {
                        context.deleteDatabase("WorkoutDatabase")
                        // A second null throws NullPointerException through the !! instead of
                        // being stored.
                        DatabaseOpener.openDatabase(context, WorkoutDatabase::class.java, "WorkoutDatabase", true)!!
                    }).also { INSTANCE = it }
            }
        }
    }
}
