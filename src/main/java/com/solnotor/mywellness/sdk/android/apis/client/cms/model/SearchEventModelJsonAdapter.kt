/*
 * Converts SearchEventModel to and from JSON with Moshi. It reads fourteen named keys through
 * per-type delegate adapters and writes them back in a fixed order. fromJson collects each known
 * key into a local and records which keys appeared in a bitmask. It then calls the model's
 * default-argument constructor by reflection, so absent keys take the model's own defaults. That
 * constructor is looked up once and kept in a volatile field for later calls, while toJson needs a
 * non-null model and writes every key.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only here, to build the delegate adapters once per adapter instance.
 */
class SearchEventModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchEventModel>() {
    /**
     * Key order here fixes the indices selectName returns, which the when branches and the mask
     * bits in fromJson rely on; inserting a name shifts every later index and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "channelId", "timezone",
        "image", "trainerUserId", "tags", "categoryIds",
        "isParticipant", "liveFrom", "plannedStart",
        "plannedEnd", "bookedCount", "userBookingDetails"
    )
    /**
     * One delegate serves every String property; the last argument only labels its error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "id"
        )
    private val listOfImageItemAdapter: JsonAdapter<List<ImageItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ImageItem::class.java
            ),
            emptySet(), "image"
        )
    /**
     * Shared by tags and categoryIds; elements may be null, but a null list itself is rejected in
     * fromJson.
     */
    private val listOfStringAdapter: JsonAdapter<List<String?>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ),
            emptySet(), "tags"
        )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(), "isParticipant"
        )
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "bookedCount"
        )
    private val nullableUserBookingDetailsAdapter: JsonAdapter<UserBookingDetails?> =
        moshi.adapter(
            UserBookingDetails::class.java,
            emptySet(), "userBookingDetails"
        )

    /**
     * Filled on the first fromJson call; concurrent first calls may each do the lookup and store
     * an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SearchEventModel>? = null

    override fun toString(): String {
        // 38 is the exact length of the resulting text, so the builder never grows.
        return StringBuilder(38)
            .append("GeneratedJsonAdapter(")
            .append("SearchEventModel").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): SearchEventModel {
        var id: String? = null
        var title: String? = null
        var channelId: String? = null
        var timezone: String? = null
        var image: List<ImageItem>? = null
        var trainerUserId: String? = null
        var tags: List<String?>? = null
        var categoryIds: List<String?>? = null
        var isParticipant: Boolean? = null
        var liveFrom: String? = null
        var plannedStart: String? = null
        var plannedEnd: String? = null
        var bookedCount: Int? = null
        var userBookingDetails: UserBookingDetails? = null
        // All bits set means every parameter takes its default, and reading key index i clears bit
        // 1 shl i. For JSON holding only id and tags, the mask ends as 0xffffffbe. Title and the
        // rest then fall back to defaults, while id and tags use the values read, even when id was
        // an explicit null.
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; its bit is already clear, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped, name and value together, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0001.inv()
                }

                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }

                2 -> {
                    channelId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }

                3 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }

                4 -> {
                    image = listOfImageItemAdapter.fromJson(reader)
                    // An explicit JSON null for image raises JsonDataException, whereas a missing
                    // key leaves bit 0x10 set and lets the model's default apply; tags and
                    // categoryIds below follow the same rule.
                    if (image == null) {
                        throw Util.unexpectedNull(
                            "image", "image",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x0000_0010.inv()
                }

                5 -> {
                    trainerUserId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0020.inv()
                }

                6 -> {
                    tags = listOfStringAdapter.fromJson(reader)
                    if (tags == null) {
                        throw Util.unexpectedNull(
                            "tags", "tags",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x0000_0040.inv()
                }

                7 -> {
                    categoryIds = listOfStringAdapter.fromJson(reader)
                    if (categoryIds == null) {
                        throw Util.unexpectedNull(
                            "categoryIds",
                            "categoryIds", reader
                        )
                    }
                    mask0 = mask0 and 0x0000_0080.inv()
                }

                8 -> {
                    isParticipant = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0100.inv()
                }

                9 -> {
                    liveFrom = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0200.inv()
                }

                10 -> {
                    plannedStart = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0400.inv()
                }

                11 -> {
                    plannedEnd = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0800.inv()
                }

                12 -> {
                    bookedCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_1000.inv()
                }

                13 -> {
                    userBookingDetails = nullableUserBookingDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_2000.inv()
                }
            }
        }
        reader.endObject()
        // Parameter types must match the model's default-argument constructor exactly: the
        // fourteen properties in key order, the Int mask, then the marker. If the model's
        // constructor changes, this lookup throws NoSuchMethodException.
        val localConstructor: Constructor<SearchEventModel> =
            constructorRef ?: SearchEventModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                UserBookingDetails::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Locals still null for missing keys are ignored by the constructor because their mask
        // bits stay set; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            // id
            id, title, channelId, timezone,
            image, trainerUserId, tags, categoryIds,
            isParticipant, liveFrom, plannedStart,
            plannedEnd, bookedCount,
            userBookingDetails,
            // Constructor DefaultConstructorMarker.
            // Optional and synthetic argument added by Kotlin
            // compiler in classes with optional parameters.
            mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchEventModel?) {
        // Null models are rejected here; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every key is written even when its value is null; whether null pairs reach the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value.channelId)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value.timezone)
        writer.name("image")
        listOfImageItemAdapter.toJson(writer, value.image)
        writer.name("trainerUserId")
        nullableStringAdapter.toJson(writer, value.trainerUserId)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value.tags)
        writer.name("categoryIds")
        listOfStringAdapter.toJson(writer, value.categoryIds)
        writer.name("isParticipant")
        nullableBooleanAdapter.toJson(writer, value.isParticipant)
        writer.name("liveFrom")
        nullableStringAdapter.toJson(writer, value.liveFrom)
        writer.name("plannedStart")
        nullableStringAdapter.toJson(writer, value.plannedStart)
        writer.name("plannedEnd")
        nullableStringAdapter.toJson(writer, value.plannedEnd)
        writer.name("bookedCount")
        nullableIntAdapter.toJson(writer, value.bookedCount)
        writer.name("userBookingDetails")
        nullableUserBookingDetailsAdapter.toJson(
            writer,
            value.userBookingDetails
        )
        writer.endObject()
    }
}
