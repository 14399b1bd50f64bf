/*
 * Receives each location fix that a tracker decides to forward.
 */
package app.location.tracking

import android.location.Location

interface LocationChangeListener {
    fun onLocationChanged(location: Location)
}
