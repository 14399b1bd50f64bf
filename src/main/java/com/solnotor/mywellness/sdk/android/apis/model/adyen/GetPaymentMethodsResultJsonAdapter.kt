/*
 * Converts GetPaymentMethodsResult to and from JSON with Moshi, handing each of its three list
 * fields to a list adapter fetched from the Moshi instance once, at construction. fromJson reads
 * the object's keys in any order into local variables and builds the result only after the closing
 * brace. toJson writes all three keys in a fixed order. groups and paymentMethods must be present
 * and non-null, while storedPaymentMethods may be absent or null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GetPaymentMethodsResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetPaymentMethodsResult>() {

    /**
     * The order of these names sets the index selectName returns (0 groups, 1 paymentMethods, 2
     * storedPaymentMethods), so reordering them means changing the when branches in fromJson to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "groups",
        "paymentMethods",
        "storedPaymentMethods",
    )

    private val listOfGroupAdapter: JsonAdapter<List<GetPaymentMethodsResult.Group>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GetPaymentMethodsResult.Group::class.java,
            ),
            emptySet(),
            "groups",
        )

    private val listOfPaymentMethodAdapter: JsonAdapter<List<GetPaymentMethodsResult.PaymentMethod>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GetPaymentMethodsResult.PaymentMethod::class.java,
            ),
            emptySet(),
            "paymentMethods",
        )

    /**
     * Typed as nullable because its result is stored in fromJson without a null check, unlike the
     * two required lists.
     */
    private val nullableListOfStoredPaymentMethodAdapter: JsonAdapter<List<GetPaymentMethodsResult.StoredPaymentMethod>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GetPaymentMethodsResult.StoredPaymentMethod::class.java,
            ),
            emptySet(),
            "storedPaymentMethods",
        )

    override fun fromJson(reader: JsonReader): GetPaymentMethodsResult {
        var groups: List<GetPaymentMethodsResult.Group>? = null
        var paymentMethods: List<GetPaymentMethodsResult.PaymentMethod>? = null
        var storedPaymentMethods: List<GetPaymentMethodsResult.StoredPaymentMethod>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for groups throws here at once, while a missing key is
                // only caught after the loop; a repeated key simply overwrites the earlier value.
                0 -> groups = listOfGroupAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("groups", "groups", reader)

                1 -> paymentMethods = listOfPaymentMethodAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentMethods", "paymentMethods", reader)

                2 -> storedPaymentMethods =
                    nullableListOfStoredPaymentMethodAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys map to -1, and skipping both the name and its value leaves the
                    // reader at the next key, so extra fields in the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"groups":[],"paymentMethods":[]} yields storedPaymentMethods = null, while
        // dropping either required key throws a missing-property error here.
        return GetPaymentMethodsResult(
            groups = groups ?: throw Util.missingProperty("groups", "groups", reader),
            paymentMethods = paymentMethods
                ?: throw Util.missingProperty("paymentMethods", "paymentMethods", reader),
            storedPaymentMethods = storedPaymentMethods,
        )
    }

    override fun toJson(writer: JsonWriter, value: GetPaymentMethodsResult?) {
        // Throws on null instead of writing JSON null; callers needing null support wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groups")
        listOfGroupAdapter.toJson(writer, value.groups)
        writer.name("paymentMethods")
        listOfPaymentMethodAdapter.toJson(writer, value.paymentMethods)
        // The key is written even when the list is null, and the writer's own null setting decides
        // what is emitted.
        writer.name("storedPaymentMethods")
        nullableListOfStoredPaymentMethodAdapter.toJson(
            writer,
            value.storedPaymentMethods,
        )
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 45 is the exact length of the result: 21 for the prefix, 23 for the class
        // name and 1 for the closing parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("GetPaymentMethodsResult")
            append(')')
        }
    }
}
