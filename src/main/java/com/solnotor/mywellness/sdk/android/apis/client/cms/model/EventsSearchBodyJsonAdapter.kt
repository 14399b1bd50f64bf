/*
 * Converts EventsSearchBody to and from a JSON object with channelIds, dateFrom and dateTo, all
 * three of which are required. fromJson reads the object into nullable locals and rejects an
 * explicit JSON null as soon as it is read. It then calls the constructor directly and rejects any
 * property that never appeared. toJson writes all three names in the same order, and the name
 * table and two delegate adapters built in init are shared by every call.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EventsSearchBodyJsonAdapter(moshi: Moshi) : JsonAdapter<EventsSearchBody>() {

     private val options: JsonReader.Options
    
     private val listOfStringAdapter: JsonAdapter<List<String>>
    
     /**
      * Adapter for primitive int, shared by dateFrom and dateTo.
      */
     private val intAdapter: JsonAdapter<Int>

    init {
        options = JsonReader.Options.of("channelIds", 
            "dateFrom", "dateTo")

        listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "channelIds")
        intAdapter = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "dateFrom")
    }

    override fun fromJson(reader: JsonReader): EventsSearchBody {
        reader.beginObject()
        // Locals start null so that after the loop a null means the name was never seen; for
        // example, an object with only channelIds [] and dateFrom 1 ends with dateTo null and
        // fails with missingProperty.
        var channelIds: List<String>? = null
        var dateFrom: Int? = null
        var dateTo: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channelIds = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channelIds", "channelIds", reader)
                
                // A JSON null for either date fails here with unexpectedNull rather than later as
                // a missing property.
                1 -> dateFrom = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dateFrom", "dateFrom", reader)
                
                2 -> dateTo = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dateTo", "dateTo", reader)
                
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No defaults apply: the constructor is only reached once all three values are non-null.
        return EventsSearchBody(
            channelIds = channelIds ?: throw Util.missingProperty("channelIds", "channelIds", reader),
            dateFrom = dateFrom ?: throw Util.missingProperty("dateFrom", "dateFrom", reader),
            dateTo = dateTo ?: throw Util.missingProperty("dateTo", "dateTo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EventsSearchBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelIds")
        listOfStringAdapter.toJson(writer, value.channelIds)
        writer.name("dateFrom")
        intAdapter.toJson(writer, value.dateFrom)
        writer.name("dateTo")
        intAdapter.toJson(writer, value.dateTo)
        writer.endObject()
    }

    /**
     * Capacity 38 is the length of GeneratedJsonAdapter(EventsSearchBody): 21 plus 16 plus 1
     * characters.
     */
    override fun toString(): String {
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("EventsSearchBody")
            .append(')').toString()
    }
}
