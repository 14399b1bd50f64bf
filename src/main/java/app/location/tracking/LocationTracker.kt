/*
 * Picks one of two trackers by TrackerType at construction and sends start and stop to it, passing
 * the listener through unchanged. Google selects GpsTracker and TGAndroid selects FusedTracker.
 */
package app.location.tracking

import android.annotation.SuppressLint
import android.content.Context
import com.solnotor.mywellness.contextutil.logD

@SuppressLint("MissingPermission")
class LocationTracker(context: Context, private val type: TrackerType, private val listener: LocationChangeListener?) {
    enum class TrackerType {Google, TGAndroid}

    private var gpsTracker: GpsTracker? = null
    private var fusedTracker: FusedTracker? = null

    /**
     * Only the tracker matching type is built and the other stays null; type never changes, so the
     * !! in start and stop always hits the built one.
     */
    init {
        when (type) {
            TrackerType.Google -> {
                gpsTracker = GpsTracker(context, listener)
            }
            TrackerType.TGAndroid -> {
                fusedTracker = FusedTracker(context, listener)
            }
        }
    }

    /**
     * The tracker's Boolean result is dropped, so callers cannot tell whether a missing permission
     * stopped it.
     */
    fun start() {
        logD("start $type")
        when (type) {
            TrackerType.TGAndroid -> fusedTracker!!.start()
            TrackerType.Google -> gpsTracker!!.start()
        }
    }

    fun stop() {
        logD("stop $type")
        when (type) {
            TrackerType.TGAndroid -> fusedTracker!!.stop()
            TrackerType.Google -> gpsTracker!!.stop()
        }
    }
}
