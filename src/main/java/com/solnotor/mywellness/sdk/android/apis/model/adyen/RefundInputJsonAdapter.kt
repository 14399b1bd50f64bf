/*
 * Converts RefundInput to and from JSON objects with Moshi, using nested adapters for the string
 * fields and the Amount field. fromJson reads keys in any order into local nullable holders, then
 * builds RefundInput only after the object is closed. toJson writes the three fields in a fixed
 * order. The JSON key for the amount is "modificationAmountMD", while the Kotlin property is
 * modificationAmount.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.io.IOException

/**
 * ADYEN
 */
class RefundInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<RefundInput>() {
    /**
     * The position of each name here is the index selectName returns, so 0, 1 and 2 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("originalReference", "modificationAmountMD", "merchantAccount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "originalReference"
    )
    private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(
        Amount::class.java,
        emptySet(), "modificationAmount"
    )

    /**
     * A key present with a JSON null fails at once with unexpectedNull. If a key repeats, its last
     * value wins.
     */
    override fun fromJson(reader: JsonReader): RefundInput {
        reader.beginObject()
        var originalReference: String? = null
        var modificationAmount: Amount? = null
        var merchantAccount: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> originalReference =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "originalReference", "originalReference", reader
                    )
                1 -> modificationAmount =
                    amountAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "modificationAmount", "modificationAmountMD", reader
                    )
                2 -> merchantAccount =
                    stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "merchantAccount", "merchantAccount", reader
                    )
                -1 -> {
                    // Unknown keys return -1. Skipping both the name and its value keeps the
                    // reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared is still null here, so missingProperty is thrown. An
        // empty object fails on originalReference first.
        return RefundInput(
            originalReference
                ?: throw missingProperty(
                    "originalReference", "originalReference", reader
                ), modificationAmount ?: throw missingProperty(
                "modificationAmount",
                "modificationAmountMD",
                reader
            ), merchantAccount
                ?: throw missingProperty(
                    "merchantAccount", "merchantAccount", reader
                )
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: RefundInput?) {
        // Null is rejected instead of written, so nullable use needs a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("originalReference")
        stringAdapter.toJson(writer, value.originalReference)
        // The same key that fromJson expects is written here, so output reads back unchanged.
        writer.name("modificationAmountMD")
        amountAdapter.toJson(writer, value.modificationAmount)
        writer.name("merchantAccount")
        stringAdapter.toJson(writer, value.merchantAccount)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RefundInput" + ")"
    }
}
