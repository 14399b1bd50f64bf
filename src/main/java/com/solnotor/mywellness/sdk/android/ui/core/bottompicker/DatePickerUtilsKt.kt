/*
 * Two extension helpers that each work in one pass and keep no state between calls. The first
 * copies a SparseArray's non-null values into a new ArrayList. The second scans a date format
 * pattern and reports the order in which day, month and year first appear.
 */
package com.solnotor.mywellness.sdk.android.ui.core.bottompicker

import android.util.SparseArray
import java.util.ConcurrentModificationException

/**
 * Values are read by index, which in a SparseArray follows ascending key order. Null entries are
 * dropped, so the list can be shorter than size().
 */
fun <T> SparseArray<T>.asList(): ArrayList<T> {
    val arrayList = ArrayList<T>()
    val size = this.size()
    for (i in 0 until size) {
        // If the size differs from the one read before the loop, the array changed during the
        // copy, and the copy aborts with ConcurrentModificationException.
        if (size != this.size()) {
            throw ConcurrentModificationException()
        }
        this.keyAt(i)
        val value = this.valueAt(i)
        if (value != null) {
            arrayList.add(value)
        }
    }
    return arrayList
}

/**
 * The result holds 'd', 'M' and 'y' in order of first appearance, so "dd/MM/yyyy" gives d, M, y
 * and "MMM d, yyyy" gives M, d, y. A missing field leaves its trailing slot as the zero char.
 * Letters other than d, M, L, y, E, F, G, Q, Z and a throw, so "HH:mm" fails.
 */
fun String.getDatePatternFormatOrder(): CharArray {
    var dateFormatDone = false
    var monthFormatDone = false
    var yearFormatDone = false
    var firstItem = 0
    val result = CharArray(3)

    var i = 0
    while (i < this.length) {
        val ch = this[i]
        if (ch == 'd') {
            if (!dateFormatDone) {
                result[firstItem++] = 'd'
                dateFormatDone = true
            }
        } else if (ch == 'M' || ch == 'L') {
            if (!monthFormatDone) {
                result[firstItem++] = 'M'
                monthFormatDone = true
            }
        } else if (ch == 'y') {
            if (!yearFormatDone) {
                result[firstItem++] = 'y'
                yearFormatDone = true
            }
        } else if (!(ch == 'E' || ch == 'F' || ch == 'G' || ch == 'Q' || ch == 'Z' || ch == 'a')) {
            if ('a' <= ch && 'z' >= ch || 'A' <= ch && 'Z' >= ch) {
                throw IllegalArgumentException("Bad pattern character '$ch' in $this")
            } else if (ch == '\'') {
                // Skip an escaped quote or a quoted literal section
                if (i < this.length - 1 && this[i + 1] == '\'') {
                    ++i
                } else {
                    // This jumps to the closing quote, and the ++i below then steps past it.
                    // Letters inside the quoted literal are therefore never checked.
                    i = this.indexOf('\'', i + 1)
                    if (i == -1) {
                        throw IllegalArgumentException("Bad quoting in $this")
                    }
                }
            }
        }
        ++i
    }
    return result
}
