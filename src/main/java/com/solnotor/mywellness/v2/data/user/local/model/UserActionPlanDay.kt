/*
 * Adapts a date and its done count to the DayView.Day interface through getDate and getCount.
 */
package com.solnotor.mywellness.v2.data.user.local.model

import com.solnotor.mywellness.v2.features.shared.widget.DayView
import java.util.Date

data class UserActionPlanDay(
    private val date: Date,
    val doneCount: Int
) : DayView.Day {
    override fun getDate() = date

    override fun getCount() = doneCount
}
