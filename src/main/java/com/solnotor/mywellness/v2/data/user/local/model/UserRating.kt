package com.solnotor.mywellness.v2.data.user.local.model

import java.io.Serializable

/**
 * The ratings given on the rating screen, one [FeedbackRating.value] per topic.
 */
data class UserRating(
    val workout: Int,
    val results: Int,
    val classBooking: Int,
    val outdoorTracking: Int
) : Serializable
