/*
 * Converts MakePaymentResult to and from JSON with Moshi, using delegate adapters for the
 * ResultCode enum, strings, additional data and action that are resolved once in the constructor.
 * fromJson reads the five known keys in any order into local variables and then builds the result.
 * toJson writes all five keys in a fixed order. Only resultCode is required; the other four fields
 * may be absent or null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MakePaymentResultJsonAdapter(moshi: Moshi) : JsonAdapter<MakePaymentResult>() {

    /**
     * The indexes 0 to 4 of these names are what the when branches in fromJson match, so inserting
     * or reordering a name shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "resultCode",
        "pspReference",
        "additionalData",
        "action",
        "paymentData",
    )

    private val resultCodeAdapter: JsonAdapter<ResultCode> = moshi.adapter(
        ResultCode::class.java,
        emptySet(),
        "resultCode",
    )

    /**
     * This single nullable string adapter serves both pspReference (index 1) and paymentData
     * (index 4).
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "pspReference",
    )

    private val nullableAdditionalDataAdapter: JsonAdapter<MakePaymentResult.AdditionalData?> =
        moshi.adapter(
            MakePaymentResult.AdditionalData::class.java,
            emptySet(),
            "additionalData",
        )

    private val nullableActionAdapter: JsonAdapter<MakePaymentResult.Action?> =
        moshi.adapter(
            MakePaymentResult.Action::class.java,
            emptySet(),
            "action",
        )

    override fun fromJson(reader: JsonReader): MakePaymentResult {
        var resultCode: ResultCode? = null
        var pspReference: String? = null
        var additionalData: MakePaymentResult.AdditionalData? = null
        var action: MakePaymentResult.Action? = null
        var paymentData: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null resultCode throws here at once, while an absent key throws
                    // later, when the result is built.
                    resultCode = resultCodeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "resultCode",
                            "resultCode",
                            reader,
                        )
                }

                // Optional fields take the adapter's result as is, and a repeated key overwrites
                // the earlier value.
                1 -> pspReference = nullableStringAdapter.fromJson(reader)

                2 -> additionalData = nullableAdditionalDataAdapter.fromJson(reader)

                3 -> action = nullableActionAdapter.fromJson(reader)

                4 -> paymentData = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"resultCode":…,"action":null} gives a result with only resultCode set;
        // leaving out resultCode throws a missing-property error here.
        return MakePaymentResult(
            resultCode = resultCode ?: throw Util.missingProperty("resultCode", "resultCode", reader),
            pspReference = pspReference,
            additionalData = additionalData,
            action = action,
            paymentData = paymentData,
        )
    }

    override fun toJson(writer: JsonWriter, value: MakePaymentResult?) {
        if (value == null) {
            // Null input throws rather than writing JSON null; wrap the adapter with nullSafe() to
            // allow null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resultCode")
        resultCodeAdapter.toJson(writer, value.resultCode)
        writer.name("pspReference")
        nullableStringAdapter.toJson(writer, value.pspReference)
        writer.name("additionalData")
        nullableAdditionalDataAdapter.toJson(writer, value.additionalData)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value.action)
        // paymentData is written with the same shared string adapter as pspReference.
        writer.name("paymentData")
        nullableStringAdapter.toJson(writer, value.paymentData)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 39 is the exact length of the result: 21 for the prefix, 17 for the class
        // name and 1 for the closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("MakePaymentResult").append(')')
        }
    }
}
