/*
 * Opens screens that live in on-demand feature modules. Each extension function reads the module
 * name from string resources and packs its arguments into a Bundle under the keys the target
 * screen reads. It then passes the module name, the target activity's fully qualified class name
 * and the extras to DynamicFeatureDialog and calls show(). The dialog installs the module if it is
 * missing before starting the activity, so callers never build an Intent themselves. Functions
 * without arguments pass no Bundle, so the dialog falls back to Bundle.EMPTY.
 */
package com.solnotor.mywellness.v2.features.shared.common

import android.app.Activity
import android.os.Bundle
import com.solnotor.mywellness.southpacifichealthclub.R
import java.util.Date

fun Activity.openBiometricActivity(id: String, name: String) {
    // The module name must match the split name that the install manager reports, because the
    // dialog checks installedModules against it before launching.
    val moduleName = getString(R.string.module_myprogress)
    val extras = Bundle().apply {
        putString("extra_biometric_id", id)
        putString("extra_biometric_name", name)
    }

    DynamicFeatureDialog(
        this,
        moduleName,
        "com.solnotor.mywellness.myprogress.features.measures.biometric.BiometricActivity",
        extras
    ).show()
}

fun Activity.openExerciseResultActivity(id: String, date: Date) {
    val moduleName = getString(R.string.module_results)
    val extras = Bundle().apply {
        putString("id", id)
        // The Date is sent as its epoch milliseconds, because a Bundle holds a Long but not a
        // Date.
        putLong("date", date.time)
    }

    DynamicFeatureDialog(
        this,
        moduleName,
        "com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity",
        extras
    ).show()
}

fun Activity.openLifestyleResultActivity(id: String, date: Date) {
    val moduleName = getString(R.string.module_results)
    val extras = Bundle().apply {
        putString("id", id)
        putLong("date", date.time)
    }

    DynamicFeatureDialog(
        this,
        moduleName,
        "com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity",
        extras
    ).show()
}

fun Activity.openMeasurementsActivity() {
    val moduleName = getString(R.string.module_myprogress)

    DynamicFeatureDialog(
        this,
        moduleName,
        "com.solnotor.mywellness.myprogress.features.measures.measurements.MeasurementsActivity"
    ).show()
}

fun Activity.openMeasuresActivity() {
    val moduleName = getString(R.string.module_myprogress)

    DynamicFeatureDialog(
        this,
        moduleName,
        "com.solnotor.mywellness.myprogress.features.MeasuresActivity"
    ).show()
}

fun Activity.openMeetingActivity(
    meetId: String,
    meetName: String,
    staffId: String,
    duration: Long,
    eventId: String,
    partitionDate: Int
) {
    val moduleName = getString(R.string.module_meet)
    val extras = Bundle().apply {
        putString("MEETING_ID", meetId)
        putString("MEETING_NAME", meetName)
        // the session is the class's event on its day: the meeting screen saves the workout for
        // the event id before the "_"
        putString("SESSION_ID", "${eventId}_$partitionDate")
        // eventId and partitionDate are also sent on their own, next to the combined SESSION_ID;
        // for example, eventId "e1" with partitionDate 5 gives SESSION_ID "e1_5".
        putString("staffId", staffId)
        putLong("duration", duration)
        putString("eventId", eventId)
        putInt("partitionDate", partitionDate)
    }

    DynamicFeatureDialog(
        this,
        moduleName,
        "com.solnotor.mywellness.meet.features.InMeetingActivity",
        extras
    ).show()
}

fun Activity.openOutdoorActivity() {
    val moduleName = getString(R.string.module_outdoor)

    DynamicFeatureDialog(
        this,
        moduleName,
        "com.solnotor.mywellness.outdoor.features.OutdoorActivity"
    ).show()
}

fun Activity.openOutdoorResultActivity(id: String) {
    // Outdoor results send only the id, unlike the class result screens, which also receive a
    // date.
    val moduleName = getString(R.string.module_results)
    val extras = Bundle().apply {
        putString("id", id)
    }

    DynamicFeatureDialog(
        this,
        moduleName,
        "com.solnotor.mywellness.results.features.activity.outdoor.OutdoorResultActivity",
        extras
    ).show()
}

fun Activity.openResultsActivity() {
    val moduleName = getString(R.string.module_results)

    DynamicFeatureDialog(
        this,
        moduleName,
        "com.solnotor.mywellness.results.features.ResultsActivity"
    ).show()
}

fun Activity.openVodActivity(facilityId: String) {
    val moduleName = getString(R.string.module_vod)
    val extras = Bundle().apply {
        putString("facilityId", facilityId)
    }

    DynamicFeatureDialog(
        this,
        moduleName,
        "com.solnotor.mywellness.vod.features.VodContentBoxActivity",
        extras
    ).show()
}
