/*
 * Converts GetPaymentMethodsInput values to and from JSON objects with Moshi. Reading puts the
 * four known keys into local variables and requires merchantAccount, countryCode and amount to be
 * present. Its bit mask tracks only whether channel was seen, so the cached reflective constructor
 * applies channel's default when that key is absent. Writing emits all four keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetPaymentMethodsInputJsonAdapter(moshi: Moshi) : JsonAdapter<GetPaymentMethodsInput>() {
    /**
     * Indices 0 to 3 follow this order, and channel at index 3 owns bit 3 of mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("merchantAccount", "countryCode", "amount", "channel")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "merchantAccount")
    private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(Amount::class.java, emptySet(), "amount")

    @Volatile
    private var constructorRef: Constructor<GetPaymentMethodsInput>? = null

    override fun fromJson(reader: JsonReader): GetPaymentMethodsInput {
        var merchantAccount: String? = null
        var countryCode: String? = null
        var amount: Amount? = null
        var channel: String? = null

        // Only bit 3 is ever cleared here. The required properties need no bit because their
        // presence is checked before construction.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Required keys do not touch mask0. An explicit null throws here, while an absent
                // key throws later at construction.
                0 -> merchantAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantAccount", "merchantAccount", reader)
                1 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)
                2 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                // Clearing bit 3 (0xFFFFFFF7) tells the constructor that channel was supplied. If
                // the key is missing, channel stays null and mask0 stays -1, so the constructor
                // uses its default instead.
                3 -> { channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader); mask0 = mask0 and 0xFFFFFFF7.toInt() }
            }
        }
        reader.endObject()

        // Looked up once with the mask and marker parameters, then reused from constructorRef.
        @Suppress("DEPRECATION") val constructor = constructorRef ?: GetPaymentMethodsInput::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Amount::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Missing required keys throw missingProperty here, and the trailing null fills the marker
        // slot.
        return constructor.newInstance(
            merchantAccount ?: throw Util.missingProperty("merchantAccount", "merchantAccount", reader),
            countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            amount ?: throw Util.missingProperty("amount", "amount", reader),
            channel,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: GetPaymentMethodsInput?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("merchantAccount"); stringAdapter.toJson(writer, value.merchantAccount)
        writer.name("countryCode"); stringAdapter.toJson(writer, value.countryCode)
        writer.name("amount"); amountAdapter.toJson(writer, value.amount)
        writer.name("channel"); stringAdapter.toJson(writer, value.channel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetPaymentMethodsInput)"
}
