/*
 * Counts the booked events per day across several facilities, for a window of days around today,
 * and delivers the counts through LiveData. The loading state is set at once, before the function
 * returns. The counting runs on the disk executor, which posts one success list when it finishes.
 */
package com.solnotor.mywellness.calendar.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.contextutil.addDays
import com.solnotor.mywellness.contextutil.formatToViewDateDefaults
import com.solnotor.mywellness.contextutil.getPartitionDate
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarDay
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import java.util.Calendar
import java.util.Date

fun CalendarEventRepository.getCalendarDays(
    facilityId: Array<String>,
    daysBack: Int = 3,
    daysAhead: Int = 14,
    eventTypes: Array<CalendarEvent.EventType> = arrayOf(CalendarEvent.EventType.Class)
): LiveData<Resource<List<CalendarDay>>> {

    // Setting value directly means this function must be called on the main thread.
    val result = MutableLiveData<Resource<List<CalendarDay>>>().apply {
        value = Resource.loading()
    }

    AppExecutors.instance.diskIO().execute {

        val days = ArrayList<CalendarDay>()

        val now = Calendar.getInstance()
        now.add(Calendar.DATE, daysBack * -1)
        val startDate = now.time
        val totalDays = daysBack + daysAhead

        //TODO Capire se utilizzare toBookableDate/fromBookableDate invece di partitionDate
        Log.i(
            "getCalendarDays",
            "startDate: ${startDate.formatToViewDateDefaults()}, totalsDays $totalDays"
        )

        // The range 0..totalDays includes both ends, so the defaults 3 and 14 give 18 days, from
        // three days ago through fourteen days ahead.
        for (i in 0..totalDays) {
            // Each day works on its own copy, so startDate stays the base for every offset i.
            val date = (startDate.clone() as Date).apply {
                addDays(i)
            }
            Log.d("getCalendarDays", date.formatToViewDateDefaults())

            // The counts of all facilities are summed as Long. For example, facilities with 2 and
            // 1 booked events give 3, and an empty facility array gives 0 for every day.
            val count = facilityId.map {
                getNumberCalendarEventBooked(it, date.getPartitionDate(), eventTypes).toLong()
            }.sum()

            days.add(CalendarDay(date, count.toInt()))
        }


        result.postValue(Resource.success(days))
    }

    return result
}
