/*
 * Immutable pair of date and count, exposed to DayView through the Day interface getters.
 */
package com.solnotor.mywellness.v2.data.services.local.model

import com.solnotor.mywellness.v2.features.shared.widget.DayView
import java.util.Date

data class ServiceDay(private val  date: Date, private val count: Int) : DayView.Day {
    override fun getDate() = date
    override fun getCount() = count
}
