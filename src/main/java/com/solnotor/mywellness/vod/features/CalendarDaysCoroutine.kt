/*
 * Builds a seven-day strip starting today for a LiveData builder: it emits a loading resource,
 * then a success resource with one CalendarDay per day and a count of zero.
 */
package com.solnotor.mywellness.vod.features

import androidx.lifecycle.LiveDataScope
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarDay
import com.solnotor.mywellness.v2.features.shared.widget.DayView
import java.util.Calendar

internal class CalendarDaysCoroutine : suspend (LiveDataScope<Resource<List<DayView.Day>>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Resource<List<DayView.Day>>>) {
        scope.emit(Resource.loading())
        val days = mutableListOf<DayView.Day>()
        val c = Calendar.getInstance()
        for (i in 0..6) {
            days.add(CalendarDay(c.time, 0))
            // Adding to DAY_OF_MONTH rolls over month and year ends.
            c.add(Calendar.DAY_OF_MONTH, 1)
        }
        scope.emit(Resource.success(days.toList()))
    }
}
