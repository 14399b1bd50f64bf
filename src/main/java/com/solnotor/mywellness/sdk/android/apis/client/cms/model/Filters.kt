package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * The values a channel's VOD list can be filtered by.
 */
data class Filters(
    val categories: List<String> = emptyList(),
    val trainers: List<String> = emptyList(),
    val durations: List<Int> = emptyList(),
    val languages: List<String> = emptyList(),
)
