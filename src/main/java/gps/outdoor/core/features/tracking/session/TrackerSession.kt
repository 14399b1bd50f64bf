package gps.outdoor.core.features.tracking.session

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.room.Room
import app.gps.save.GpsActivitySaver
import app.location.tracking.HeartRateMonitor
import app.location.tracking.LocationChangeListener
import app.location.tracking.LocationTracker
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.metrics.UnitConverter
import com.solnotor.sdk.gps.tracker.data.database.GpsActivityDao
import com.solnotor.sdk.gps.tracker.data.database.GpsTrackerDatabase
import com.solnotor.sdk.gps.tracker.data.local.model.ActivityType
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivity
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityConfig
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityHeartRatePoint
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityPoint
import com.solnotor.sdk.gps.tracker.data.local.model.TrackingState
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The outdoor tracking engine: one activity at a time, fed by the device's location tracker and,
 * when the config names a band, by its heart rate. Every point is stored in the GPS tracker
 * database; when the activity ends it is sent to the cloud through GpsActivitySaver. Database and
 * network work run in order on one background thread; listeners are called on the caller's thread.
 */
class TrackerSession private constructor(
    context: Context,
    config: GpsActivityConfig,
    trackerType: LocationTracker.TrackerType,
    private val apiConfig: BaseApiClient.ApiConfig
) : LocationChangeListener, HeartRateMonitor.HeartRateListener {

    interface Listener {
        /** The latest heart rate of the connected band. */
        fun onValueChanged(value: Int)
        fun onPointUpdated(point: GpsActivityPoint)
        fun onActivityUpdated(activity: GpsActivity)
    }

    private val appContext: Context = context.applicationContext
    private val activity = GpsActivity(config = config)
    private val locationTracker = LocationTracker(appContext, trackerType, this)
    private val heartRateMonitor = HeartRateMonitor(this)
    private val points = ArrayList<GpsActivityPoint>()
    private val heartRatePoints = ArrayList<GpsActivityHeartRatePoint>()
    private var listener: Listener? = null
    private var lastLocation: Location? = null
    private var lastTime = 0L
    private var distance = 0.0
    private var calories = 0.0
    private var moves = 0.0

    fun currentActivity(): GpsActivity? = activity

    fun points(): List<GpsActivityPoint> = synchronized(points) { ArrayList(points) }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    private fun begin() {
        val config = activity.config
        config.startTime = System.currentTimeMillis()
        config.status = TrackingState.STARTED
        lastTime = config.startTime
        store { dao -> dao.insertActivity(activity) }
        if (config.hrDeviceAddress.isNotBlank()) {
            heartRateMonitor.connect(appContext, config.hrDeviceAddress)
        }
        locationTracker.start()
        listener?.onActivityUpdated(activity)
    }

    fun pause() {
        val config = activity.config
        if (config.status != TrackingState.STARTED) return
        locationTracker.stop()
        config.paused = true
        config.pauseTime = System.currentTimeMillis()
        config.status = TrackingState.PAUSED
        // No distance is counted between the last fix before the pause and the first after it.
        lastLocation = null
        changed()
    }

    fun resume() {
        val config = activity.config
        if (config.status != TrackingState.PAUSED) return
        val now = System.currentTimeMillis()
        config.pauseDuration += now - config.pauseTime
        config.paused = false
        config.status = TrackingState.STARTED
        lastTime = now
        locationTracker.start()
        changed()
    }

    fun stop() {
        val config = activity.config
        if (config.status == TrackingState.ENDED) return
        locationTracker.stop()
        heartRateMonitor.disconnect()
        val now = System.currentTimeMillis()
        if (config.paused) {
            config.pauseDuration += now - config.pauseTime
            config.paused = false
        }
        activity.duration = now - config.startTime - config.pauseDuration
        config.status = TrackingState.ENDED
        synchronized(Companion) {
            if (instance === this) instance = null
        }
        changed()
        val gpsPoints = points()
        val hrPoints = synchronized(heartRatePoints) { ArrayList(heartRatePoints) }
        store {
            val result = GpsActivitySaver(appContext, apiConfig).saveGpsActivity(activity, gpsPoints, hrPoints)
            Log.d("TrackerSession", "activity ${activity.id} sent: $result")
        }
    }

    override fun onLocationChanged(location: Location) {
        if (activity.config.status != TrackingState.STARTED) return
        val now = System.currentTimeMillis()
        val seconds = (now - lastTime) / 1000.0
        val step = lastLocation?.distanceTo(location)?.toDouble() ?: 0.0
        distance += step
        if (seconds > 0) {
            // Energy from the oxygen cost of moving at this speed: 3.5 ml/kg/min at rest plus a cost
            // a metre that depends on the sport; moves count the MET-minutes.
            val metabolicEquivalent = UnitConverter.toMetabolicEquivalent(costPerMetre(activity.config.type) * step / seconds * 60 + 3.5)
            calories += metabolicEquivalent * activity.config.userWeight * seconds / 3600.0
            moves += metabolicEquivalent * seconds / 60.0
        }
        lastLocation = location
        lastTime = now

        val duration = now - activity.config.startTime - activity.config.pauseDuration
        val speed = if (location.hasSpeed()) location.speed else if (seconds > 0) (step / seconds).toFloat() else 0f
        val point = GpsActivityPoint(
            activityId = activity.id,
            timestamp = now,
            duration = duration,
            latitude = location.latitude,
            longitude = location.longitude,
            altitude = location.altitude,
            distance = distance.toInt(),
            speed = speed,
            calories = calories,
            moves = moves
        )
        synchronized(points) { points.add(point) }
        activity.duration = duration
        activity.distance = distance.toInt()
        activity.avgSpeed = if (duration > 0) (distance / (duration / 1000.0)).toFloat() else 0f
        activity.calories = calories.toInt()
        activity.moves = moves.toInt()
        activity.updateDate = Date(now)
        store { dao ->
            dao.insertPoints(listOf(point))
            dao.insertActivity(activity)
        }
        listener?.onPointUpdated(point)
    }

    override fun onHeartRate(heartRate: Int) {
        if (activity.config.status != TrackingState.STARTED) return
        val point = GpsActivityHeartRatePoint(activityId = activity.id, heartRate = heartRate)
        synchronized(heartRatePoints) { heartRatePoints.add(point) }
        store { dao -> dao.insertHeartRatePoints(listOf(point)) }
        // The band reports on its own thread; listeners hear it on the main thread.
        mainHandler.post { listener?.onValueChanged(heartRate) }
    }

    private fun changed() {
        activity.updateDate = Date()
        store { dao -> dao.insertActivity(activity) }
        listener?.onActivityUpdated(activity)
    }

    private fun store(work: (GpsActivityDao) -> Unit) {
        worker.execute {
            try {
                work(database(appContext).getActivityDao())
            } catch (e: Exception) {
                Log.e("TrackerSession", "store", e)
            }
        }
    }

    /** Millilitres of oxygen a kilogram spends on each metre. */
    private fun costPerMetre(type: ActivityType): Double = when (type) {
        ActivityType.WALKING -> 0.1
        ActivityType.RUNNING -> 0.2
        ActivityType.CYCLING -> 0.05
    }

    companion object {
        private val worker: ExecutorService = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())
        private var instance: TrackerSession? = null
        private var database: GpsTrackerDatabase? = null

        /** The session of the activity being tracked; null when none is. */
        @JvmStatic
        @Synchronized
        fun getInstance(): TrackerSession? = instance

        /** Ends the current activity, if any, and starts tracking a new one with the given config. */
        @JvmStatic
        fun start(
            context: Context,
            config: GpsActivityConfig,
            apiConfig: BaseApiClient.ApiConfig,
            trackerType: LocationTracker.TrackerType = LocationTracker.TrackerType.Google
        ): TrackerSession {
            getInstance()?.stop()
            val session = TrackerSession(context, config, trackerType, apiConfig)
            synchronized(this) { instance = session }
            session.begin()
            return session
        }

        @Synchronized
        fun database(context: Context): GpsTrackerDatabase =
            database ?: Room.databaseBuilder(context.applicationContext, GpsTrackerDatabase::class.java, GpsTrackerDatabase.NAME)
                .build().also { database = it }
    }
}
