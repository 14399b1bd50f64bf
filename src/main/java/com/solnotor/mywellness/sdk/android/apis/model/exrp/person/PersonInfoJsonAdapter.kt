/*
 * Converts between JSON objects and PersonInfo by matching thirteen fixed field names. On read,
 * each recognised value goes into a local variable and clears one bit in an int mask. The mask
 * then goes to PersonInfo's Kotlin default-argument constructor, so fields absent from the JSON
 * keep their declared defaults. The constructor is looked up by reflection once and cached for
 * later reads. On write, every field is emitted in the same fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PersonInfo>() {
  /**
   * The position of each name here is the index selectName returns, the when branch that handles
   * it and the mask bit it clears, so reordering this list breaks reading.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("firstName", "lastName", "male", "birthday", "email", "allowEmail",
      "wishToReceiveThirdPartyOffers", "wishToReceiveEmailNewsLetters", "centerId", "personType",
      "address", "status", "personId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allowEmail")

  private val nullablePersonTypesAdapter: JsonAdapter<PersonTypes?> =
      moshi.adapter(PersonTypes::class.java, emptySet(), "personType")

  private val nullablePersonAddressInfoAdapter: JsonAdapter<PersonAddressInfo?> =
      moshi.adapter(PersonAddressInfo::class.java, emptySet(), "address")

  private val nullablePersonIdAdapter: JsonAdapter<PersonId?> =
      moshi.adapter(PersonId::class.java, emptySet(), "personId")

  @Volatile
  private var constructorRef: Constructor<PersonInfo>? = null

  override fun fromJson(reader: JsonReader): PersonInfo? {
    var firstName: String? = null
    var lastName: String? = null
    var male: String? = null
    var birthday: String? = null
    var email: String? = null
    var allowEmail: Boolean? = null
    var wishToReceiveThirdPartyOffers: Boolean? = null
    var wishToReceiveEmailNewsLetters: Boolean? = null
    var centerId: String? = null
    var personType: PersonTypes? = null
    var address: PersonAddressInfo? = null
    var status: String? = null
    var personId: PersonId? = null
    // All bits start set, meaning every parameter uses its default; bit i is cleared once option i
    // is read. Only 13 of the 32 bits are used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names give -1 and are skipped. A repeated name overwrites the earlier value and
      // clears the same bit again, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          // A JSON null still clears the bit, so an explicit null overrides the constructor
          // default, while an absent key keeps it.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          male = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          birthday = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          allowEmail = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          wishToReceiveThirdPartyOffers = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          wishToReceiveEmailNewsLetters = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          centerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          personType = nullablePersonTypesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          address = nullablePersonAddressInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          personId = nullablePersonIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list is the 13 field types plus the int mask and the marker type, matching the
    // synthetic constructor Kotlin emits for default arguments.
    val localConstructor: Constructor<PersonInfo> = this.constructorRef ?:
        PersonInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        String::class.java, PersonTypes::class.java, PersonAddressInfo::class.java, String::class.java,
        PersonId::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Example: JSON holding only "email" leaves mask0 as -1 with bit 4 cleared (0xffffffef), so
    // only email is taken from the arguments and the other twelve use their defaults. The trailing
    // null fills the marker slot.
    return localConstructor.newInstance(firstName, lastName, male, birthday, email, allowEmail,
        wishToReceiveThirdPartyOffers, wishToReceiveEmailNewsLetters, centerId, personType, address,
        status, personId, mask0, null)
  }

  /**
   * Writing a null PersonInfo is refused here, so callers needing null output must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: PersonInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All thirteen names are always written. For null values, the writer's serializeNulls setting
    // decides whether the name and a null appear or the pair is dropped.
    writer.beginObject()
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("male")
    nullableStringAdapter.toJson(writer, value.male)
    writer.name("birthday")
    nullableStringAdapter.toJson(writer, value.birthday)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("allowEmail")
    nullableBooleanAdapter.toJson(writer, value.allowEmail)
    writer.name("wishToReceiveThirdPartyOffers")
    nullableBooleanAdapter.toJson(writer, value.wishToReceiveThirdPartyOffers)
    writer.name("wishToReceiveEmailNewsLetters")
    nullableBooleanAdapter.toJson(writer, value.wishToReceiveEmailNewsLetters)
    writer.name("centerId")
    nullableStringAdapter.toJson(writer, value.centerId)
    writer.name("personType")
    nullablePersonTypesAdapter.toJson(writer, value.personType)
    writer.name("address")
    nullablePersonAddressInfoAdapter.toJson(writer, value.address)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("personId")
    nullablePersonIdAdapter.toJson(writer, value.personId)
    writer.endObject()
  }

  /**
   * Builds a fixed label naming PersonInfo, used when the adapter is printed.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("PersonInfo").append(')')
  }
}
