/*
 * Defines the Room database that holds subscriptions and products, using DatabaseConverters for
 * their nested fields. getDatabase returns one shared instance. It opens the database through
 * DatabaseOpener and, if that returns null, deletes the stored file and opens it again with an
 * extra true flag. Each DAO replaces its whole table by deleting and then inserting inside one
 * transaction, so both steps commit together.
 */
package com.solnotor.mywellness.payments.database

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Transaction
import androidx.room.TypeConverters
import app.converter.DatabaseOpener
import com.solnotor.mywellness.payments.local.model.Product as Product2
import com.solnotor.mywellness.payments.local.model.Subscription as Subscription2

@Database(
    entities = [Subscription2::class, Product2::class],
    version = PaymentConstants.Version.DATABASE_VERSION,
    exportSchema = false
)

@TypeConverters(DatabaseConverters::class)


abstract class PaymentDatabase : RoomDatabase() {
    abstract fun subscriptionsDao(): SubscriptionsDao
    abstract fun productsDao(): ProductsDao

    companion object {
        /**
         * Used as the database file name, both when opening the database and when deleting it.
         */
        val tag: String = PaymentDatabase::class.java.simpleName

        /**
         * Volatile makes a write from one thread visible to the unlocked first check in
         * getDatabase.
         */
        @Volatile
        private var INSTANCE: PaymentDatabase? = null

        fun getDatabase(context: Context): PaymentDatabase {
            return INSTANCE ?: synchronized(this) {
                // The instance is checked again under the lock because another thread may have
                // built it while this one waited, and returning here avoids opening the database a
                // second time.
                INSTANCE?.let { return it }
                var db = DatabaseOpener.openDatabase(
                    context,
                    PaymentDatabase::class.java,
                    tag
                )
                if (db == null) {
                    // The existing file could not be opened: delete it and retry
                    context.deleteDatabase(tag)
                    db = DatabaseOpener.openDatabase(
                        context,
                        PaymentDatabase::class.java,
                        tag,
                        true
                    )
                }
                INSTANCE = db!!
                db
            }
        }
    }

    @Dao
    abstract class ProductsDao {
        @Query("DELETE FROM products" + PaymentConstants.TABLE_VERSION_SUFFIX)
        abstract suspend fun deleteProducts()

        /**
         * The name argument is matched against the id column, and a missing row yields null.
         */
        @Query("SELECT * FROM products" + PaymentConstants.TABLE_VERSION_SUFFIX + " WHERE id=:name")
        abstract suspend fun findProductById(name: String): Product2?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract suspend fun insertProducts(items: List<Product2>)

        @Transaction
        open suspend fun updateProducts(items: List<Product2>) {
            // Clearing the table first removes rows that are absent from the new list, which
            // REPLACE alone would leave behind. An empty list leaves the table empty.
            deleteProducts()
            insertProducts(items)
        }
    }

    @Dao
    abstract class SubscriptionsDao {
        @Query("DELETE FROM subscriptions" + PaymentConstants.TABLE_VERSION_SUFFIX)
        abstract suspend fun deleteSubscriptions()

        @Query("SELECT * FROM subscriptions" + PaymentConstants.TABLE_VERSION_SUFFIX + " WHERE id=:name")
        abstract suspend fun findSubscriptionById(name: String): Subscription2?

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        abstract suspend fun insertSubscriptions(items: List<Subscription2>)

        @Transaction
        open suspend fun updateSubscriptions(items: List<Subscription2>) {
            // Uses the same delete-then-insert order as updateProducts, so only the given
            // subscriptions remain.
            deleteSubscriptions()
            insertSubscriptions(items)
        }
    }


}
