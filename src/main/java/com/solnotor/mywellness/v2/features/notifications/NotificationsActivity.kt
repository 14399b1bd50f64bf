/*
 * Hosts the notifications list fragment and turns navigation events from an activity-scoped view
 * model into screen launches or dialogs. onCreate sets up the toolbar, attaches the fragment and
 * observes the notification list. It then loads the facility, and only once a facility value
 * arrives does it register the ten navigation observers. Each observer maps one view-model stream
 * to one destination: challenge detail, a prize dialog, exercise results, a calendar event,
 * records or a notification dialog. The facility field is shared state, written by the facility
 * load and read by the class and exercise-record observers.
 */
package com.solnotor.mywellness.v2.features.notifications

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.challengenew.ChallengeBaseDetailActivity
import com.solnotor.mywellness.challenge.model.ActivityMetric
import com.solnotor.mywellness.challenge.model.UserChallengeRanking
import com.solnotor.mywellness.challenge.model.ParticipantsType
import com.solnotor.mywellness.api.model.CalendarEventItem
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.notifications.task.NotificationDialogActivity
import com.solnotor.mywellness.sync.SyncManager
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity

class NotificationsActivity : BaseActivity() {
    companion object {
        /**
         * Launches with a plain intent carrying no extras, using the caller as the context.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, NotificationsActivity::class.java))
        }
    }

    /**
     * Filled in onCreate, either from the fragment manager's lookup or with a new instance.
     */
    private var notificationsFragment: NotificationsFragment? = null

    /**
     * ViewModelProvider returns the same activity-scoped instance across configuration changes;
     * lazy defers that lookup until first use in onCreate.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(NotificationsViewModel::class.java)
    }

    /**
     * Written only by the facility load; observers that read it substitute an empty id while it is
     * still null.
     */
    private var facility: FacilityProfile? = null

    private fun observeNotificationDialog() {
        // The emitted string is handed unchanged to the dialog activity.
        viewModel.getNotificationDialog().observe(this, object : ResourceObserver<String>() {
            override fun onSuccess(data: String) {
                NotificationDialogActivity.start(this@NotificationsActivity, data)
            }
        })
    }

    private fun observeChallengeDetail() {
        viewModel.getChallengeDetailId().observe(this, object : ResourceObserver<String>() {
            override fun onSuccess(data: String) {
                // An empty id launches nothing.
                if (data.isNotEmpty()) {
                    val intent: Intent = ChallengeBaseDetailActivity.newIntent(this@NotificationsActivity, data, true, false)
                    startActivity(intent)
                }
            }
        })
    }

    private fun observePrizeClaim() {
        viewModel.getPrizeClaim().observe(this, object : ResourceObserver<Pair<UserChallengeRanking, Boolean>>() {
            override fun onSuccess(data: Pair<UserChallengeRanking, Boolean>) {
                val challengeRanking: UserChallengeRanking = data.first
                // The Boolean picks the path: true opens challenge detail with both flags set, and
                // false shows the prize dialog and claims the prize.
                if (data.second) {
                    val intent: Intent = ChallengeBaseDetailActivity.newIntent(this@NotificationsActivity, challengeRanking.id, true, true)
                    startActivity(intent)
                } else {
                    // Individual challenges use the individual prize picture, and every other
                    // participants type uses the team prize; a null URL becomes an empty string so
                    // the dialog always receives a value.
                    val prizePictureUrl: String? = if (challengeRanking.participantsType === ParticipantsType.Individual) challengeRanking.individualAssignedPrize.pictureUrl else challengeRanking.teamAssignedPrize.pictureUrl
                    val prizeImageUrl = prizePictureUrl ?: ""
                    val params = MwAlertDialog.Params()
                    params.setTitle(resources.getString(R.string.challenge_get_prize))
                    params.setMessage(resources.getString(R.string.challenge_claimPrize_text))
                    params.setPositiveButton(resources.getString(R.string.common_ok))
                    params.setImageUrl(prizeImageUrl)
                    val alertDialog: MwAlertDialog = MwAlertDialog.newInstance(params)
                    alertDialog.show(supportFragmentManager, "NO DATA")
                    // The claim is sent right after the dialog is shown, without waiting for the
                    // OK button.
                    SyncManager.claimChallengePrize(this@NotificationsActivity, challengeRanking.id)
                }
            }
        })
    }

    private fun observeExerciseResult() {
        viewModel.getExerciseResult().observe(this, object : ResourceObserver<CalendarEvent>() {
            override fun onSuccess(data: CalendarEvent) {
                // A non-blank performed activity id opens the result screen by class name, passing
                // that id and the start date's time value. A blank id falls back to the calendar
                // event.
                if (!data.performedActivityId.isBlank()) {
                    val intent: Intent = Intent().setClassName(this@NotificationsActivity, "com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity").putExtra("id", data.performedActivityId).putExtra("date", data.startDate!!.time)
                    startActivity(intent)
                } else {
                    // Unlike the class observers, this uses the event's own facility id rather
                    // than the loaded facility.
                    startCalendarEvent(data.facilityId, data.eventId, data.partitionDate, "", true)
                }
            }
        })
    }

    private fun observeClassEvent() {
        // first is the event id and second the Int partition date; both are forwarded with the
        // loaded facility id.
        viewModel.getClassEvent().observe(this, object : ResourceObserver<Pair<String, Int>>() {
            override fun onSuccess(data: Pair<String, Int>) {
                val eventId = data.first
                val partitionDate = data.second
                startCalendarEvent(facility?.id ?: "", eventId, partitionDate, "", true)
            }
        })
    }

    private fun observeChallengeLaunch() {
        viewModel.getChallengeLaunch().observe(this, object : ResourceObserver<String>() {
            override fun onSuccess(data: String) {
                if (data.isNotEmpty()) {
                    val intent: Intent = ChallengeBaseDetailActivity.newIntent(this@NotificationsActivity, data, true, false)
                    startActivity(intent)
                }
            }
        })
    }

    private fun observeRecords() {
        viewModel.getRecords().observe(this, object : ResourceObserver<ActivityMetric>() {
            // Error and success both open records, so a failed metric load still navigates; the
            // metric itself is never read.
            override fun onError(data: ActivityMetric?, message: String) {
                openRecords()
            }

            override fun onSuccess(data: ActivityMetric) {
                openRecords()
            }

            private fun openRecords() {
                startActivity(Intent(this@NotificationsActivity, RecordsActivity::class.java))
            }
        })
    }

    private fun observeExerciseRecord() {
        viewModel.getExerciseRecord().observe(this, object : ResourceObserver<CalendarEventItem>() {
            override fun onSuccess(data: CalendarEventItem) {
                // Only non-participants are sent to the event screen; for participants this
                // emission does nothing. The partition date is asserted non-null here.
                if (!data.isParticipant) {
                    val facilityId = facility?.id ?: ""
                    val eventId = data.id
                    val partitionDate = data.partitionDate
                    startCalendarEvent(facilityId, eventId, partitionDate!!, "", true)
                }
            }
        })
    }

    private fun observeChallengeEvent() {
        viewModel.getChallengeEvent().observe(this, object : ResourceObserver<String>() {
            override fun onSuccess(data: String) {
                // Launches for every emitted id, with no empty check, unlike the launch and detail
                // observers.
                val intent: Intent = ChallengeBaseDetailActivity.newIntent(this@NotificationsActivity, data, true, true)
                startActivity(intent)
            }
        })
    }

    private fun observeClassBooking() {
        // Same handling as the class event stream: event id and partition date with the loaded
        // facility id.
        viewModel.getClassBooking().observe(this, object : ResourceObserver<Pair<String, Int>>() {
            override fun onSuccess(data: Pair<String, Int>) {
                val eventId = data.first
                val partitionDate = data.second
                startCalendarEvent(facility?.id ?: "", eventId, partitionDate, "", true)
            }
        })
    }

    /**
     * Every caller in this class passes an empty image and forceFetch true.
     */
    private fun startCalendarEvent(
        facilityId: String,
        eventId: String,
        partitionDate: Int,
        image: String,
        forceFetch: Boolean
    ) {
        startActivity(CalendarEventActivity.newIntent(this, facilityId, eventId, partitionDate, image, forceFetch))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_notifications)

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setupToolbar(toolbar, true, true, true)
        supportActionBar!!.setTitle(R.string.mynotifications_title)

        // Reuses a fragment the fragment manager already holds under this tag; otherwise a new one
        // is created. Either way it is placed into the container on each onCreate.
        notificationsFragment =
            supportFragmentManager.findFragmentByTag("notification_panel") as NotificationsFragment?
        if (notificationsFragment == null) {
            notificationsFragment =
                NotificationsFragment.create()
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, notificationsFragment!!)
        transaction.commit()

        // A successful list needs no action here; only an error switches the screen to its loading
        // state.
        viewModel.getNotifications().observe(this, object : ResourceObserver<List<NotificationEntity?>>() {
            override fun onSuccess(data: List<NotificationEntity?>) {
            }

            override fun onError(data: List<NotificationEntity?>?, message: String) {
                setLoading()
            } })

        // The other observers need the facility id, so they are registered once it is loaded
        viewModel.loadFacility(this).observe(this, object : ResourceObserver<FacilityProfile>() {
            override fun onSuccess(data: FacilityProfile) {
                this@NotificationsActivity.facility = data
                observePrizeClaim()
                observeChallengeLaunch()
                observeChallengeEvent()
                observeChallengeDetail()
                observeExerciseResult()
                observeExerciseRecord()
                observeClassEvent()
                observeClassBooking()
                observeRecords()
                observeNotificationDialog()
            }

            // An error that still carries facility data is treated as success, so the navigation
            // observers still register. Without data, the loading state is shown and no navigation
            // observers attach.
            override fun onError(data: FacilityProfile?, message: String) {
                if (data != null) {
                    onSuccess(data)
                } else {
                    setLoading()
                }
            }
        })
    }
}
