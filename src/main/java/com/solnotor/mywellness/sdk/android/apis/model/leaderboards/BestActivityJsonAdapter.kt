/*
 * Converts JSON objects with distance, duration, doneOn and physicalActivityId to BestActivity and
 * back, using Moshi adapters for Int, Date and String. Reading fills local variables and records
 * in a bit mask which keys appeared. It then builds the object through BestActivity's
 * default-argument constructor, which is looked up by reflection once and cached. Writing emits
 * all four keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.leaderboards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date
import java.util.Objects

class BestActivityJsonAdapter(moshi: Moshi) : JsonAdapter<BestActivity>() {

    /**
     * selectName returns the index in this list (0 to 3), so this order must match the when
     * branches and the mask bits below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("distance", "duration", "doneOn", "physicalActivityId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, setOf(), "distance")

    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, setOf(), "doneOn")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "physicalActivityId")

    @Volatile
    private var constructorRef: Constructor<BestActivity>? = null

    override fun fromJson(reader: JsonReader): BestActivity {
        var distance: Int? = 0
        var duration: Int? = 0
        var doneOn: Date? = null
        var physicalActivityId: String? = null
        // All bits start set, and each key read clears its own bit (distance is bit 0,
        // physicalActivityId is bit 3). A bit left set tells the constructor to use that
        // parameter's declared default instead of the 0 or null placeholder above. For example,
        // reading only distance and doneOn leaves mask = -1 & ~0x1 & ~0x4 = 0xFFFFFFFA.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null result throws through Util.unexpectedNull rather than falling back to
                    // a default; a repeated key overwrites the earlier value.
                    distance = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("distance", "distance", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    duration = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("duration", "duration", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    doneOn = dateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("doneOn", "doneOn", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    physicalActivityId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "physicalActivityId",
                            "physicalActivityId",
                            reader
                        )
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        constructorRef
            ?: BestActivity::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Date::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Arguments follow the lookup's parameter order, and the trailing null fills the marker
        // slot.
        return constructorRef!!.newInstance(
            distance,
            duration,
            doneOn,
            physicalActivityId,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: BestActivity?) {
        // A null value throws NullPointerException instead of being written as JSON null.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("distance")
        intAdapter.toJson(writer, (value as BestActivity).distance)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("doneOn")
        dateAdapter.toJson(writer, value.doneOn)
        writer.name("physicalActivityId")
        stringAdapter.toJson(writer, value.physicalActivityId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BestActivity)"
    }
}
