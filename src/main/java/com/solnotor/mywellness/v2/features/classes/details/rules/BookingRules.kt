/*
 * A fixed list of booking rules, each pairing a title string resource with a description string
 * resource; declaration order is the order values() returns.
 */
package com.solnotor.mywellness.v2.features.classes.details.rules

import androidx.annotation.StringRes
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * The rules that apply to booking a class, one row each on the booking rules screen.
 */
object BookingRules {
    enum class Rule(@StringRes val titleRes: Int, @StringRes val descriptionRes: Int) {
        BookingWindow(R.string.class_booking_rules_window_title, R.string.class_booking_rules_window_description),
        Cancellation(R.string.class_booking_rules_cancellation_title, R.string.class_booking_rules_cancellation_description),
        WaitingList(R.string.class_booking_rules_waiting_list_title, R.string.class_booking_rules_waiting_list_description),
        CheckIn(R.string.class_booking_rules_check_in_title, R.string.class_booking_rules_check_in_description),
        Penalty(R.string.class_booking_rules_penalty_title, R.string.class_booking_rules_penalty_description)
    }
}
