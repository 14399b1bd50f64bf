/*
 * Converts Status objects to and from JSON objects using Moshi. fromJson matches each key against
 * a fixed table, hands the value to a shared adapter for its type, and clears one bit of a mask
 * for each key it reads. It then builds Status through a reflectively found constructor that also
 * takes that mask, so keys that were never seen keep the class's own defaults. toJson writes all
 * thirteen keys in a fixed order. The constructor lookup is cached in a field that every fromJson
 * call shares.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * [JsonAdapter] on [Status]
 */
internal class StatusJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Status>() {

    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the when branches in fromJson and the bit each branch clears. The last four keys are
     * capitalized even though the matching properties are not.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("sessionId", "calendarEventId", "preStartDate", "phase",
                    "muted", "secondsFromStart", "startDate", "plannedStartDate", "endDate",
                    "MeetingId", "ExternalMeetingId", "MediaRegion", "MediaPlacement")

    /**
     * This one String adapter serves every non-null string property, not only the one named in the
     * call.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "sessionId")
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "preStartDate")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "muted")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "secondsFromStart")
    private val nullableMediaPlacementAdapter: JsonAdapter<MediaPlacement?> =
            moshi.adapter(MediaPlacement::class.java, emptySet(), "mediaPlacement")

    /**
     * Volatile makes a constructor found on one thread visible to others. Two threads may both do
     * the lookup at once, but each finds the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Status>? = null

    override fun fromJson(reader: JsonReader): Status {
        var sessionId: String? = null
        var calendarEventId: String? = null
        var preStartDate: Date? = null
        var phase: String? = null
        // The false here and the 0 below only fill primitive constructor slots. If the key is
        // absent, its bit stays set and the constructor uses the class default instead.
        var muted: Boolean? = false
        var secondsFromStart: Int? = 0
        var startDate: Date? = null
        var plannedStartDate: Date? = null
        var endDate: Date? = null
        var meetingId: String? = null
        var externalMeetingId: String? = null
        var mediaRegion: String? = null
        var mediaPlacement: MediaPlacement? = null
        // All 32 bits start set, and bit n is cleared when option n is read. For example, JSON
        // with only sessionId and phase clears bits 0 and 3, which leaves -10.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property throws JsonDataException. A
                    // key that is simply absent does not throw here.
                    if (sessionId == null) {
                        throw Util.unexpectedNull("sessionId", "sessionId", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    calendarEventId = stringAdapter.fromJson(reader)
                    if (calendarEventId == null) {
                        throw Util.unexpectedNull("calendarEventId", "calendarEventId", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // A null date is accepted and still clears the bit, so an explicit null
                    // replaces any default rather than falling back to it.
                    preStartDate = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    phase = stringAdapter.fromJson(reader)
                    if (phase == null) {
                        throw Util.unexpectedNull("phase", "phase", reader)
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    muted = booleanAdapter.fromJson(reader)
                    if (muted == null) {
                        throw Util.unexpectedNull("muted", "muted", reader)
                    }
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    secondsFromStart = intAdapter.fromJson(reader)
                    if (secondsFromStart == null) {
                        throw Util.unexpectedNull("secondsFromStart", "secondsFromStart", reader)
                    }
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    startDate = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    plannedStartDate = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    endDate = nullableDateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    meetingId = stringAdapter.fromJson(reader)
                    if (meetingId == null) {
                        // The error reports the property name and the differently capitalized JSON
                        // key separately.
                        throw Util.unexpectedNull("meetingId", "MeetingId", reader)
                    }
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    externalMeetingId = stringAdapter.fromJson(reader)
                    if (externalMeetingId == null) {
                        throw Util.unexpectedNull("externalMeetingId", "ExternalMeetingId", reader)
                    }
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    mediaRegion = stringAdapter.fromJson(reader)
                    if (mediaRegion == null) {
                        throw Util.unexpectedNull("mediaRegion", "MediaRegion", reader)
                    }
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    mediaPlacement = nullableMediaPlacementAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
            }
        }
        reader.endObject()

        // This matches the default-argument constructor: the thirteen properties in declaration
        // order, then the Int mask, then the marker type. The reflective lookup runs only while
        // nothing is cached.
        val localConstructor = constructorRef ?:
        Status::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Date::class.java, String::class.java, Boolean::class.java,
                Int::class.java, Date::class.java, Date::class.java, Date::class.java,
                String::class.java, String::class.java, String::class.java,
                MediaPlacement::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }

        // The trailing null fills the marker slot. Every set bit in mask0 tells the constructor to
        // ignore the passed value and use the default.
        return localConstructor.newInstance(sessionId, calendarEventId, preStartDate, phase, muted,
                secondsFromStart, startDate, plannedStartDate, endDate, meetingId,
                externalMeetingId, mediaRegion, mediaPlacement, mask0, null)
    }

    /**
     * Only non-null values are accepted. A nullable Status must be written through the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value: Status?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All keys are written on every call, whether or not they were present when read. Whether
        // null dates or a null MediaPlacement appear in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("calendarEventId")
        stringAdapter.toJson(writer, value.calendarEventId)
        writer.name("preStartDate")
        nullableDateAdapter.toJson(writer, value.preStartDate)
        writer.name("phase")
        stringAdapter.toJson(writer, value.phase)
        writer.name("muted")
        booleanAdapter.toJson(writer, value.muted)
        writer.name("secondsFromStart")
        intAdapter.toJson(writer, value.secondsFromStart)
        writer.name("startDate")
        nullableDateAdapter.toJson(writer, value.startDate)
        writer.name("plannedStartDate")
        nullableDateAdapter.toJson(writer, value.plannedStartDate)
        writer.name("endDate")
        nullableDateAdapter.toJson(writer, value.endDate)
        writer.name("MeetingId")
        stringAdapter.toJson(writer, value.meetingId)
        writer.name("ExternalMeetingId")
        stringAdapter.toJson(writer, value.externalMeetingId)
        writer.name("MediaRegion")
        stringAdapter.toJson(writer, value.mediaRegion)
        writer.name("MediaPlacement")
        nullableMediaPlacementAdapter.toJson(writer, value.mediaPlacement)
        writer.endObject()
    }

    /**
     * The output is "GeneratedJsonAdapter(Status)", which fits within the initial capacity of 28.
     */
    override fun toString(): String {
        return StringBuilder(28).let {
            it.append("GeneratedJsonAdapter(")
            it.append("Status")
            it.append(')')
            it.toString()
        }
    }
}
