/*
 * Converts UserInfo objects to and from JSON objects with fifteen named properties, all of them
 * nullable. fromJson matches each property name by its index in options and reads the value
 * through one of three shared delegate adapters. It records in a bitmask which properties
 * appeared, then builds the object through UserInfo's default-arguments constructor, found by
 * reflection and cached after first use. Unknown names are skipped along with their values. toJson
 * writes all fifteen names in a fixed order and passes each value, null or not, to the same
 * delegates.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.application

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {

    /**
     * selectName returns a name's position in this list, so the order must match the branches in
     * fromJson; for example, "weight" yields 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "firstName", "lastName", "email", "countryId", "gender", "weight", "promoCode",
        "phoneNumber", "clubExternalId", "userId", "dateOfBirth", "languageId", "claims",
        "source", "sourceUserId"
    )

    /**
     * Created once per adapter and shared by the thirteen String properties; the name argument
     * only labels the delegate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")
    /**
     * javaObjectType asks for boxed Double, so a JSON null can be held as a Kotlin null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "weight")
    private val nullableUserClaimsAdapter: JsonAdapter<UserClaims?> = moshi.adapter(UserClaims::class.java, emptySet(), "claims")

    /**
     * Volatile so that other threads see the cached constructor; if two threads race, both look it
     * up and each stores an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

    override fun fromJson(reader: JsonReader): UserInfo {
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var countryId: String? = null
        var gender: String? = null
        var weight: Double? = null
        var promoCode: String? = null
        var phoneNumber: String? = null
        var clubExternalId: String? = null
        var userId: String? = null
        var dateOfBirth: String? = null
        var languageId: String? = null
        var claims: UserClaims? = null
        var source: String? = null
        var sourceUserId: String? = null
        // A cleared bit marks a property read from the JSON; set bits make the constructor use its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch n clears bit n. An explicit JSON null also clears it, so the property becomes
            // null rather than its default. For example, reading only firstName (0xfffffffe) and
            // weight (0xffffffdf) from -1 leaves 0xffffffde. Unknown names give -1 and are skipped
            // with their value.
            when (reader.selectName(options)) {
                0 -> { firstName = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffffe.toInt()
                }

                1 -> { lastName = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffffd.toInt()
                }

                2 -> { email = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffffb.toInt()
                }

                3 -> { countryId = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffff7.toInt()
                }

                4 -> { gender = nullableStringAdapter.fromJson(reader); mask = mask and 0xffffffef.toInt()
                }

                5 -> { weight = nullableDoubleAdapter.fromJson(reader); mask = mask and 0xffffffdf.toInt()
                }

                6 -> { promoCode = nullableStringAdapter.fromJson(reader); mask = mask and 0xffffffbf.toInt()
                }

                7 -> { phoneNumber = nullableStringAdapter.fromJson(reader); mask = mask and 0xffffff7f.toInt()
                }

                8 -> { clubExternalId = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffeff.toInt()
                }

                9 -> { userId = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffdff.toInt()
                }

                10 -> { dateOfBirth = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffbff.toInt()
                }

                11 -> { languageId = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffff7ff.toInt()
                }

                12 -> { claims = nullableUserClaimsAdapter.fromJson(reader); mask = mask and 0xffffefff.toInt()
                }

                13 -> { source = nullableStringAdapter.fromJson(reader); mask = mask and 0xffffdfff.toInt()
                }

                14 -> { sourceUserId = nullableStringAdapter.fromJson(reader); mask = mask and 0xffffbfff.toInt()
                }

                -1 -> { reader.skipName(); reader.skipValue()
                }
            }
        }
        // Fails if the object has unread content, so the loop above must consume every value,
        // including skipped ones.
        reader.endObject()

        // The parameter list is the fifteen property types, then an Int mask, then the marker
        // type, in the constructor's declared order; any change to UserInfo's properties must be
        // mirrored here and in newInstance.
        val constructor = constructorRef ?: UserInfo::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Double::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            UserClaims::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Each bit still set tells the constructor to use that position's declared default instead
        // of the passed null; the trailing null fills the marker slot.
        return constructor.newInstance(
            firstName, lastName, email, countryId, gender, weight, promoCode, phoneNumber,
            clubExternalId, userId, dateOfBirth, languageId, claims, source, sourceUserId,
            mask, null
        )
    }

    /**
     * A null top-level value is rejected; callers that need null support must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UserInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All names are written even when a value is null, leaving null handling to the delegates
        // and the writer.
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("countryId")
        nullableStringAdapter.toJson(writer, value.countryId)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.name("weight")
        nullableDoubleAdapter.toJson(writer, value.weight)
        writer.name("promoCode")
        nullableStringAdapter.toJson(writer, value.promoCode)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("clubExternalId")
        nullableStringAdapter.toJson(writer, value.clubExternalId)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("dateOfBirth")
        nullableStringAdapter.toJson(writer, value.dateOfBirth)
        writer.name("languageId")
        nullableStringAdapter.toJson(writer, value.languageId)
        writer.name("claims")
        nullableUserClaimsAdapter.toJson(writer, value.claims)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("sourceUserId")
        nullableStringAdapter.toJson(writer, value.sourceUserId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserInfo)"
}
