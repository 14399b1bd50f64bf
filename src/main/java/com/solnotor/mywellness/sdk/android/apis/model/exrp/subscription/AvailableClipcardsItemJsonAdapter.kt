/*
 * Converts AvailableClipcardsItem to and from JSON objects with Moshi, passing each field to a
 * delegate adapter built once from the Moshi instance. fromJson reads the fields in any order into
 * local variables and records in an int mask which ones appeared. It then calls the class's
 * default-argument constructor through reflection, so properties missing from the JSON get their
 * declared defaults. toJson writes all nine properties in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductGroup
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

public class AvailableClipcardsItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AvailableClipcardsItem>() {
  /**
   * selectName returns the position of a matched name in this list, so this order must match the
   * branch numbers 0 to 8 and the bit each branch clears in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "name", "normalPrice",
      "price", "clips", "validPeriodLength", "validPeriodLengthUnit", "productGroups", "description")

  private val nullableProductIdAdapter: JsonAdapter<ProductId?> = moshi.adapter(ProductId::class.java,
      emptySet(), "productId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Boxed Double, and Integer below, so that a property can hold null instead of a primitive zero.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "normalPrice")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "clips")

  private val nullableListOfProductGroupAdapter: JsonAdapter<List<ProductGroup>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductGroup::class.java),
      emptySet(), "productGroups")

  /**
   * Caches the reflective constructor after the first fromJson; two threads may both look it up,
   * and either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<AvailableClipcardsItem>? = null

  override fun fromJson(reader: JsonReader): AvailableClipcardsItem {
    var productId: ProductId? = null
    var name: String? = null
    var normalPrice: Double? = null
    var price: Double? = null
    var clips: Int? = null
    var validPeriodLength: Int? = null
    var validPeriodLengthUnit: String? = null
    var productGroups: List<ProductGroup>? = null
    var description: String? = null
    // A cleared bit marks a property read from JSON; set bits let the constructor apply its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Each branch below clears one bit whose position equals its option index; a key that
      // appears twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          productId = nullableProductIdAdapter.fromJson(reader)
          // Example: if the JSON holds only name and price, bits 1 and 3 are cleared and mask0
          // ends as -11, so the other seven properties take their defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          normalPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          price = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          clips = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          validPeriodLength = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          validPeriodLengthUnit = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          productGroups = nullableListOfProductGroupAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown keys give -1 and are skipped together with their value, so extra fields do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The signature is the nine property types followed by the int mask and the marker type, which
    // is the shape of a Kotlin constructor that fills in default arguments.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<AvailableClipcardsItem> = this.constructorRef ?:
        AvailableClipcardsItem::class.java.getDeclaredConstructor(ProductId::class.java, String::class.java,
        Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, String::class.java, List::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the marker parameter; fields absent from the JSON are passed as
    // null, but their set mask bits make the constructor use the defaults.
    return localConstructor.newInstance(productId, name, normalPrice, price, clips, validPeriodLength,
        validPeriodLengthUnit, productGroups, description, mask0, null)
  }

  /**
   * Null properties are still handed to their adapters, so whether they appear as JSON null
   * depends on the writer's settings.
   */
  override fun toJson(writer: JsonWriter, value: AvailableClipcardsItem?) {
    if (value == null) {
      // A null item is rejected here; callers that need nullable output use the nullSafe wrapper.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    nullableProductIdAdapter.toJson(writer, value.productId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("normalPrice")
    nullableDoubleAdapter.toJson(writer, value.normalPrice)
    writer.name("price")
    nullableDoubleAdapter.toJson(writer, value.price)
    writer.name("clips")
    nullableIntAdapter.toJson(writer, value.clips)
    writer.name("validPeriodLength")
    nullableIntAdapter.toJson(writer, value.validPeriodLength)
    writer.name("validPeriodLengthUnit")
    nullableStringAdapter.toJson(writer, value.validPeriodLengthUnit)
    writer.name("productGroups")
    nullableListOfProductGroupAdapter.toJson(writer, value.productGroups)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  /**
   * The 44 only sets the builder's starting capacity.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AvailableClipcardsItem").append(')') }
}
