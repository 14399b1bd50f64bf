/*
 * Supplies the schema version that PaymentDatabase_Impl gives Room's open helper.
 */
package com.solnotor.mywellness.payments.database

/**
 * Schema version of the payments database and the suffix of its table names.
 */
object PaymentConstants {
    const val TABLE_VERSION_SUFFIX = ""

    object Version {
        const val DATABASE_VERSION = 1
    }
}
