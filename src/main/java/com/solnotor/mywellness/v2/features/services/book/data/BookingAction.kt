package com.solnotor.mywellness.v2.features.services.book.data

import androidx.annotation.StringRes
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * The time limits of a service booking; each description takes the limit as formatted text.
 */
enum class BookingAction(@StringRes val titleRes: Int, @StringRes val descriptionRes: Int) {
    Cancellation(R.string.service_booking_rules_cancellation_title, R.string.service_booking_rules_cancellation_description),
    Scheduling(R.string.service_booking_rules_scheduling_title, R.string.service_booking_rules_scheduling_description)
}
