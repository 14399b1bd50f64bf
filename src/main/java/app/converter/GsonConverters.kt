/*
 * Provides Room type converters that store Date values as epoch milliseconds, and string lists,
 * int lists and string maps as JSON text. A new Gson instance is built on each call, so the
 * converters keep no shared state.
 */
package app.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

open class GsonConverters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun toJsonStringList(list: List<String>): String = Gson().toJson(list)

    @TypeConverter
    fun fromJsonStringList(value: String): List<String> {
        // The anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise drop.
        return Gson().fromJson(value, object : TypeToken<List<String>>(){}.type )
    }

    @TypeConverter
    fun toJsonIntList(list: List<Int>): String = Gson().toJson(list)

    @TypeConverter
    fun fromJsonIntList(value: String): List<Int> {
        return Gson().fromJson(value, object : TypeToken<List<Int>>(){}.type )
    }

    @TypeConverter
    fun toJsonStringMap(map: Map<String, String>?): String? {
        // Gson writes a null map as the text null, and fromJsonStringMap turns that text, or a
        // null column, back into null.
        return Gson().toJson(map)
    }

    @TypeConverter
    fun fromJsonStringMap(s: String?): Map<String, String>? {
        return Gson().fromJson(s, object : TypeToken<Map<String,String>>(){}.type  )
    }
}
