/*
 * Shows the user's current workout session as a single info row, or hides the row when there is
 * none. refreshData reads the session from local workout-engine storage on a background thread and
 * syncs it from the cloud first when it is missing, forced, or stale. It then posts the result to
 * workoutLiveData, which onCreate ties to displayCurrentWorkout on the main thread. onResume
 * triggers a plain refresh. While the fragment is started, engine broadcasts and local-change
 * actions force one. A tap on the row or its button opens the session screen.
 */
package com.solnotor.mywellness.v2.features.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SyncResult
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.contextutil.addCalendarField
import com.solnotor.mywellness.core.base.util.extensions.getColor
import com.solnotor.mywellness.core.base.util.extensions.getDimen
import com.solnotor.mywellness.contextutil.gone as hide
import com.solnotor.mywellness.contextutil.visible as show
import com.solnotor.mywellness.workout.model2.ActionStatus
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession
import com.solnotor.mywellness.fragment.ToolbarFragment
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.DataStorageTgWorkoutEngine
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.CloudSyncAdapter
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.EmbeddedInfoRowView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.localchanges.LocalChange
import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.workout.activity.workout.CurrentWorkoutSessionActivity
import java.util.Calendar
import java.util.Date

class CurrentWorkoutFragment : ToolbarFragment(), CellComponents.OnButtonClickListener {

    /**
     * Built in onCreateView and returned as the fragment's whole view. Observers on the fragment
     * lifecycle only get values once it is started, which is after this is set.
     */
    private lateinit var infoRowView: EmbeddedInfoRowView
    /**
     * Carries the session from the background thread to the UI; a null value means no session and
     * hides the row.
     */
    private val workoutLiveData = MutableLiveData<CurrentWorkoutSession?>()

