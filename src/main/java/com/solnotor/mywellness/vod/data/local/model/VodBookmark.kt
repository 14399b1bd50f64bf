/*
 * Marks a video as bookmarked, identified only by its vodId.
 */
package com.solnotor.mywellness.vod.data.local.model

data class VodBookmark(val vodId: String)
