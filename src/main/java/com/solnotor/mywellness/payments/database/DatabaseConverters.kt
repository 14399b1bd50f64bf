/*
 * Converts payment methods, permission lists and prices to and from JSON text so Room can store
 * each one in a single column. Each call builds a fresh Gson instance. Stored text that is null or
 * blank reads back as null without reaching Gson.
 */
package com.solnotor.mywellness.payments.database

import androidx.room.TypeConverter
import app.converter.GsonConverters
import com.google.gson.Gson
import com.solnotor.mywellness.payments.local.model.Permission as Permission2
import com.solnotor.mywellness.payments.local.model.PaymentMethod as PaymentMethod2
import com.solnotor.mywellness.payments.local.model.Price as Price2

class DatabaseConverters : GsonConverters() {
    @TypeConverter
    fun serializeDetails(method: PaymentMethod2?): String? {
        // Gson writes a null method as the text "null", which deserializeDetails later parses back
        // into null.
        return Gson().toJson(method)
    }

    @TypeConverter
    fun serializeItems(items: List<Permission2>?): String? {
        return Gson().toJson(items)
    }

    @TypeConverter
    fun serializeSummary(summary: Price2?): String? {
        return Gson().toJson(summary)
    }

    @TypeConverter
    fun deserializeDetails(details: String?): PaymentMethod2? {
        return details.takeIf { !it.isNullOrBlank() }
            ?.let { Gson().fromJson(it, PaymentMethod2::class.java) }
    }

    @TypeConverter
    fun deserializeItems(items: String?): List<Permission2>? {
        return items.takeIf { !it.isNullOrBlank() }
            ?.let { Gson().fromJson(it, ProductListToken().type) }
    }

    @TypeConverter
    fun deserializeSummary(summary: String?): Price2? {
        return summary.takeIf { !it.isNullOrBlank() }
            ?.let { Gson().fromJson(it, Price2::class.java) }
    }
}
