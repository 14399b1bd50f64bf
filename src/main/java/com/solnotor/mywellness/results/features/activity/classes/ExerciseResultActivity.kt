/*
 * Loads one tracked activity from the view model, using the "id" and "date" extras, and fills the
 * title, the date and one row per measure. If the activity's extra data names a calendar event and
 * a numeric partition date, it asks whether that event is already rated and passes the answer to a
 * ClassRatingCallback. A rating sent from the screen opened by ClassRatingClickListener returns
 * through onActivityResult and hides the rating button. All observers use this activity as their
 * lifecycle owner.
 */
package com.solnotor.mywellness.results.features.activity.classes

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.contextutil.formatDate
import com.solnotor.mywellness.resultsdata.ResourceIds
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.southpacifichealthclub.results.R
import com.solnotor.mywellness.v2.data.user.local.activity.TrackingActivity
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.data.user.local.physicalproperty.DisplayPhysicalProperty
import com.solnotor.mywellness.viewmodel.WellnessViewModel
import java.util.Date

/**
 * The result of one performed exercise or class, opened by class name with the extras "id" (the
 * performed activity) and "date" (epoch milliseconds). It shows the activity's name, date and
 * measures; an activity that comes from a calendar class offers the class rating until it is rated.
 */
class ExerciseResultActivity : BaseActivity() {

    companion object {
        /**
         * Shared by the rating listener and onActivityResult, so both must keep the same value.
         */
        const val REQUEST_CLASS_RATING = 127
    }

    private val viewModel: WellnessViewModel by lazy { ViewModelProvider(this).get(WellnessViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercise_result)
        setupToolbar(findViewById<Toolbar>(ResourceIds.toolbar), true, true, true)

        // A missing extra still starts a request, with an empty id and the epoch as the date.
        val id = intent.getStringExtra("id") ?: ""
        val date = Date(intent.getLongExtra("date", 0L))
        // Every answer the returned data delivers redraws the whole result.
        viewModel.getTrackingActivity(this, id, date).observe(this, object : ResourceObserver<TrackingActivity>() {
            override fun onSuccess(data: TrackingActivity) {
                showResult(data)
            }
        })
    }

    private fun showResult(result: TrackingActivity) {
        findViewById<TextView>(ResourceIds.textTitle).text = result.name ?: ""
        findViewById<TextView>(ResourceIds.textSubtitle).text =
            result.performedDate?.formatDate("EEE, d MMM yyyy HH:mm") ?: ""
        findViewById<LinearLayout>(ResourceIds.headerContainer).showMeasures(result.physicalProperties)

        // a result of a calendar class carries its event and partition date
        val classId = result.extData["mwc_calendareventid"]
        // A value that is not a whole number, such as "2026-03-06", gives null, and then no rating
        // is offered.
        val partitionDate = result.extData["mwc_calendarpartitiondate"]?.toIntOrNull()
        // Both values are required: the event id names the class, and the partition date is passed
        // on as its classCount.
        if (classId != null && partitionDate != null) {
            // This adds a new observer each time showResult runs, that is, for every result
            // delivered.
            viewModel.isEventRated(this, partitionDate, classId)
                .observe(this, ClassRatingCallback(this, classId, partitionDate))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // a sent rating closes the offer
        if (requestCode == REQUEST_CLASS_RATING && resultCode == Activity.RESULT_OK) {
            // Any other result code, such as a cancelled rating, leaves the button in place.
            findViewById<RoundButton>(ResourceIds.classRatingButton).visibility = View.GONE
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}

/** One row per measure of a result: name, value and unit. */
fun LinearLayout.showMeasures(properties: List<DisplayPhysicalProperty>) {
    // Old rows are cleared first, so a repeated call replaces the rows instead of appending to
    // them.
    removeAllViews()
    for (property in properties) {
        val row = TextView(context)
        // trim removes the trailing space when the unit short string is empty.
        row.text = "${property.displayName}: ${property.displayValue} ${property.unitOfMeasureShortString}".trim()
        addView(row)
    }
}
