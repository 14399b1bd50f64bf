/*
 * Orders Category items by name read as an integer, with unparsable names counted as 0, so "x"
 * ties with "0".
 */
package com.solnotor.mywellness.vod.features.vod

import com.solnotor.mywellness.vod.data.local.model.Category
import java.util.Comparator

class NullableItemRankComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
            compareValues((a as Category).name.toIntOrNull() ?: 0, (b as Category).name.toIntOrNull() ?: 0)
}
