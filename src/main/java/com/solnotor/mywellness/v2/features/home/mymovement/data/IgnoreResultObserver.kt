package com.solnotor.mywellness.v2.features.home.mymovement.data

import androidx.lifecycle.Observer
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord

/**
 * Observes the live data without doing anything with the result.
 */
object IgnoreResultObserver : Observer<Resource<List<CalendarEventRecord>>> {

    /**
     * Attached only so the observed live data stays active and its load runs; the result is
     * intentionally ignored.
     */
    override fun onChanged(result: Resource<List<CalendarEventRecord>>) {
        //simply consume
    }

}
