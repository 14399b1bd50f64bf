/*
 * Converts ContentBoxModel to and from a JSON object with eight named properties. The init block
 * builds the name table and the per-type adapters once. fromJson walks the object, stores each
 * recognised property in a local and records which ones appeared in a bit mask. It then builds the
 * model through a reflected constructor that takes that mask, so absent properties keep their
 * defaults. toJson writes the same eight names in the same fixed order, and the four delegate
 * adapters and the cached constructor are shared by every call.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentBoxModelJsonAdapter(moshi: Moshi) : JsonAdapter<ContentBoxModel>() {

     /**
      * Name order here fixes the indexes selectName returns, so case 0 is id through case 7 for
      * aggregators, and bit n of the mask belongs to index n; reordering the names means changing
      * the cases and the masks together.
      */
     private val options: JsonReader.Options
    
     /**
      * One nullable-string adapter serves id, channelId, title, subTitle and video, so any of
      * those may be JSON null.
      */
     private val nullableStringAdapter: JsonAdapter<String?>
    
     private val listOfImageItemAdapter: JsonAdapter<List<ImageItem>>
    
     private val listOfStringAdapter: JsonAdapter<List<String>>
    
     private val listOfAggregatorModelAdapter: JsonAdapter<List<AggregatorModel>>

     @Volatile
     private var constructorRef: Constructor<ContentBoxModel>? = null

    init {
        options = JsonReader.Options.of("id", 
            "channelId", "title", "subTitle", 
            "image", "video", "tags", 
            "aggregators")

        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
        listOfImageItemAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ImageItem::class.java), emptySet(), "image")
        listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")
        listOfAggregatorModelAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, AggregatorModel::class.java), emptySet(), "aggregators")
    }

    override fun fromJson(reader: JsonReader): ContentBoxModel {
        reader.beginObject()
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults.
        var mask0 = -1
        // Worked example: a body holding only id and tags clears bits 0 and 6, leaving mask0 as
        // 0xFFFFFFBE, so the constructor takes defaults for the other six.
        var id: String? = null
        var channelId: String? = null
        var title: String? = null
        var subTitle: String? = null
        var image: List<ImageItem>? = null
        var video: String? = null
        var tags: List<String>? = null
        var aggregators: List<AggregatorModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated name overwrites the earlier value; its bit is already cleared, so
                    // clearing it again changes nothing.
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    channelId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    subTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // The lists may be absent but not JSON null: an explicit null throws here,
                    // unlike the string properties.
                    image = listOfImageItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    video = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    tags = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    aggregators = listOfAggregatorModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("aggregators", "aggregators", reader)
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
        // The parameter types must match the model's eight properties in order, followed by the
        // int mask and the marker type; the trailing null passed for the marker only satisfies
        // that signature.
        val localConstructor: Constructor<ContentBoxModel> = this.constructorRef
            ?: ContentBoxModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, List::class.java, String::class.java, List::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(id, channelId, title, subTitle, image, video, tags, aggregators,
            mask0, null)
    }

    /**
     * Every property name is emitted in the same order as the options table; a null string goes
     * through the nullable adapter, and whether that name then appears in the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ContentBoxModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value.channelId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, value.subTitle)
        writer.name("image")
        listOfImageItemAdapter.toJson(writer, value.image)
        writer.name("video")
        nullableStringAdapter.toJson(writer, value.video)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value.tags)
        writer.name("aggregators")
        listOfAggregatorModelAdapter.toJson(writer, value.aggregators)
        writer.endObject()
    }

    /**
     * Capacity 37 is exactly the length of GeneratedJsonAdapter(ContentBoxModel): 21 plus 15 plus
     * 1 characters.
     */
    override fun toString(): String {
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("ContentBoxModel")
            .append(')').toString()
    }
}
