/*
 * Models a biometric category as a name, a DescriptorCategory type and a picture URL. It can be
 * built directly or from a Category. typeIndex gives each type a fixed position. Equality and
 * hashing use all three fields.
 */
package com.solnotor.mywellness.myprogress.data.local.mapping

import com.solnotor.mywellness.biometrics.Category
import com.solnotor.mywellness.biometrics.DescriptorCategory

class BiometricCategory(val name: String, val type: DescriptorCategory, val pictureUrl: String) {
    /**
     * category.id must exactly match the name of a DescriptorCategory constant, because valueOf
     * looks the constant up by name.
     */
    constructor(category: Category) : this(name = category.name, type = DescriptorCategory.valueOf(category.id), pictureUrl = category.pictureUrl)

    /**
     * Maps the five listed types to 0 through 4 and any other type to 5. For example, Performance
     * gives 2 and an unlisted type gives 5.
     */
    fun typeIndex(): Int {
        return when (type) {
            DescriptorCategory.BodyComposition -> 0
            DescriptorCategory.Anthropometric -> 1
            DescriptorCategory.Performance -> 2
            DescriptorCategory.Cardiovascular -> 3
            DescriptorCategory.Clinical -> 4
            else -> 5
        }
    }

    override fun toString(): String {
        return "BiometricCategory(name='$name', type=$type)"
    }

    /**
     * Two categories are equal only when name, type and pictureUrl all match, and hashCode
     * combines the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is BiometricCategory) {
            return false
        }

        if (name != other.name) {
            return false
        }
        if (type != other.type) {
            return false
        }
        return pictureUrl == other.pictureUrl
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + pictureUrl.hashCode()
        return result
    }
}
