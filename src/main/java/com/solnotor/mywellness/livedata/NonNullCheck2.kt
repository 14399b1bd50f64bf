/*
 * Predicate that is true only when both of its arguments are non-null.
 */
package com.solnotor.mywellness.livedata

internal object NonNullCheck2 : (Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?): Boolean =
        p1 != null && p2 != null
}
