/*
 * Converts PaymentAgreementInfoItem to and from JSON objects with Moshi, handing each property to
 * a delegate adapter built once in the constructor. Reading walks the object's keys and records in
 * an int bitmask which of the nine properties appeared. It then builds the item through a
 * reflected constructor that takes that mask, so properties missing from the JSON get the class's
 * own defaults. Writing emits all nine keys in a fixed order. The cached constructor is the only
 * state that changes after construction.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import java.lang.reflect.Constructor

class PaymentAgreementInfoItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentAgreementInfoItem>() {

    /**
     * The position of each name is the index selectName returns, from 0 for reference to 8 for
     * paymentCycle, and so the mask bit that fromJson clears for it; reordering these names would
     * misassign values and bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reference", "paymentType", "active", "pending", "valid",
        "bankInfo", "paymentAgreementKey", "defaultAgreement", "paymentCycle"
    )

    /**
     * One non-null delegate serves reference, active, pending, valid and defaultAgreement; the
     * name passed here is only a label for Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "reference"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "paymentType"
        )

    private val nullableBankInfoAdapter: JsonAdapter<BankInfo?> =
        moshi.adapter(
            BankInfo::class.java,
            emptySet(),
            "bankInfo"
        )

    private val nullableProductIdAdapter: JsonAdapter<ProductId?> =
        moshi.adapter(
            ProductId::class.java,
            emptySet(),
            "paymentAgreementKey"
        )

    private val nullablePaymentCycleAdapter: JsonAdapter<PaymentCycle?> =
        moshi.adapter(
            PaymentCycle::class.java,
            emptySet(),
            "paymentCycle"
        )

    /**
     * Filled on the first fromJson call and reused afterwards; if two threads race, both look up
     * the same constructor, so either write is fine.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentAgreementInfoItem>? = null

    override fun fromJson(reader: JsonReader): PaymentAgreementInfoItem {
        // Starts with every bit set, meaning each property uses its default; reading property i
        // clears bit i.
        var maskValue = -1

        var _reference: String? = null
        var _paymentType: String? = null
        var _active: String? = null
        var _pending: String? = null
        var _valid: String? = null
        var _bankInfo: BankInfo? = null
        var _paymentAgreementKey: ProductId? = null
        var _defaultAgreement: String? = null
        var _paymentCycle: PaymentCycle? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _reference = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("reference", "reference", reader)
                    // Example: with only reference and active present, the mask is -1 and ~1 and
                    // ~4, that is 0xfffffffa, so the other seven properties take defaults.
                    maskValue = maskValue and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit JSON null is accepted here and still clears the bit, so null is
                    // passed instead of the default.
                    _paymentType = nullableStringAdapter.fromJson(reader)
                    maskValue = maskValue and 0xfffffffd.toInt()
                }
                2 -> {
                    _active = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("active", "active", reader)
                    maskValue = maskValue and 0xfffffffb.toInt()
                }
                3 -> {
                    _pending = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("pending", "pending", reader)
                    maskValue = maskValue and 0xfffffff7.toInt()
                }
                4 -> {
                    _valid = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("valid", "valid", reader)
                    maskValue = maskValue and 0xffffffef.toInt()
                }
                5 -> {
                    _bankInfo = nullableBankInfoAdapter.fromJson(reader)
                    maskValue = maskValue and 0xffffffdf.toInt()
                }
                6 -> {
                    _paymentAgreementKey = nullableProductIdAdapter.fromJson(reader)
                    maskValue = maskValue and 0xffffffbf.toInt()
                }
                7 -> {
                    _defaultAgreement = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("defaultAgreement", "defaultAgreement", reader)
                    maskValue = maskValue and 0xffffff7f.toInt()
                }
                8 -> {
                    _paymentCycle = nullablePaymentCycleAdapter.fromJson(reader)
                    maskValue = maskValue and 0xfffffeff.toInt()
                }
                -1 -> {
                    // selectName gave -1 for a key not in options, so its name and value are both
                    // skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Reflection runs only while constructorRef is still empty.
        val localConstructor = constructorRef ?: run {
            // The trailing int receives the mask and the marker type picks out the defaults-aware
            // constructor; newInstance passes null for the marker.
            val constructor = PaymentAgreementInfoItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                BankInfo::class.java,
                ProductId::class.java,
                String::class.java,
                PaymentCycle::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
            constructor
        }

        // Values left null for absent properties are ignored wherever their mask bit is still set.
        return localConstructor.newInstance(
            _reference,
            _paymentType,
            _active,
            _pending,
            _valid,
            _bankInfo,
            _paymentAgreementKey,
            _defaultAgreement,
            _paymentCycle,
            maskValue,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentAgreementInfoItem?) {
        // Rejects a null item instead of writing JSON null; nullSafe() wraps the adapter to allow
        // it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("reference")
        stringAdapter.toJson(writer, value.reference)
        writer.name("paymentType")
        // Nullable properties go through their nullable delegates, so a null value is handed to
        // the writer rather than causing an error.
        nullableStringAdapter.toJson(writer, value.paymentType)
        writer.name("active")
        stringAdapter.toJson(writer, value.active)
        writer.name("pending")
        stringAdapter.toJson(writer, value.pending)
        writer.name("valid")
        stringAdapter.toJson(writer, value.valid)
        writer.name("bankInfo")
        nullableBankInfoAdapter.toJson(writer, value.bankInfo)
        writer.name("paymentAgreementKey")
        nullableProductIdAdapter.toJson(writer, value.paymentAgreementKey)
        writer.name("defaultAgreement")
        stringAdapter.toJson(writer, value.defaultAgreement)
        writer.name("paymentCycle")
        nullablePaymentCycleAdapter.toJson(writer, value.paymentCycle)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact length of the result: 21 characters for the prefix, 24 for the class
        // name and 1 for the closing parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("PaymentAgreementInfoItem").append(')')
        }
    }
}
