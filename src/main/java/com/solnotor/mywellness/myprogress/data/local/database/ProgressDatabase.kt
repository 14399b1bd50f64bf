package com.solnotor.mywellness.myprogress.data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.converter.DatabaseOpener
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricCategory
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricDescriptor
import com.solnotor.mywellness.myprogress.data.local.mapping.MeasurementDescriptor

@Database(
    entities = [
        MeasurementDescriptor::class,
        BiometricCategory::class,
        BiometricDescriptor::class
    ],
    version = 6
)
@TypeConverters(Converters::class)
abstract class ProgressDatabase : RoomDatabase() {

    abstract fun getMeasurementDao(): MeasurementDao

    companion object {

        @Volatile
        private var INSTANCE: ProgressDatabase? = null

        /**
         * Get the database instance. If the instance is already initialized, the instance is returned. Otherwise a new
         * instance is created
         * @param context: The context
         * @return The database instance
         */
        fun getDatabase(context: Context): ProgressDatabase {
            // Double-checked locking: the field is @Volatile so other threads see the finished
            // instance, and a second caller already waiting on the lock rechecks INSTANCE
            // instead of opening its own database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                var database = DatabaseOpener.openDatabase(context, ProgressDatabase::class.java, "ProgressDatabase")

                // the stored database could not be opened: delete it and open it again
                if (database == null) {
                    // Dropping the file loses all cached descriptors; they must be loaded again
                    // after this path.
                    context.deleteDatabase("ProgressDatabase")
                    database = DatabaseOpener.openDatabase(
                        context,
                        ProgressDatabase::class.java,
                        "ProgressDatabase",
                        rethrowOnException = true
                    )
                }

                // Throws if even the forced reopen returns null, so a failed open is never cached.
                INSTANCE = database!!
                database
            }
        }
    }
}
