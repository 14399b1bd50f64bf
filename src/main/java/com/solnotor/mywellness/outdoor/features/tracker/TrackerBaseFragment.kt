/*
 * Sets the contract every tracker page follows. Its host pushes GPS points, integer values and
 * activity updates to it, each with a view that may be null. Subclasses reach the session
 * singleton and the points repository through the two accessors.
 */
package com.solnotor.mywellness.outdoor.features.tracker

import android.view.View
import androidx.fragment.app.Fragment
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivity
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityPoint
import gps.outdoor.core.features.tracking.session.TrackerSession

/**
 * A page of the outdoor tracker: it reads the running tracking session and the points stored for
 * its activity, and is handed each new point, heart-rate value and activity update with its view.
 */
abstract class TrackerBaseFragment : Fragment() {

    abstract fun addPoint(point: GpsActivityPoint, view: View?)

    abstract fun onValueUpdated(value: Int, view: View?)

    abstract fun onActivityUpdated(activity: GpsActivity, view: View?)

    /** The session of the activity being tracked; null when none is. */
    fun trackerSession(): TrackerSession? = TrackerSession.getInstance()

    /**
     * Returns the single repository object, so every page shares its one reader thread.
     */
    fun trackerRepository(): TrackerRepository = TrackerRepository
}
