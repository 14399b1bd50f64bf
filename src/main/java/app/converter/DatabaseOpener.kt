package app.converter

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.commonsware.cwac.saferoom.SQLCipherUtils
import com.commonsware.cwac.saferoom.SafeHelperFactory
import com.solnotor.mywellness.contextutil.getApplicationSignature

/**
 * Utility object to open encrypted Room databases.
 */
object DatabaseOpener {

    /**
     * Opens a Room database with SQLCipher encryption.
     * @param context The context used to build the database.
     * @param databaseClass The database class.
     * @param databaseName The name of the database file.
     * @param rethrowOnException If true, rethrows exceptions after logging.
     * @param callback Optional migration to add; when null, destructive migration is used as fallback.
     * @return The opened database instance, or null if an error occurs and rethrowOnException is false.
     */
    fun <T : RoomDatabase> openDatabase(
        context: Context,
        databaseClass: Class<T>,
        databaseName: String = databaseClass.simpleName,
        rethrowOnException: Boolean = false,
        callback: Migration? = null
    ): T? {
        // The same passphrase is used for the encrypt step and for opening, so both must see the
        // first key; with no keys the empty passphrase is used for both.
        return try {
            // Get encryption key, fallback to empty string if not available
            val passphrase = (context.getApplicationSignature().firstOrNull() ?: "").toCharArray()

            // If the database file exists but is not encrypted, encrypt it
            if (SQLCipherUtils.getDatabaseState(context, databaseName) == SQLCipherUtils.State.UNENCRYPTED) {
                // A plaintext file left from before encryption is converted in place first,
                // because the SafeHelperFactory below could not open an unencrypted file with a
                // passphrase.
                SQLCipherUtils.encrypt(context, databaseName, passphrase)
            }

            // Build the Room database, apply encrypted support factory
            var builder = Room.databaseBuilder(context.applicationContext, databaseClass, databaseName)
                .openHelperFactory(SafeHelperFactory(passphrase))
            // With a migration, only that migration is registered and a missing path fails the
            // open; with none, any version change drops and recreates the tables, losing stored
            // data.
            builder = callback?.let { builder.addMigrations(it) } ?: builder.fallbackToDestructiveMigration()
            builder.build()
        } catch (e: Exception) {
            // Log the error with the database name for easier debugging
            Log.e(databaseName, "Error while open the database $databaseName", e)
            // Any failure, including the encrypt step, is logged under the database name before
            // deciding whether to propagate it.
            if (rethrowOnException) {
                throw e
            }
            // Callers using the default must handle null, since a failed open is not signalled any
            // other way.
            null
        }
    }
}
