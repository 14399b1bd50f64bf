/*
 * Converts CreateAccountReceivableTransaction objects to and from JSON objects with Moshi.
 * fromJson matches each key against a fixed list of names and reads the value with a delegate
 * adapter for its type. It also records in a bit mask which of the five keys appeared. The object
 * is then built through a reflected constructor that receives that mask, so absent properties can
 * fall back to their defaults. toJson always writes all five properties in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness.accountReceivable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.model.mywellness.AccountReceivableTypes
import java.lang.reflect.Constructor
import java.util.Objects
import kotlin.jvm.internal.DefaultConstructorMarker

class CreateAccountReceivableTransactionJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateAccountReceivableTransaction>() {

    /**
     * The index of each name here must match the when branches in fromJson, with externalId at 0
     * through accountReceivableType at 4.
     */
    private val options = JsonReader.Options.of("externalId", "amount", "accountGlobalId",
        "comment", "accountReceivableType")
    /**
     * One String adapter is shared by externalId, accountGlobalId and comment.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "externalId")
    /**
     * Looked up for the primitive double type, matching the primitive amount parameter of the
     * reflected constructor.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "amount")
    private val accountReceivableTypesAdapter: JsonAdapter<AccountReceivableTypes> =
        moshi.adapter(AccountReceivableTypes::class.java, emptySet(),"accountReceivableType")

    /**
     * Filled on first use. Concurrent first calls may each look it up and store it, but every
     * stored value is the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CreateAccountReceivableTransaction>? = null

    override fun fromJson(reader: JsonReader): CreateAccountReceivableTransaction  {
        var externalId: String? = null
        // 0.0 is only a placeholder. When amount is absent, its bit stays set and the constructor
        // is told to use the default instead.
        var amount: Double = 0.0
        var accountGlobalId: String? = null
        var comment: String? = null
        var accountReceivableType: AccountReceivableTypes? = null
        // Each bit cleared marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and such keys and their values are
            // skipped without error.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws. If a key repeats, the later value overwrites
                    // the earlier one.
                    externalId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("externalId", "externalId", reader)
                    // Example: with only externalId and amount present, mask0 goes from -1 to -2,
                    // then to -4, leaving bits 2 to 4 set for the three missing properties.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    amount = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amount", "amount", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    accountGlobalId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountGlobalId", 
                            "accountGlobalId", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    comment = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("comment", "comment", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    accountReceivableType = accountReceivableTypesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accountReceivableType", 
                            "accountReceivableType", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Kotlin uses a constructor taking the five properties plus an Int mask and a
        // DefaultConstructorMarker for default arguments, where each set bit means that
        // parameter's default is used.
        val localConstructor: Constructor<CreateAccountReceivableTransaction> =
            constructorRef ?: CreateAccountReceivableTransaction::class.java.getDeclaredConstructor(
                String::class.java,
                Double::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                AccountReceivableTypes::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter.
        return localConstructor.newInstance(externalId, amount, accountGlobalId,
            comment, accountReceivableType, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CreateAccountReceivableTransaction?) {
        // Null is rejected rather than written as JSON null, so callers needing nulls wrap this
        // adapter with nullSafe().
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Every property is written in the same order as options, with no key left out.
        writer.beginObject()
        writer.name("externalId")
        stringAdapter.toJson(writer, value.externalId)
        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)
        writer.name("accountGlobalId")
        stringAdapter.toJson(writer, value.accountGlobalId)
        writer.name("comment")
        stringAdapter.toJson(writer, value.comment)
        writer.name("accountReceivableType")
        accountReceivableTypesAdapter.toJson(writer, value.accountReceivableType)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(56)
        .append("GeneratedJsonAdapter(")
        .append("CreateAccountReceivableTransaction")
        .append(')')
        .toString()
}
