package com.solnotor.mywellness.sdk.android.apis.model.exrp.calendar

/**
 * Body of the EXRP calendar booking calls: the occurrence (partition date, yyyyMMdd), the chosen
 * station (null for none) and the user's token.
 */
data class BookInput(
    val partitionDate: Int,
    val station: String?,
    val token: String
)