    /**
     * Any intent for the actions registered in onStart forces a cloud sync, whatever its extras.
     */
    private val workoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                refreshData(true)
            }
        }
    }

    /**
     * Syncs the current session for the stored account into local storage; refreshData ignores the
     * returned Boolean and rereads storage afterwards.
     */
    private fun syncWorkoutEngine(context: Context): Boolean {
        return CloudSyncAdapter.updateCurrentWorkoutSession(
            context, AccountUtils.getStoredAccount(context),
            SyncResult(), false
        )
    }

    /**
     * The timestamp is epoch milliseconds saved as a string by refreshData. A missing or
     * unparsable value counts as stale, so the first run always syncs. Otherwise the stamp is
     * passed to addCalendarField with ten minutes and compared with now; it is stale when that
     * date lies before now.
     */
    private fun isWorkoutStale(context: Context): Boolean {
        val datastorage = DataStorage.getInstance(context)
        val lastUpdate: String? = datastorage.getString("CurrentWorkoutLastUpdate")
        val tstamp: Long? = lastUpdate?.toLongOrNull()
        if (tstamp == null)
            return true

        val lasttime = Date(tstamp)
        lasttime.addCalendarField(Calendar.MINUTE, 10)
        val now = Calendar.getInstance()
        return lasttime.before(now.time)
    }

    /**
     * Storage only, with no network; returns null when no session is stored.
     */
    private fun loadStoredWorkout(context: Context): CurrentWorkoutSession? {
        val workoutStorage = DataStorageTgWorkoutEngine.newInstance(context)
        return workoutStorage.workoutSession
    }

    /**
     * The activity is read when the task runs rather than when it is queued, so a fragment that
     * was detached in between does nothing.
     */
    private fun refreshData(forceFetch : Boolean = false) {
        AppExecutors.backgroundThread().execute execute@{
            val context = activity ?: return@execute
            Log.d("CurrentWorkoutFragment", "refreshData, forceFetch: " + forceFetch)
            var currworkout = loadStoredWorkout(context)
            // Example: a stored session with forceFetch false and a fresh stamp is posted as is,
            // with no sync; a null session always triggers a sync, even on a plain onResume
            // refresh.
            if (currworkout == null || forceFetch || isWorkoutStale(context)) {
                syncWorkoutEngine(context)
                // Aggiorna il tempo di aggiornamento
                val datastorage = DataStorage.getInstance(context)
                val now = Calendar.getInstance()
                // The stamp is written whatever syncWorkoutEngine returned, so later unforced
                // calls inside the window read storage only.
                datastorage.putString("CurrentWorkoutLastUpdate", now.timeInMillis.toString())
                currworkout = loadStoredWorkout(context)
            }
            // postValue is needed off the main thread; if several posts land before the main
            // thread runs, only the last is delivered.
            workoutLiveData.postValue(currworkout)
        }
    }

    override fun onButtonClick(id: String,
                               imageUrl: String?,
                               title: String?,
                               subtitle: String?,
                               info: String?,
                               originalObject: Any?) {
        // The button and the row share one action.
        onCellClick(id, imageUrl, title, subtitle, info, originalObject)
    }

    override fun onCellClick(id: String,
                             imageUrl: String?,
                             title: String?,
                             subtitle: String?,
                             info: String?,
                             originalObject: Any?) {
        // Every parameter is ignored; the session screen opens with default SessionExtras, not at
        // a particular exercise.
        AnalyticsHelper.getInstance().logEvent("myMovementOpenSession")
        CurrentWorkoutSessionActivity.start(activity, CurrentWorkoutSessionActivity.SessionExtras())
    }


    /**
     * Runs on the main thread through the observer set in onCreate. Null id and picture become
     * empty strings so the row always gets non-null text.
     */
    fun displayCurrentWorkout(data: CurrentWorkoutSession?) {
        Log.d("CurrentWorkoutFragment", "DisplayCurrentWorkout is " + data)
        if (data != null) {
            // Exercises marked Added count as done too; for example, statuses Done, Added and any
            // other give a subtitle count of 2.
            val doneExercises = data.getExercises().filter { exercise ->
                exercise.executionStatus == ActionStatus.Done || exercise.executionStatus == ActionStatus.Added
            }
            infoRowView.bindImageUrl(
                data.getWorkoutSessionId() ?: "", // Id
                data.getPictureUrl() ?: "", // imageUrl
                data.getName(), // title
                getString(R.string.current_session_exercises_done, doneExercises.size), // subtitle
                this, // listener
                getString(R.string.mymovement_resumecurrent), // button text
                getString(R.string.mymovement_currentworkout), // header
                data.getStartedOn().time
            )
            infoRowView.elevation = getDimen(R.dimen.element_spacing).toFloat();
            infoRowView.show()
        } else {
            infoRowView.hide()
        }
    }


    /**
     * Observing in onCreate with the fragment as owner attaches one observer for the fragment's
     * life rather than one per created view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        workoutLiveData.observe(this, Observer<CurrentWorkoutSession?> { data ->
            displayCurrentWorkout(data)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The view is built in code, with no layout file; padding uses element_spacing
        // horizontally and element_spacing_8dp vertically.
        infoRowView = EmbeddedInfoRowView(requireContext())
        infoRowView.setBackgroundColor(getColor(R.color.backgroundColour))
        infoRowView.setPadding(
            getDimen(R.dimen.element_spacing),
            getDimen(R.dimen.element_spacing_8dp),
            getDimen(R.dimen.element_spacing),
            getDimen(R.dimen.element_spacing_8dp)
        )
        return infoRowView;
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Not forced, so it syncs only when nothing is stored or the stamp is stale.
        refreshData()
    }

    /**
     * Registration here is undone in onStop, so broadcasts only refresh while the fragment is
     * started.
     */
    override fun onStart() {
        super.onStart()

        // Register for the WorkoutEngine actions
        var filter =
            IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_CLOSED")
        filter.addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.FREE_WORKOUT_SESSION_STARTED")
        filter.addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_UPDATED")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            workoutReceiver, filter
        )

        // Registra per ricevere notifica di reload da altre operazioni
        LocalChangesManager.registerForActions(
            CurrentWorkoutFragment::class.java,
            "com.solnotor.mywellness.v2.features.home.CurrentWorkoutFragment.RefreshCurrentWorkout"
        ).observe(
            this, Observer<LocalChange> { _ ->
                refreshData(true)
            }
        )

    }

    override fun onStop() {
        super.onStop()
        // Unregistration must mirror onStart exactly, with the same receiver instance and action
        // name; otherwise the next onStart would register them again.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(workoutReceiver)

        LocalChangesManager.unregisterActions(
            CurrentWorkoutFragment::class.java,
            "com.solnotor.mywellness.v2.features.home.CurrentWorkoutFragment.RefreshCurrentWorkout"
        );
    }
}
