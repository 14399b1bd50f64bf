/*
 * Builds a one-month calendar with no remote call: it returns LiveData that is loading at once,
 * and the day list is later posted from the disk IO executor.
 */
package com.solnotor.mywellness.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.contextutil.addDays
import com.solnotor.mywellness.v2.data.services.local.model.ServiceDay
import java.util.Calendar
import java.util.Date

// Builds the 30 days starting from today, each with no availability yet
fun ServiceRepository.getServiceDays(): LiveData<Resource<List<ServiceDay>>> {
    val data = MutableLiveData<Resource<List<ServiceDay>>>()
    // setValue must run on the main thread, so callers have to invoke this from there.
    data.value = Resource.loading()

    AppExecutors.diskIO().execute {
        val services = arrayListOf<ServiceDay>()
        // The time is read once, so all 30 entries share today's time of day.
        val currentTime: Date = Calendar.getInstance().time

        // 0..29 is inclusive: offset 0 is today and offset 29 is the last day, 30 entries in all.
        for (i in 0..29) {
            // Each day gets its own copy of the start time, so the offset applies to that copy
            // only.
            val date = currentTime.clone() as Date
            date.addDays(i)
            services.add(
                ServiceDay(
                    date = date,
                    count = 0
                )
            )
        }
        // postValue is needed because this runs on a background thread.
        data.postValue(Resource.success(services))
    }

    return data
}
