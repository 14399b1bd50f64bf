/*
 * Describes an image by format, base URL and a list of resolution entries. It picks a full URL
 * either by matching a resolution label case-insensitively or by comparing widths parsed from the
 * labels. With one entry every width-based getter returns that entry, and with none they return an
 * empty string.
 */
package com.solnotor.mywellness.vod.data.local.model

import java.util.Locale

data class Image(
    var format: String,
    var baseUrl: String,
    var resolutions: List<Resolution>
) {
    /**
     * This returns null when no label matches.
     */
    fun getUrlByResolution(res: String): String? =
        resolutions.firstOrNull { it.resolution.lowercase(Locale.getDefault()) == res.lowercase(Locale.getDefault()) }?.fullUrl

    val largestUrl: String
        get() {
            return if (resolutions.size == 1) {
                resolutions.last().fullUrl
            } else {
                // Labels without a parseable width count as width 0.
                resolutions.maxByOrNull { it.width }?.fullUrl ?: ""
            }
        }

    val smallestUrl: String
        get() {
            return if (resolutions.size == 1) {
                resolutions.last().fullUrl
            } else {
                resolutions.minByOrNull { it.width }?.fullUrl ?: ""
            }
        }

    // Middle entry among the resolutions strictly between the smallest and the largest width
    val mediumUrl: String
        get() {
            return if (resolutions.size == 1) {
                return resolutions.last().fullUrl
            } else {
                val orderByWidth = resolutions.sortedBy { it.width }
                val smallest = orderByWidth.firstOrNull()?.width ?: return ""
                val largestAfter = orderByWidth.last().width
                // This keeps only widths strictly between the smallest and largest. For example,
                // widths 320, 640, 1280 and 1920 leave 640 and 1280.
                with(orderByWidth.filter { smallest + 1 <= it.width && largestAfter > it.width }) {
                    when {
                        // Falls back to the largest when only two distinct widths exist; an empty
                        // list has already returned "".
                        this.isEmpty() -> largestUrl
                        this.size == 1 -> first().fullUrl
                        // For an even count this takes the upper middle entry, so 640 and 1280
                        // give 1280.
                        this.size % 2 == 0 -> this[this.size / 2].fullUrl
                        else -> this[(this.size - 1) / 2].fullUrl
                    }
                }
            }
        }
}
