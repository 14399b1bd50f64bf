/*
 * Holds category-type and trainer string lists for an Aggregator's filters.
 */
package com.solnotor.mywellness.vod.data.local.model

/**
 * Both properties are private, yet they still count in equals, hashCode and toString.
 */
data class AggregatorFilter(
    private var categoryTypes: List<String>,
    private var trainers: List<String>,
)
