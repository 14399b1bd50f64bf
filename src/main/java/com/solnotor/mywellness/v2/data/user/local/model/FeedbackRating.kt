/*
 * Three ordered ratings whose value runs from 1 for negative to 3 for positive.
 */
package com.solnotor.mywellness.v2.data.user.local.model

/**
 * A user's rating of one part of the app; value is what the rating screen stores and sends with a
 * feedback.
 */
enum class FeedbackRating(val value: Int) {
    Negative(1),
    Neutral(2),
    Positive(3)
}
