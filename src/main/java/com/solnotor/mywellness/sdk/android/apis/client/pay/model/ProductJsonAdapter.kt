/*
 * Converts Product values to and from JSON objects with Moshi, using one child adapter per
 * property type. Reading puts each recognised key into a local variable and records in an int bit
 * mask which keys were present. It then calls Product's mask-taking constructor, looked up once by
 * reflection and cached, so missing properties take their declared defaults. Writing emits all
 * eight keys in a fixed order.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {
    /**
     * Key order fixes the indices that selectName returns, so each index here must match its
     * branch in fromJson and its bit in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "facilityId", "name", "description", "images", "actions", "price", "permissions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")
    private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java, emptySet(), "price")
    private val listOfPermissionAdapter: JsonAdapter<List<Permission>> = moshi.adapter(Types.newParameterizedType(List::class.java, Permission::class.java), emptySet(), "permissions")

    /**
     * Cached reflective constructor. Concurrent first calls may each look it up and store it,
     * which is harmless because both lookups use the same signature.
     */
    @Volatile
    private var constructorRef: Constructor<Product>? = null

    override fun fromJson(reader: JsonReader): Product {
        var id: String? = null
        var facilityId: String? = null
        var name: String? = null
        var description: String? = null
        var images: List<String>? = null
        var actions: List<String>? = null
        var price: Price? = null
        var permissions: List<Permission>? = null

        // All bits start set, meaning absent, and reading the key at index i clears bit i. For
        // JSON holding only id and name, bits 0 and 2 are cleared, giving 0xFFFFFFFA, and the
        // constructor applies defaults for the other six.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit JSON null for a non-null property throws here rather than falling
                // back to the default.
                0 -> { id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader); mask0 = mask0 and 0xFFFFFFFE.toInt() }
                1 -> { facilityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facilityId", "facilityId", reader); mask0 = mask0 and 0xFFFFFFFD.toInt() }
                2 -> { name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader); mask0 = mask0 and 0xFFFFFFFB.toInt() }
                3 -> { description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader); mask0 = mask0 and 0xFFFFFFF7.toInt() }
                4 -> { images = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader); mask0 = mask0 and 0xFFFFFFEF.toInt() }
                5 -> { actions = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions", reader); mask0 = mask0 and 0xFFFFFFDF.toInt() }
                // Only price accepts null. Its bit is still cleared, so an explicit null is passed
                // to the constructor instead of the default.
                6 -> { price = nullablePriceAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFBF.toInt() }
                7 -> { permissions = listOfPermissionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permissions", "permissions", reader); mask0 = mask0 and 0xFFFFFF7F.toInt() }
            }
        }
        reader.endObject()

        // The signature lists the eight properties, then the int mask, then the marker type that
        // the mask-taking constructor expects; the final null argument below fills the marker
        // slot.
        @Suppress("DEPRECATION") val constructor = constructorRef ?: Product::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            List::class.java,
            Price::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // Every property has a default; absent ones are signalled through mask0.
        return constructor.newInstance(
            id,
            facilityId,
            name,
            description,
            images,
            actions,
            price,
            permissions,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: Product?) {
        // Null input is rejected, so callers that need to write null must wrap this adapter.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("facilityId"); stringAdapter.toJson(writer, value.facilityId)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("description"); stringAdapter.toJson(writer, value.description)
        writer.name("images"); listOfStringAdapter.toJson(writer, value.images)
        writer.name("actions"); listOfStringAdapter.toJson(writer, value.actions)
        writer.name("price"); nullablePriceAdapter.toJson(writer, value.price)
        writer.name("permissions"); listOfPermissionAdapter.toJson(writer, value.permissions)
        writer.endObject()
    }

    /**
     * A capacity of 29 equals the length of the resulting string.
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("Product").append(')') }
}
