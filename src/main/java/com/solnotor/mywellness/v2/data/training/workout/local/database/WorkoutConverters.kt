/*
 * Converts column values both ways, making a new Gson on every call.
 */
package com.solnotor.mywellness.v2.data.training.workout.local.database

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import java.util.LinkedList

/**
 * Column converters of the workout database: the tags map and the code list as JSON, dates as
 * milliseconds.
 */
class WorkoutConverters {

    /**
     * A null map is written as the JSON text null, not as SQL NULL.
     */
    fun tagsToJson(tags: LinkedHashMap<String, LinkedList<Int>>?): String? = Gson().toJson(tags)

    fun jsonToTags(json: String?): LinkedHashMap<String, LinkedList<Int>> =
        json?.let {
            // The TypeToken keeps the generic types, so Gson builds a LinkedHashMap of LinkedList
            // of Int instead of its default types. A NULL column and the text null both end up as
            // an empty map through the elvis.
            Gson().fromJson<LinkedHashMap<String, LinkedList<Int>>>(it, object : TypeToken<LinkedHashMap<String, LinkedList<Int>>>() {}.type)
        } ?: LinkedHashMap()

    fun intListToJson(list: List<Int>?): String? = Gson().toJson(list)

    fun jsonToIntList(json: String?): List<Int> =
        json?.let { Gson().fromJson<List<Int>>(it, object : TypeToken<List<Int>>() {}.type) } ?: emptyList()

    fun dateToTimestamp(date: Date?): Long? = date?.time

    fun timestampToDate(value: Long?): Date? = value?.let { Date(it) }
}
