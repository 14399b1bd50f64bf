/*
 * Predicate that is true only when all three of its arguments are non-null.
 */
package com.solnotor.mywellness.livedata

internal object NonNullCheck3 : (Any?, Any?, Any?) -> Boolean {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Boolean =
        p1 != null && p2 != null && p3 != null
}
