/*
 * Sorts Category items by their name text; any argument that is not a Category throws on the cast.
 */
package com.solnotor.mywellness.vod.features.vod

import com.solnotor.mywellness.vod.data.local.model.Category
import java.util.Comparator

class ItemRankComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int =
            compareValues((a as Category).name, (b as Category).name)
}
