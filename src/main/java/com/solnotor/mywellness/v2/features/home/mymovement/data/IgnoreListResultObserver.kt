/*
 * A single shared observer that accepts resources of calendar event lists and discards them. It
 * serves callers that must attach an observer but need no result.
 */
package com.solnotor.mywellness.v2.features.home.mymovement.data

import androidx.lifecycle.Observer
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord

object IgnoreListResultObserver: Observer<Resource<List<CalendarEventRecord>>> {
    override fun onChanged(resources: Resource<List<CalendarEventRecord>>) {
        //simply consume
    }
}
