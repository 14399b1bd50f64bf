/*
 * Starts the class rating screen for the facility held in FacilityState and the class named by the
 * callback. The screen is started from the callback's activity, so the answer comes back to that
 * activity's onActivityResult.
 */
package com.solnotor.mywellness.results.features.activity.classes

import android.view.View
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.v2.features.classes.rating.ClassRatingActivity

/**
 * Opens the class rating screen for the class of [callback]: its classId is the calendar event and
 * its classCount the event's partition date. The result screen hears the answer under
 * [ExerciseResultActivity.REQUEST_CLASS_RATING].
 */
class ClassRatingClickListener(private val callback: ClassRatingCallback) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = callback.activity
        // This request code must match the one ExerciseResultActivity checks, or a sent rating
        // will not hide the button.
        activity.startActivityForResult(
            ClassRatingActivity.newIntent(activity, FacilityState.facilityId, callback.classId, callback.classCount, false, false),
            ExerciseResultActivity.REQUEST_CLASS_RATING
        )
    }
}
