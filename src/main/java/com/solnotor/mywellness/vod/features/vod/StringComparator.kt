/*
 * Orders items as Strings in natural order; non-String items throw.
 */
package com.solnotor.mywellness.vod.features.vod

import java.util.Comparator

class StringComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(a as String, b as String)
}
