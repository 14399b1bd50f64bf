/*
 * Turns a calendar sync result into the upcoming sections of the movement screen. The triple
 * holds, in order, the class, wellness and private results. For the class and private results, old
 * events are removed from the device calendar and new ones are added. A section is then built for
 * each kind that has new events, and the list is posted to the live data. On error, the message is
 * set as an error resource.
 */
package com.solnotor.mywellness.v2.features.home.mymovement.data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventSyncResult
import com.solnotor.mywellness.v2.utils.DeviceCalendarUtils

class CategoryCallback(private val liveData: MutableLiveData<Resource<List<MyMovementInterface.UpcomingSection>>>, private val context: Context) : ResourceObserver<Triple<CalendarEventSyncResult, CalendarEventSyncResult, CalendarEventSyncResult>>() {

    override fun onError(data: Triple<CalendarEventSyncResult, CalendarEventSyncResult, CalendarEventSyncResult>?, message: String) {
        liveData.setValue(Resource.error(message))
    }

    override fun onSuccess(data: Triple<CalendarEventSyncResult, CalendarEventSyncResult, CalendarEventSyncResult>) {

        val classResult = data.first
        val wellnessResult = data.second
        val privateResult = data.third

        val calendarHelper = DeviceCalendarUtils(context)


        // Only the class and private results are written to the device calendar. The wellness
        // result is used only in the section check below.
        for(old in classResult.old) {
            calendarHelper.removeCalendarEvent(old)
        }

        for(new in classResult.new) {
            calendarHelper.addCalendarEvent(new)
        }

        for(old in privateResult.old) {
            calendarHelper.removeCalendarEvent(old)
        }

        for(new in privateResult.new) {
            calendarHelper.addCalendarEvent(new)
        }

        val res = arrayListOf<MyMovementInterface.UpcomingSection>()

        // Class and wellness events share one section. Example: zero new classes and one new
        // wellness event still add "classes". If nothing is new, an empty list is posted as a
        // success.
        if (classResult.new.isNotEmpty() || wellnessResult.new.isNotEmpty()) {
            res.add(MyMovementInterface.UpcomingSection("classes", context.getString(R.string.common_classes)))
        }

        if (privateResult.new.isNotEmpty()) {
            res.add(MyMovementInterface.UpcomingSection("services", context.getString(R.string.common_services)))
        }


        // Unlike setValue, postValue may be called from any thread and delivers the value on the
        // main thread later.
        liveData.postValue(Resource.success(res))
    }

}
