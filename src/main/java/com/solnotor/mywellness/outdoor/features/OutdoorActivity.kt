/*
 * Runs one outdoor GPS activity through the shared TrackerSession. The start button checks
 * permissions first. Starting reads the user's weight off the main thread, starts the session,
 * then launches a foreground service, and every button ends by calling show. While the screen is
 * resumed, a one-second loop on the main looper redraws status, time and distance from the
 * session's current activity. Pausing the screen stops only that loop, not the tracking.
 */
package com.solnotor.mywellness.outdoor.features

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.location.geo.GeoUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.sdk.gps.tracker.data.local.model.ActivityType
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityConfig
import com.solnotor.sdk.gps.tracker.data.local.model.TrackingState
import gps.outdoor.core.features.tracking.session.TrackerSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The outdoor tracking screen: picks the sport, starts the tracking session and the service that
 * follows it, and shows time and distance while it runs, with pause, resume and stop.
 */
class OutdoorActivity : AppCompatActivity() {

    companion object {
        /**
         * Request code that ties the permissions screen's answer to onActivityResult.
         */
        private const val REQUEST_PERMISSIONS = 1

        fun createIntent(context: Context): Intent {
            return Intent(context, OutdoorActivity::class.java)
        }
    }

    /**
     * Uses the main looper, so refresh runs on the UI thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val refresh = object : Runnable {
        override fun run() {
            show()
            // Re-posts itself, giving one redraw a second until onPause removes it.
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_outdoor)
        findViewById<View>(R.id.outdoor_start).setOnClickListener {
            // Without the location permission or the battery exemption, the permissions screen asks
            // for them first and tracking starts when it answers OK.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && GeoUtils.isIgnoringBatteryOptimizations(this)) {
                startTracking()
            } else {
                startActivityForResult(OutdoorPermissionsActivity.createIntent(this), REQUEST_PERMISSIONS)
            }
        }
        // Each button acts on the current session if there is one, and redraws at once instead of
        // waiting for the next tick.
        findViewById<View>(R.id.outdoor_pause).setOnClickListener { TrackerSession.getInstance()?.pause(); show() }
        findViewById<View>(R.id.outdoor_resume).setOnClickListener { TrackerSession.getInstance()?.resume(); show() }
        findViewById<View>(R.id.outdoor_stop).setOnClickListener { TrackerSession.getInstance()?.stop(); show() }
    }

    override fun onResume() {
        super.onResume()
        // Redraws immediately on return, then once a second.
        handler.post(refresh)
    }

    override fun onPause() {
        super.onPause()
        // Stops only the redraw loop; the session keeps tracking.
        handler.removeCallbacks(refresh)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed permissions screen leaves tracking unstarted.
        if (requestCode == REQUEST_PERMISSIONS && resultCode == RESULT_OK) {
            startTracking()
        }
    }

    private fun startTracking() {
        // With no button checked the id is -1, which also falls to RUNNING.
        val type = when (findViewById<RadioGroup>(R.id.outdoor_sport).checkedRadioButtonId) {
            R.id.outdoor_walking -> ActivityType.WALKING
            R.id.outdoor_cycling -> ActivityType.CYCLING
            else -> ActivityType.RUNNING
        }
        // lifecycleScope runs on the main thread and is cancelled when the activity is destroyed,
        // so a screen closed during the weight read starts no session.
        lifecycleScope.launch {
            // Calories need the user's weight in kg; without a stored one they stay at zero.
            val weight = withContext(Dispatchers.IO) { UserStorage(this@OutdoorActivity).getUserProfile()?.weight?.value } ?: 0.0
            // The session starts only after the weight is known, and before the service is
            // launched.
            TrackerSession.start(this@OutdoorActivity, GpsActivityConfig(userWeight = weight, type = type), ModuleInfo)
            ContextCompat.startForegroundService(this@OutdoorActivity, OutdoorService.createIntent(this@OutdoorActivity))
            show()
        }
    }

    private fun show() {
        val activity = TrackerSession.getInstance()?.currentActivity()
        // With no session or no current activity, the status counts as ENDED.
        val status = activity?.config?.status ?: TrackingState.ENDED
        // Because when is used as an expression, it covers every TrackingState.
        findViewById<TextView>(R.id.outdoor_status).setText(when (status) {
            TrackingState.STARTED -> R.string.gps_speech_activity_started
            TrackingState.PAUSED -> R.string.gps_speech_activity_paused
            TrackingState.ENDED -> R.string.tile_outdoor_title
        })
        // Duration is in milliseconds: 3725000 becomes 3725 seconds and shows 1:02:05. Hours are
        // not capped at 24.
        val seconds = (activity?.duration ?: 0L) / 1000
        findViewById<TextView>(R.id.outdoor_duration).text =
            String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        // Distance is divided by 1000 for kilometres, so 1234 shows 1.23 km. Locale.US keeps the
        // decimal dot whatever the device language.
        findViewById<TextView>(R.id.outdoor_distance).text =
            String.format(Locale.US, "%.2f km", (activity?.distance ?: 0) / 1000.0)
        // The sport choice and start button show only when there is no current activity. Stop
        // shows for any activity, so an ENDED one still hides start and shows only stop.
        findViewById<View>(R.id.outdoor_sport).visibility = if (activity == null) View.VISIBLE else View.GONE
        findViewById<View>(R.id.outdoor_start).visibility = if (activity == null) View.VISIBLE else View.GONE
        findViewById<View>(R.id.outdoor_pause).visibility = if (status == TrackingState.STARTED) View.VISIBLE else View.GONE
        findViewById<View>(R.id.outdoor_resume).visibility = if (status == TrackingState.PAUSED) View.VISIBLE else View.GONE
        findViewById<View>(R.id.outdoor_stop).visibility = if (activity != null) View.VISIBLE else View.GONE
    }
}
