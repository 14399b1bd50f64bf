/*
 * Converts AvailableSubscriptionItem objects to and from JSON objects with Moshi, and gets a
 * delegate adapter for each value type once from the Moshi instance at construction. Reading walks
 * the object's keys and stores each recognised value in a local. It clears one bit of a mask for
 * each key it finds, then builds the item by reflection through a constructor that receives that
 * mask. Writing emits the fourteen properties in a fixed order. The reflective constructor is
 * looked up on the first read and kept in a volatile field for later reads.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductItem
import java.lang.reflect.Constructor

class AvailableSubscriptionItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvailableSubscriptionItem>() {
    /**
     * The positions in this list are the indices that selectName returns, so they must stay in
     * step with the branches of the when in fromJson, and each key string must match the JSON name
     * exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "name",
        "bindingPeriodLength", "creationNormalPrice", "creationPrice", "creationSponseredAmount",
        "periodPrice", "periodNormalPrice", "periodLength", "periodSponseredAmount", "periodUnit",
        "proRataPrice", "proRataSponsoredAmount", "product")

    private val nullableProductIdAdapter: JsonAdapter<ProductId?> =
            moshi.adapter(ProductId::class.java, emptySet(), "productId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Each value type gets one adapter, shared by every property of that type: bindingPeriodLength
     * and periodLength both use this Int? adapter, and the Double? adapter below serves eight
     * properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "bindingPeriodLength")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "creationNormalPrice")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "periodUnit")

    private val nullableProductItemAdapter: JsonAdapter<ProductItem?> =
            moshi.adapter(ProductItem::class.java, emptySet(), "product")

    /**
     * Caches the reflective constructor across reads; concurrent first reads may each look it up,
     * and the last write stores an equivalent object.
     */
    @Volatile
    private var constructorRef: Constructor<AvailableSubscriptionItem>? = null

    override fun fromJson(reader: JsonReader): AvailableSubscriptionItem {
        reader.beginObject()
        // Each cleared bit marks a property that was present in the JSON; set bits get the default value.
        var mask0 = -1
        // Each local stays null until its key is read, so an absent key leaves both its local null
        // and its mask bit set, while a key repeated in the JSON overwrites the earlier value.
        var productId: ProductId? = null
        var name: String? = null
        var bindingPeriodLength: Int? = null
        var creationNormalPrice: Double? = null
        var creationPrice: Double? = null
        var creationSponseredAmount: Double? = null
        var periodPrice: Double? = null
        var periodNormalPrice: Double? = null
        var periodLength: Int? = null
        var periodSponseredAmount: Double? = null
        var periodUnit: String? = null
        var proRataPrice: Double? = null
        var proRataSponsoredAmount: Double? = null
        var product: ProductItem? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    productId = nullableProductIdAdapter.fromJson(reader)
                    // Each branch's mask clears only the bit at that branch's index: 0xfffffffe
                    // clears bit 0 here, and branch 13 clears bit 13 with 0xffffdfff.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // Unlike every other property, an explicit JSON null for name throws the
                    // JsonDataException built by Util.unexpectedNull, while a missing name only
                    // leaves bit 1 set.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    bindingPeriodLength = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    creationNormalPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    creationPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    creationSponseredAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    periodPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    periodNormalPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    periodLength = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    periodSponseredAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    periodUnit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    proRataPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    proRataSponsoredAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    product = nullableProductItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        // endObject fails unless every member has been consumed, so the whole object is read
        // before anything is constructed.
        reader.endObject()
        // Kotlin's default-argument constructor takes the fourteen properties, then an Int mask,
        // then a marker; a set bit tells it to use that parameter's declared default instead of
        // the value passed in.
        val localConstructor: Constructor<AvailableSubscriptionItem> = this.constructorRef
                ?: AvailableSubscriptionItem::class.java.getDeclaredConstructor(
                        ProductId::class.java, String::class.java, Int::class.javaObjectType,
                        Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                        Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType,
                        Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
                        Double::class.javaObjectType, ProductItem::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // For example, JSON holding only name and periodPrice clears bits 1 and 6, giving mask0 =
        // 0xffffffbd, so those two values are used and every other parameter that declares a
        // default takes it; the trailing null fills the marker slot.
        return localConstructor.newInstance(
                productId,
                name,
                bindingPeriodLength,
                creationNormalPrice,
                creationPrice,
                creationSponseredAmount,
                periodPrice,
                periodNormalPrice,
                periodLength,
                periodSponseredAmount,
                periodUnit,
                proRataPrice,
                proRataSponsoredAmount,
                product,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: AvailableSubscriptionItem?) {
        // A null value is rejected rather than written as JSON null; nullSafe() returns an adapter
        // that handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        // The nullable adapters pass null to the writer, which drops the pending name unless
        // serializeNulls is enabled, so null properties can be missing from the output.
        nullableProductIdAdapter.toJson(writer, value.productId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("bindingPeriodLength")
        nullableIntAdapter.toJson(writer, value.bindingPeriodLength)
        writer.name("creationNormalPrice")
        nullableDoubleAdapter.toJson(writer, value.creationNormalPrice)
        writer.name("creationPrice")
        nullableDoubleAdapter.toJson(writer, value.creationPrice)
        writer.name("creationSponseredAmount")
        nullableDoubleAdapter.toJson(writer, value.creationSponseredAmount)
        writer.name("periodPrice")
        nullableDoubleAdapter.toJson(writer, value.periodPrice)
        writer.name("periodNormalPrice")
        nullableDoubleAdapter.toJson(writer, value.periodNormalPrice)
        writer.name("periodLength")
        nullableIntAdapter.toJson(writer, value.periodLength)
        writer.name("periodSponseredAmount")
        nullableDoubleAdapter.toJson(writer, value.periodSponseredAmount)
        writer.name("periodUnit")
        nullableStringAdapter.toJson(writer, value.periodUnit)
        writer.name("proRataPrice")
        nullableDoubleAdapter.toJson(writer, value.proRataPrice)
        writer.name("proRataSponsoredAmount")
        nullableDoubleAdapter.toJson(writer, value.proRataSponsoredAmount)
        writer.name("product")
        nullableProductItemAdapter.toJson(writer, value.product)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 47 is the exact length of the result: 21 characters of prefix, 25 for the
        // type name and one for the closing parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("AvailableSubscriptionItem").append(')')
        }
    }
}
