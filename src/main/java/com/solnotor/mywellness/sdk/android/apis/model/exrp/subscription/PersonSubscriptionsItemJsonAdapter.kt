/*
 * Converts PersonSubscriptionsItem to and from a JSON object using Moshi, mapping fourteen named
 * keys onto the class's fields. When reading, it matches each key against a fixed option table and
 * hands the value to one of three child adapters. It also records in a bitmask which keys
 * appeared. The values and the mask then go to the class's Kotlin default-arguments constructor,
 * which is found once by reflection and cached. When writing, it emits all fourteen keys in the
 * same order through the same child adapters.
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

class PersonSubscriptionsItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonSubscriptionsItem>() {
  /**
   * Order matters here: selectName returns the index of the matched name, so each index must line
   * up with its branch in fromJson and with the bit that branch clears in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionId", "product",
      "bindingEndDate", "startDate", "endDate", "billedUntilDate", "personId", "paymentAgreementKey",
      "changeRestrictionEnabled", "freeDays", "price", "state", "subState", "windowOfOpportunity")

  /**
   * This one adapter also reads and writes personId and paymentAgreementKey, since all three
   * fields are ProductId.
   */
  private val nullableProductIdAdapter: JsonAdapter<ProductId?> =
      moshi.adapter(ProductId::class.java, emptySet(), "subscriptionId")

  private val nullableProductItemAdapter: JsonAdapter<ProductItem?> =
      moshi.adapter(ProductItem::class.java, emptySet(), "product")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bindingEndDate")

  /**
   * Holds the reflective constructor after the first decode so later calls skip the lookup.
   * Volatile makes a stored value visible to other threads; if two threads race on the first call,
   * each looks up an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PersonSubscriptionsItem>? =
      null

  override fun fromJson(reader: JsonReader): PersonSubscriptionsItem {
    var subscriptionId: ProductId? = null
    var product: ProductItem? = null
    var bindingEndDate: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var billedUntilDate: String? = null
    var personId: ProductId? = null
    var paymentAgreementKey: ProductId? = null
    var changeRestrictionEnabled: String? = null
    var freeDays: String? = null
    var price: String? = null
    var state: String? = null
    var subState: String? = null
    var windowOfOpportunity: String? = null
    // Bit i stays set while the key at options index i is absent, and each set bit tells the
    // constructor to use that parameter's default. For example, if only subscriptionId and price
    // arrive, bits 0 and 10 clear and mask0 ends as 0xfffffbfe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subscriptionId = nullableProductIdAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit JSON null replaces
          // the default instead of being swapped for it.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          product = nullableProductItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          bindingEndDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          startDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          endDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          billedUntilDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          personId = nullableProductIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          paymentAgreementKey = nullableProductIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          changeRestrictionEnabled = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          freeDays = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          price = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          state = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          subState = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          windowOfOpportunity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list is the fourteen field types followed by the Int mask and the marker type,
    // which is the shape Kotlin gives the constructor that fills in default arguments. If no
    // constructor matches, getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<PersonSubscriptionsItem> = constructorRef ?:
        PersonSubscriptionsItem::class.java.getDeclaredConstructor(ProductId::class.java,
        ProductItem::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, ProductId::class.java, ProductId::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    // Arguments follow the constructor's declaration order, and the trailing null fills the marker
    // slot, which carries no value.
    return localConstructor.newInstance(subscriptionId, product, bindingEndDate, startDate, endDate,
        billedUntilDate, personId, paymentAgreementKey, changeRestrictionEnabled, freeDays, price,
        state, subState, windowOfOpportunity, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: PersonSubscriptionsItem?) {
    // A null value cannot be written here; callers that need null output must wrap the adapter
    // with nullSafe(), which handles null before this method runs.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its field is null; whether a null name/value pair actually
    // appears depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("subscriptionId")
    nullableProductIdAdapter.toJson(writer, value.subscriptionId)
    writer.name("product")
    nullableProductItemAdapter.toJson(writer, value.product)
    writer.name("bindingEndDate")
    nullableStringAdapter.toJson(writer, value.bindingEndDate)
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, value.startDate)
    writer.name("endDate")
    nullableStringAdapter.toJson(writer, value.endDate)
    writer.name("billedUntilDate")
    nullableStringAdapter.toJson(writer, value.billedUntilDate)
    writer.name("personId")
    nullableProductIdAdapter.toJson(writer, value.personId)
    writer.name("paymentAgreementKey")
    nullableProductIdAdapter.toJson(writer, value.paymentAgreementKey)
    writer.name("changeRestrictionEnabled")
    nullableStringAdapter.toJson(writer, value.changeRestrictionEnabled)
    writer.name("freeDays")
    nullableStringAdapter.toJson(writer, value.freeDays)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value.price)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value.state)
    writer.name("subState")
    nullableStringAdapter.toJson(writer, value.subState)
    writer.name("windowOfOpportunity")
    nullableStringAdapter.toJson(writer, value.windowOfOpportunity)
    writer.endObject()
  }

  /**
   * The 45 is only the StringBuilder's starting capacity, and the returned text is the same for
   * every instance.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PersonSubscriptionsItem").append(')') }
}
