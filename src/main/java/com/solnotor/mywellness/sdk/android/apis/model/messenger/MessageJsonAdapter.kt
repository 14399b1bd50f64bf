/*
 * Converts Message objects to and from JSON objects with eight named fields. fromJson matches each
 * name against options and hands the value to one of the per-type adapters built in the
 * constructor. It records in a bit mask which fields appeared, then creates Message through a
 * cached reflective constructor that takes that mask. toJson writes all eight fields in a fixed
 * order with the same adapters. The cached constructor is the only state shared between calls.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Message>() {
    /**
     * The order here sets the index that selectName returns, so it must match the when branches in
     * fromJson: "id" is 0 and "type" is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "sentOn", "author",
        "extData", "readBy", "attachments", "type")
    /**
     * This one String adapter serves id, text and type for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "id")
    private val nullableDateAdapter: JsonAdapter<java.util.Date?> =
        moshi.adapter(java.util.Date::class.java, emptySet(), "sentOn")
    private val nullableUserAdapter: JsonAdapter<User?> =
        moshi.adapter(User::class.java, emptySet(), "author")
    /**
     * The adapter is requested for a MutableMap of String to Any, so each value's Kotlin type
     * depends on how Moshi decodes arbitrary JSON.
     */
    private val nullableMapOfStringNullableAnyAdapter:
            JsonAdapter<kotlin.collections.Map<kotlin.String, Any?>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, kotlin.String::class.java,
            Any::class.java), emptySet(), "extData")
    private val listOfStringAdapter: JsonAdapter<kotlin.collections.List<kotlin.String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, kotlin.String::class.java),
            emptySet(), "readBy")
    private val listOfAttachmentAdapter:
            JsonAdapter<kotlin.collections.List<com.solnotor.mywellness.sdk.android.apis.model.messenger.Attachment>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            com.solnotor.mywellness.sdk.android.apis.model.messenger.Attachment::class.java),
            emptySet(), "attachments")

    /**
     * The field is volatile so that a constructor looked up on one thread is seen by the others;
     * two threads racing on first use just repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Message>? = null

    override fun fromJson(reader: JsonReader): Message {
        // Each bit cleared in mask0 marks a property read from JSON; set bits use the constructor default.
        var mask0 = -1
        var id: kotlin.String? = null
        var text: kotlin.String? = null
        var sentOn: java.util.Date? = null
        var author: User? = null
        var extData: kotlin.collections.Map<kotlin.String, Any?>? = null
        var readBy: kotlin.collections.List<kotlin.String>? = null
        var attachments:
                kotlin.collections.List<com.solnotor.mywellness.sdk.android.apis.model.messenger.Attachment>? =
                null
        var type: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id, text, readBy, attachments and type throw on an explicit JSON null, while
                    // sentOn, author and extData accept it.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    // For example, a body holding only "id" and "text" clears bits 0 and 1,
                    // leaving mask0 equal to -4.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // A JSON null still clears the bit, so the constructor receives null instead
                    // of using its default.
                    sentOn = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    author = nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    extData = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    readBy = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "readBy", "readBy", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    attachments = listOfAttachmentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attachments", "attachments", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor takes the eight properties, then the Int mask, then a marker parameter
        // that is passed as null. It is looked up only while the cache is empty.
        val localConstructor: Constructor<Message> = this.constructorRef
            ?: Message::class.java.getDeclaredConstructor(kotlin.String::class.java,
                kotlin.String::class.java, java.util.Date::class.java, User::class.java,
                Map::class.java, List::class.java, List::class.java, kotlin.String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Properties absent from the JSON are passed as null, and their set mask bits tell the
        // constructor to use its defaults for them.
        return localConstructor.newInstance(
            id,
            text,
            sentOn,
            author,
            extData,
            readBy,
            attachments,
            type,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Message?) {
        // Callers that need to write JSON null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("sentOn")
        // sentOn, author and extData can be null. Whether a null name is written depends on the
        // writer's serializeNulls setting.
        nullableDateAdapter.toJson(writer, value.sentOn)
        writer.name("author")
        nullableUserAdapter.toJson(writer, value.author)
        writer.name("extData")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value.extData)
        writer.name("readBy")
        listOfStringAdapter.toJson(writer, value.readBy)
        writer.name("attachments")
        listOfAttachmentAdapter.toJson(writer, value.attachments)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * The initial capacity of 29 equals the length of the label built here.
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Message").append(')')
        }
}
