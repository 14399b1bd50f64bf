/*
 * Converts AggregatorModel to and from JSON with Moshi, delegating each property to one of four
 * child adapters built once in init. Reading matches names against a fixed option list and fills
 * local variables. It records in a bitmask which properties appeared, then calls the model's
 * synthetic default-argument constructor so absent properties take their Kotlin defaults. That
 * constructor is found by reflection on the first read and cached. Writing emits all eight names
 * in a fixed order and rejects a null model.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AggregatorModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<AggregatorModel>() {
  /**
   * The name order fixes the indices selectName returns, so it must stay in step with the when
   * branches and mask bits in fromJson.
   */
  private val options: JsonReader.Options

  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableIntAdapter: JsonAdapter<Int?>

  private val listOfStringAdapter: JsonAdapter<List<String>>

  private val nullableAggregatorFilterModelAdapter: JsonAdapter<AggregatorFilterModel?>

  /**
   * Volatile so a constructor cached by one thread is seen by others; two threads reading at once
   * may each look it up and store an equivalent one.
   */
  @Volatile
  private var constructorRef: Constructor<AggregatorModel>? = null

  init {
    val options = JsonReader.Options.of("id", "label", "contentType", "position",
        "sortList", "staticContentsId", "filters", "tags")

    this.options = options

    val emptySet = emptySet<Annotation>()

    // This adapter serves id, label and contentType, and the list adapter below serves sortList,
    // staticContentsId and tags.
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet, "id")

    this.nullableStringAdapter = nullableStringAdapter

    // javaObjectType gives the boxed Integer, so a JSON null maps to a null position.
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet, "position")

    this.nullableIntAdapter = nullableIntAdapter

    val type = Types.newParameterizedType(List::class.java, String::class.java)

    val listOfStringAdapter = moshi.adapter<List<String>>(type, emptySet, "sortList")

    this.listOfStringAdapter = listOfStringAdapter

    val nullableAggregatorFilterModelAdapter: JsonAdapter<AggregatorFilterModel?> = moshi.adapter(AggregatorFilterModel::class.java, emptySet, "filters")

    this.nullableAggregatorFilterModelAdapter = nullableAggregatorFilterModelAdapter
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AggregatorModel").append(')')
  }

  override fun fromJson(reader: JsonReader): AggregatorModel {
    var id: String? = null
    var label: String? = null
    var contentType: String? = null
    var position: Int? = null
    var sortList: List<String>? = null
    var staticContentsId: List<String>? = null
    var filters: AggregatorFilterModel? = null
    var tags: List<String>? = null

    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null still clears the bit, so label becomes null rather than its
          // default.
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          contentType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          sortList = listOfStringAdapter.fromJson(reader)
          // The list properties reject an explicit JSON null, but an absent key is allowed and
          // leaves its bit set so the default applies.
          if (sortList == null) {
            throw Util.unexpectedNull("sortList", "sortList", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          staticContentsId = listOfStringAdapter.fromJson(reader)
          if (staticContentsId == null) {
            throw Util.unexpectedNull("staticContentsId",
                "staticContentsId", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          filters = nullableAggregatorFilterModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          tags = listOfStringAdapter.fromJson(reader)
          if (tags == null) {
            throw Util.unexpectedNull("tags", "tags", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // The parameter types are the eight properties, a primitive int for the mask and the marker
    // class, matching the constructor Kotlin emits for default arguments.
    val localConstructor: Constructor<AggregatorModel> =
        this.constructorRef ?:
        AggregatorModel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType,
            List::class.java, List::class.java, AggregatorFilterModel::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
    // For {"id":"a","tags":[]}, mask0 ends as -1 with bits 0 and 7 cleared (0xffffff7e), so id and
    // tags come from JSON and the other six use defaults.
    return localConstructor.newInstance(
        id,
        label,
        contentType,
        position,
        sortList,
        staticContentsId,
        filters,
        tags,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Every property name is written even when its value is null; whether the null reaches the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, `value`: AggregatorModel?)
      {
    if (`value` == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")

    nullableStringAdapter.toJson(writer, `value`.id)

    writer.name("label")

    nullableStringAdapter.toJson(writer, `value`.label)

    writer.name("contentType")

    nullableStringAdapter.toJson(writer, `value`.contentType)

    writer.name("position")

    nullableIntAdapter.toJson(writer, `value`.position)

    writer.name("sortList")

    listOfStringAdapter.toJson(writer, `value`.sortList)

    writer.name("staticContentsId")

    listOfStringAdapter.toJson(writer, `value`.staticContentsId)

    writer.name("filters")

    nullableAggregatorFilterModelAdapter.toJson(writer, `value`.filters)

    writer.name("tags")

    listOfStringAdapter.toJson(writer, `value`.tags)

    writer.endObject()
  }
}
