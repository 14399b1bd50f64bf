/*
 * The views are looked up once in onCreate and captured by the send click listener. Each tap
 * disables the button, sends the current votes and comment for the event and partition date from
 * the intent, and observes the result. Success closes the screen, while failure re-enables the
 * button and shows a short toast.
 */
package com.solnotor.mywellness.v2.features.classes.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.calendar.viewmodel.CalendarViewModel
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * Rates a class that took place: one vote for the trainer, one for the class and a comment, sent
 * through the calendar view model. A sent rating ends the screen with RESULT_OK.
 */
class ClassRatingActivity : AppCompatActivity() {

    /**
     * Lazy, so the view model is fetched only after the activity has been created.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(CalendarViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class_rating)

        // A missing event id becomes empty and a missing partition date becomes 0, and both are
        // still sent.
        val eventId = intent.getStringExtra(EXTRA_EVENT_ID) ?: ""
        val partitionDate = intent.getIntExtra(EXTRA_PARTITION_DATE, 0)
        val trainerVote = findViewById<RatingBar>(R.id.classrating_trainer)
        val classVote = findViewById<RatingBar>(R.id.classrating_class)
        val comment = findViewById<EditText>(R.id.classrating_comment)
        val send = findViewById<Button>(R.id.classrating_send)

        send.setOnClickListener {
            // Disabling before the request keeps a double tap from sending the rating twice while
            // the first request is pending.
            send.isEnabled = false
            // RatingBar gives a float and toInt drops the fraction, so a rating of 3.5 is sent as
            // 3.
            viewModel.submitEventRating(this, eventId, partitionDate, trainerVote.rating.toInt(),
                classVote.rating.toInt(), comment.text.toString())
                .observe(this, object : ResourceObserver<Boolean>() {
                    override fun onSuccess(data: Boolean) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    // Re-enabling lets the user retry with the same inputs.
                    override fun onError(data: Boolean?, message: String) {
                        send.isEnabled = true
                        Toast.makeText(this@ClassRatingActivity, R.string.common_failure, Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }

    /**
     * These key strings differ from the keys of the calendar event screens, so intents for this
     * screen must be built here.
     */
    companion object {
        private const val EXTRA_FACILITY_ID = "extra_facility_id"
        private const val EXTRA_EVENT_ID = "extra_event_id"
        private const val EXTRA_PARTITION_DATE = "extra_partition_date"
        private const val EXTRA_FROM_NOTIFICATION = "extra_from_notification"
        private const val EXTRA_PRINCIPAL_DESTINATION = "extra_principal_destination"

        fun newIntent(context: Context, facilityId: String?, eventId: String, partitionDate: Int,
                      fromNotification: Boolean, itemPrincipalDestination: Boolean): Intent =
            Intent(context, ClassRatingActivity::class.java)
                .putExtra(EXTRA_FACILITY_ID, facilityId)
                .putExtra(EXTRA_EVENT_ID, eventId)
                .putExtra(EXTRA_PARTITION_DATE, partitionDate)
                .putExtra(EXTRA_FROM_NOTIFICATION, fromNotification)
                .putExtra(EXTRA_PRINCIPAL_DESTINATION, itemPrincipalDestination)

        /**
         * Builds exactly the same intent as newIntent.
         */
        fun createIntent(context: Context, facilityId: String?, eventId: String, partitionDate: Int,
                         fromNotification: Boolean, itemPrincipalDestination: Boolean): Intent =
            newIntent(context, facilityId, eventId, partitionDate, fromNotification, itemPrincipalDestination)
    }
}
