/*
 * Converts dates between JSON strings and Date for Moshi. Reading tries each pattern in
 * READ_PATTERNS in order and returns the first that parses. Writing always formats in UTC with
 * milliseconds.
 */
package com.solnotor.mywellness.api.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Moshi adapter for the API's ISO 8601 dates: with or without milliseconds and zone (no zone
 * means the device's zone), or a bare day. Dates are written in UTC with milliseconds.
 */
class DateJsonAdapter : JsonAdapter<Date>() {

    override fun fromJson(reader: JsonReader): Date? {
        val text = reader.nextString()
        for (pattern in READ_PATTERNS) {
            try {
                // Patterns are tried from most to least detailed with strict parsing. For example,
                // "2021-03-04T10:00:00Z" fails the first pattern at the missing fraction and
                // parses with the second, while "2021-03-04" parses only with the last, as local
                // midnight.
                return SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(text)
            } catch (e: ParseException) {
                // try the next form
            }
        }
        // Reached only when every pattern has failed. The offset 0 carries no position.
        throw ParseException("Not an ISO 8601 date: $text", 0)
    }

    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(SimpleDateFormat(WRITE_PATTERN, Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(value))
        }
    }

    private companion object {
        /**
         * The Z is a quoted literal, which is correct only because toJson sets the formatter to
         * UTC.
         */
        const val WRITE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        val READ_PATTERNS = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
        )
    }
}
