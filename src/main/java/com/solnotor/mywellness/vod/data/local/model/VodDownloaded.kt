/*
 * Describes one downloaded video with fixed descriptive fields. Its var fields status, fileSize,
 * currentFileSize and progress can change on the same instance, and the last three start at zero.
 */
package com.solnotor.mywellness.vod.data.local.model

import java.util.Date

data class VodDownloaded(
    val workId: String,
    val vodId: String,
    val categoryType: String,
    val trainerName: String,
    val duration: Int,
    val date: Date?,
    val music: String,
    val levelId: String,
    val levelName: String,
    val image: String,

    val url: String,
    val filePath: String,
    var status: Int,
    var fileSize: Long = 0,
    var currentFileSize: Long = 0,
    var progress: Int = 0
)
