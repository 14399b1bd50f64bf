/*
 * Converts JSON objects with seven leaderboard keys to Leaderboard and back. One String adapter
 * serves nickName, userId and pictureUrl, one Int adapter serves moves, position and duration, and
 * a Date adapter serves doneOn. fromJson collects the values and a mask of which keys were seen,
 * then calls Leaderboard's default-argument constructor, which is found by reflection on first use
 * and cached. toJson writes all seven keys in the same fixed order.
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

class LeaderboardJsonAdapter(moshi: Moshi) : JsonAdapter<Leaderboard>() {

    /**
     * selectName returns the index in this list, so reordering or inserting a name means the when
     * branches and the mask bits must be changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nickName", "userId", "pictureUrl", "moves", "doneOn", "position", "duration"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "nickName")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, setOf(), "moves")

    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, setOf(), "doneOn")

    @Volatile
    private var constructorRef: Constructor<Leaderboard>? = null

    override fun fromJson(reader: JsonReader): Leaderboard {
        var nickName: String? = null
        var userId: String? = null
        var pictureUrl: String? = null
        var moves: Int? = 0
        var doneOn: Date? = null
        var position: Int? = 0
        var duration: Int? = 0
        // Starts with every bit set, and reading key i clears bit i, from nickName at bit 0 to
        // duration at bit 6 (0xffffffbf clears 0x40). Bits left set make the constructor use each
        // parameter's declared default instead of the placeholder. For example, if only userId and
        // position arrive, mask = -1 & ~0x02 & ~0x20 = 0xFFFFFFDD.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null result for any known key throws through Util.unexpectedNull instead
                    // of taking the default.
                    nickName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nickName", "nickName", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    userId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "userId", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    pictureUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pictureUrl", "pictureUrl", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    moves = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("moves", "moves", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    doneOn = dateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("doneOn", "doneOn", reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    position = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("position", "position", reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    duration = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("duration", "duration", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // The seven field types come first, then the Int mask, then the marker type; this order
        // must match the newInstance arguments.
        constructorRef
            ?: Leaderboard::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Date::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }
        // The final null fills the marker parameter.
        return constructorRef!!.newInstance(
            nickName,
            userId,
            pictureUrl,
            moves,
            doneOn,
            position,
            duration,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Leaderboard?) {
        // A null value throws NullPointerException; callers who want JSON null must wrap this
        // adapter with nullSafe().
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("nickName")
        stringAdapter.toJson(writer, (value as Leaderboard).nickName)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("pictureUrl")
        stringAdapter.toJson(writer, value.pictureUrl)
        writer.name("moves")
        intAdapter.toJson(writer, value.moves)
        writer.name("doneOn")
        dateAdapter.toJson(writer, value.doneOn)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.endObject()
    }

    /**
     * Returns a label naming the target type, used when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Leaderboard)"
    }
}
