/*
 * Runs an outdoor GPS tracking session as a foreground service. It attaches itself as the listener
 * of the shared TrackerSession, shows the session state in a notification with pause, resume and
 * stop buttons, and speaks lap summaries through TtsController. onCreate needs an existing
 * session, or the service stops itself; with one, it creates the channel, goes to the foreground,
 * registers the listener and the receiver, and picks a unit system from the locale. Point updates
 * store the point, may announce a lap and refresh the notification; an ENDED update speaks a
 * forced final summary and stops the service, and onDestroy detaches everything.
 */
package com.solnotor.mywellness.outdoor.features

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import android.util.Log

import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.contextutil.logD
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.metrics.UnitConverter
import com.solnotor.mywellness.v2.features.shared.UserRatingTracker
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivity
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityPoint
import com.solnotor.sdk.gps.tracker.data.local.model.TrackingState
import gps.outdoor.core.features.tracking.session.TrackerSession
import com.solnotor.mywellness.sdk.android.tts.TtsController

import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OutdoorService : Service(), TrackerSession.Listener {
    private var gpsActivityTracker: TrackerSession? = null
    /**
     * Set once in onCreate from OutdoorSpeech.isSpeechEnabled; when false, announceLap and every
     * state announcement stay silent.
     */
    private var speak: Boolean = false
    private var tts: TtsController? = null

    /**
     * Latest point from the tracker; announceLap reads it, so onPointUpdated must assign it before
     * calling announceLap.
     */
    private var lastPoint: GpsActivityPoint? = null
    /**
     * Number of the next lap to announce, starting at 1; announceLap increments it on every spoken
     * summary and resets it to 1 after a forced one.
     */
    private var lapNumber = 1

    /**
     * Stays Metric until the coroutine launched in onCreate replaces it from the default locale,
     * so the earliest announcements may use metric units.
     */
    internal var measurementSystemTypes: UnitSystem = UnitSystem.Metric

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, OutdoorService::class.java)
        }
    }

    /**
     * Handles the broadcasts sent by the notification action buttons and forwards them to the
     * tracker; an unknown or null action does nothing.
     */
    private val receiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.solnotor.sdk.gps.tracker.features.ACTION_PAUSE" -> gpsActivityTracker?.pause()
                "com.solnotor.sdk.gps.tracker.features.ACTION_RESUME" -> gpsActivityTracker?.resume()
                "com.solnotor.sdk.gps.tracker.features.ACTION_STOP" -> gpsActivityTracker?.stop()
            }
        }
    }

    /**
     * Speaks a lap summary once the distance passes the next lap boundary, or unconditionally when
     * force is true (end of activity). It needs speech enabled and a stored point with non-zero
     * distance. Any exception while building or speaking is logged, not rethrown.
     */
    private fun announceLap(force: Boolean = false) {
        if (speak && lastPoint != null && lastPoint?.distance != 0) {
            try {
                val distanceInMiles: Double = UnitConverter.toMiles(lastPoint!!.distance.toDouble())
                var genericDistance: Double = distanceInMiles

                // Non-metric: genericDistance is miles times 1000, so the threshold below trips on
                // each whole mile. Metric: the raw point distance is used. Example with metric,
                // lapNumber 2 and distance 2300: 2300 >= 2000, so lap 2 is spoken and lapNumber
                // becomes 3.
                if(measurementSystemTypes.toString() != UnitSystem.Metric.toString()){
                    genericDistance *= 1000
                }else{
                    genericDistance = lastPoint!!.distance.toDouble()
                }

                logD(
                    this,
                    "lapNumber $lapNumber, genericDistance $genericDistance"
                )
                if (genericDistance >= lapNumber * 1000 || force) {
                    logD(
                        this,
                        "speak"
                    )


                    // kms and ms come from the distance through the FormatUtils helpers; ms is
                    // spoken only in the forced metric summary.
                    val kms = FormatUtils.millisToSeconds(lastPoint!!.distance)
                    val ms = FormatUtils.getMillisPart(lastPoint!!.distance)
                    val hours = FormatUtils.getHoursPart(lastPoint!!.duration)
                    val minutes = FormatUtils.getMinutesPart(lastPoint!!.duration)
                    val seconds = (lastPoint!!.duration / 1000 % 60).toDouble().roundToInt()
                    // Pace is duration scaled by 1000 over distance, i.e. time per 1000 distance
                    // units. Example: duration 300000 and distance 1000 give 300000, then split
                    // into hours, minutes and seconds below.
                    var pace = (lastPoint!!.duration * 1000 / lastPoint!!.distance).toLong()

                    // For US units the pace value is passed through UnitConverter.toKilometers
                    // before being split.
                    if(measurementSystemTypes.toString() == UnitSystem.UsStandard.toString()){
                        pace = UnitConverter.toKilometers(pace)
                    }

                    val hoursPace = FormatUtils.getHoursPart(pace)
                    val minutesPace = FormatUtils.getMinutesPart(pace)
                    val secondsPace = FormatUtils.getSecondsPart(pace)


                    // Incremented before the text is built, so the lapNumber == 1 check further
                    // down sees the already advanced value.
                    this.lapNumber++

                    var speechString = getString(R.string.physical_property_duration)
                    if (hours > 0) {
                        speechString += " ${if (hours == 1) getString(R.string.gps_speech_summary_hour) else "$hours ${getString(R.string.gps_speech_time_hours)}"}"
                    }
                    speechString += " ${if (minutes == 1) getString(R.string.gps_speech_summary_minute) else getString(R.string.gps_speech_summary_minutes, "$minutes")}"
                    speechString += " ${if (seconds == 1) getString(R.string.gps_speech_summary_second) else getString(R.string.gps_speech_summary_seconds, seconds)}"

                    speechString += ". ${getString(R.string.physical_property_hdistance)}"

                    // Metric says the kms count. Otherwise miles are spoken with two decimals, or
                    // the singular mile string when the value is at least 1 and below 2.
                    speechString += if(measurementSystemTypes.toString() == UnitSystem.Metric.toString()){
                        " ${if (kms == 1) getString(R.string.gps_speech_summary_km) else getString(R.string.gps_speech_summary_kms, "$kms")}"
                    }else{
                        " ${if (distanceInMiles >= 1 && distanceInMiles < 2) getString(R.string.gps_speech_summary_mi) else getString(R.string.gps_speech_summary_mis, "${MeasureFormatter.formatNumber(distanceInMiles, 2)}")}"
                    }

                    if(measurementSystemTypes.toString() == UnitSystem.Metric.toString() && force){
                        speechString += " ${if (ms == 1) getString(R.string.gps_speech_summary_m) else getString(R.string.gps_speech_summary_ms, "$ms")}"
                    }

                    // The pace part gets an hour word only when hoursPace is positive, then
                    // minutes and seconds.
                    speechString += ". ${getString(R.string.common_pace)}"
                    if(hoursPace > 0) speechString += " ${getString(R.string.gps_speech_summary_hour)}"
                    if(lapNumber == 1){
                        //Se è il primo non posso calcolare il passo al km quindi prendo il tempo complessivo impiegato
                        speechString += " ${if (minutes == 1) getString(R.string.gps_speech_summary_minute) else getString(R.string.gps_speech_summary_minutes, "$minutes")}"
                        speechString += " ${if (seconds == 1) getString(R.string.gps_speech_summary_second) else getString(R.string.gps_speech_summary_seconds, seconds)}"
                    }else {
                        speechString += " ${if (minutesPace == 1) getString(R.string.gps_speech_summary_minute) else getString(R.string.gps_speech_summary_minutes, "$minutesPace")}"
                        speechString += " ${if (secondsPace == 1) getString(R.string.gps_speech_summary_second) else getString(R.string.gps_speech_summary_seconds, secondsPace)}"
                    }

                    var feedback = ""
                    // Only the forced summary gets a calorie rating. The 1800 and 550 thresholds
                    // both give the same excellent string; non-positive calories give no rating
                    // and no calorie sentence.
                    if(force){
                        feedback = when {
                            lastPoint!!.calories >= 1800 -> getString(R.string.gps_speech_summary_excellent)
                            lastPoint!!.calories >= 550 -> getString(R.string.gps_speech_summary_excellent)
                            lastPoint!!.calories >= 100 -> getString(R.string.gps_speech_summary_great)
                            lastPoint!!.calories > 0 -> getString(R.string.gps_speech_summary_good)
                            else -> ""
                        }

                        // Returns without speaking when the point distance is not positive, so no
                        // final summary is spoken for such a point.
                        if(lastPoint!!.distance <= 0) return
                        if (lastPoint!!.calories > 0) {
                            feedback = "$feedback ${getString(R.string.gps_speech_summary_calories, "${lastPoint!!.calories}")}."
                        }
                        // Resetting the counter lets a later session start again at lap 1.
                        lapNumber = 1
                    }

                    // The rating (possibly empty) is prefixed to the summary, and every spoken
                    // text here uses the same utterance id.
                    tts?.speakWithId("$feedback $speechString",
                        "utterance_id_gps"
                    )
                }
            } catch (e: Exception) {
                Log.e("GPS", "speakOut", e)
            }
        }
    }

    /**
     * Builds the notification for a tracking state. The status text comes from a when with no else
     * branch, so it covers every TrackingState value. A non-blank summary replaces the status as
     * the expanded text.
     */
    private fun buildNotification(status: TrackingState, summary: String = ""): Notification {
        val statusString = when (status) {
            TrackingState.ENDED -> getString(R.string.gps_speech_activity_stopped)
            TrackingState.STARTED -> getString(R.string.gps_speech_activity_started)
            TrackingState.PAUSED -> getString(R.string.gps_speech_activity_paused)
        }

        // The builder is bound to the OutdoorService channel that onCreate creates; every caller
        // reaches it only on API O or later.
        val notificationBuilder = Notification.Builder(this, "OutdoorService")
        notificationBuilder.setSmallIcon(Icon.createWithResource(this, R.drawable.status_bar_icon))
        notificationBuilder.setContentTitle(getString(R.string.tile_outdoor_title))
            .setContentText(statusString)
            .setStyle(Notification.BigTextStyle().bigText(if (summary.isNotBlank()) summary else statusString))
            .setAutoCancel(false)
            .setContentIntent(
                PendingIntent.getActivity(
                    this, 0, OutdoorActivity.createIntent(
                        this
                    ), PendingIntent.FLAG_UPDATE_CURRENT
                )
            )

        // STARTED offers pause and stop, PAUSED offers resume, ENDED gets no buttons. All three
        // PendingIntents use request code 0 but differ by action, so each keeps its own intent.
        // setPackage keeps the broadcast inside this app, where the receiver above handles it.
        when (status) {
            TrackingState.STARTED -> {
                notificationBuilder.addAction(
                    Notification.Action.Builder(
                        Icon.createWithResource(
                            this,
                            com.solnotor.mywellness.southpacifichealthclub.outdoor.R.drawable.ic_gps_service_pause
                        ),
                        getString(R.string.common_pause),
                        PendingIntent.getBroadcast(
                            this, 0, Intent("com.solnotor.sdk.gps.tracker.features.ACTION_PAUSE").setPackage(packageName),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    ).build()
                )

                notificationBuilder.addAction(
                    Notification.Action.Builder(
                        Icon.createWithResource(
                            this,
                            com.solnotor.mywellness.southpacifichealthclub.outdoor.R.drawable.ic_gps_service_stop
                        ),
                        getString(R.string.common_stop),
                        PendingIntent.getBroadcast(
                            this, 0, Intent("com.solnotor.sdk.gps.tracker.features.ACTION_STOP").setPackage(packageName),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    ).build()
                )
            }
            TrackingState.PAUSED -> {


                notificationBuilder.addAction(
                    Notification.Action.Builder(
                        Icon.createWithResource(
                            this,
                            com.solnotor.mywellness.southpacifichealthclub.outdoor.R.drawable.ic_gps_service_play
                        ),
                        getString(R.string.common_resume),
                        PendingIntent.getBroadcast(
                            this, 0, Intent("com.solnotor.sdk.gps.tracker.features.ACTION_RESUME").setPackage(packageName),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    ).build()
                )
            }
            else -> {
            }
        }

        return notificationBuilder.build()
    }

    /**
     * Reposts under id 65, the same id passed to startForeground, so the foreground notification
     * is replaced instead of a second one appearing.
     */
    private fun showNotification(notification: Notification) {
        try {
            val nm = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.notify(65, notification)
        } catch (e: RemoteException) {}
    }

    override fun onValueChanged(value: Int) {
    }

    /**
     * The point is stored first so announceLap sees it. The notification text is built afterwards
     * with the lap counter as announceLap left it, and only once both distance and duration are
     * positive.
     */
    override fun onPointUpdated(point: GpsActivityPoint) {
        lastPoint = point

        announceLap()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (point.distance > 0 && point.duration > 0) {
                showNotification(buildNotification(TrackingState.STARTED, OutdoorSpeech.buildSpeech(applicationContext, point, measurementSystemTypes, lapNumber)))
            }
        }
    }

    /**
     * Refreshes the notification with the new status, then speaks the state change when speech is
     * on.
     */
    override fun onActivityUpdated(activity: GpsActivity) {
        val status: TrackingState = activity.config.status
        val summary = ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotification(buildNotification(status, summary))
        }

        // ENDED logs completion, bumps the outdoor rating counter, speaks the stop message and
        // then the forced summary, and stops the service; the return skips the other branches.
        when (status) {
            TrackingState.ENDED -> {
                AnalyticsHelper.getInstance().logEvent("completeOutdoor")
                UserRatingTracker.getInstance()?.incrementOutdoor()

                if (speak) tts?.speakWithId(
                    getString(R.string.gps_speech_activity_stopped),
                    "utterance_id_gps"
                )



                // force bypasses the lap threshold so the final totals are always built from the
                // last stored point.
                announceLap(true)

                stopSelf()
                return
            }
            TrackingState.STARTED -> {
                if (speak) tts?.speakWithId(
                    getString(R.string.gps_speech_activity_started),
                    "utterance_id_gps"
                )
            }
            TrackingState.PAUSED -> {
                if (speak) tts?.speakWithId(
                    getString(R.string.gps_speech_activity_paused),
                    "utterance_id_gps"
                )
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // Without an existing session there is nothing to track, so the else branch stops the
        // service right away.
        val tracker = TrackerSession.getInstance()
        if(tracker != null){
            gpsActivityTracker = tracker

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val nm = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The channel is created once; later starts reuse it. Minimum importance, with no
                // lights, vibration or badge.
                if (nm.getNotificationChannel("OutdoorService") == null) {
                    val mChannel = NotificationChannel("OutdoorService", "Outdoor Services", NotificationManager.IMPORTANCE_MIN)

                    mChannel.enableLights(false)
                    mChannel.enableVibration(false)
                    mChannel.setShowBadge(false)
                    nm.createNotificationChannel(mChannel)
                }
                // With no current activity the first notification shows the ENDED text.
                val status = gpsActivityTracker?.currentActivity()?.config?.status ?: TrackingState.ENDED
                startForeground(65, buildNotification(status))
            }

            // The listener is set only after startForeground, so the first callback's notification
            // refreshes land on a foreground notification.
            gpsActivityTracker?.setListener(this)

            val filter = IntentFilter()
            filter.addAction("com.solnotor.sdk.gps.tracker.features.ACTION_PAUSE")
            filter.addAction("com.solnotor.sdk.gps.tracker.features.ACTION_RESUME")
            filter.addAction("com.solnotor.sdk.gps.tracker.features.ACTION_STOP")

            // From TIRAMISU the receiver is registered as not exported; earlier versions use the
            // two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(receiver, filter)
            }

            tts = TtsController.getInstance(this)
            speak = OutdoorSpeech.isSpeechEnabled(this)
            // The locale check runs on Dispatchers.Default and writes measurementSystemTypes when
            // done; failures are only logged by the handler.
            CoroutineScope(Dispatchers.Default).launch(CoroutineExceptionHandler { _, e -> Log.e("Outdoor", "Callback", e) }) {
                // Pick the unit system used for the spoken summaries
                measurementSystemTypes = if (Locale.getDefault().country.equals(Locale.US.country, ignoreCase = true)) {
                    UnitSystem.UsStandard
                } else {
                    UnitSystem.Metric
                }
            }
        }else {
            stopSelf()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the foreground notification along with leaving the foreground state.
        stopForeground(true)

        // Detaching the listener keeps the tracker session from calling back into the destroyed
        // service.
        gpsActivityTracker?.setListener(null)
        gpsActivityTracker = null

        tts = null
        // The receiver is registered only when a session existed in onCreate; unregistering one
        // that was never registered throws, which is caught and ignored here.
        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }
}
