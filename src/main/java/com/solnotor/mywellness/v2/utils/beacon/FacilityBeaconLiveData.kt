/*
 * Publishes beacon scan results as LiveData and runs the scanner only while the LiveData has
 * active observers: onActive starts it and onInactive stops it. The scanner reports back through
 * this object's BeaconScanCallback methods. Results are published only while active, and errors
 * clear the value.
 */
package com.solnotor.mywellness.v2.utils.beacon

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import app.scan.AdapterSource
import app.scan.BeaconScanner
import app.scan.api.BeaconResult
import app.scan.api.BeaconSource as BeaconFeed
import app.scan.api.BeaconScanner as ScanController
import app.scan.api.BeaconScanCallback
import com.solnotor.sdk.btlescanner.model.Beacon
import com.solnotor.sdk.btlescanner.model.BleScanStatus

class FacilityBeaconLiveData(context: Context) : LiveData<BeaconResult>(), BeaconScanCallback {
    private var active = false
    /**
     * The scanner is built once per LiveData from an AdapterSource and a private BeaconRelay, and
     * neither is reachable from outside this class afterwards.
     */
    private val scanner: ScanController = BeaconScanner(context, AdapterSource(), BeaconRelay())

    init {
        // The callback is set before any beacon is added or the scanner started, so onResult and
        // onError reach this object from the first scan.
        scanner.setCallback(this)
        val builder = Beacon.builder()
        builder.setUuid("7AA9F224-D71E-4758-8F60-AA013261B9AC")
        scanner.addBeacon(builder.build())
    }

    override fun onError(error: BleScanStatus) {
        Log.d("FacilityBeaconListener", "onBeaconFound $error")
        // Errors reset the value to null even while inactive, so an observer that becomes active
        // after an error receives null.
        value = null
    }

    override fun onResult(beacon: BeaconResult) {
        Log.d("FacilityBeaconListener", "onBeaconFound $beacon")
        // Results are only published while the LiveData has active observers
        if (active) {
            value = beacon
        }
    }

    override fun onActive() {
        // The flag is set before start so a result arriving as soon as scanning begins is not
        // dropped by onResult.
        active = true
        scanner.start()
    }

    override fun onInactive() {
        active = false
        scanner.stop()
    }

    // Beacon source that does no scanning itself and only forwards results handed to it
    private class BeaconRelay : BeaconFeed<BeaconResult> {
        /**
         * Holds only the most recent listener; setListener replaces any earlier one.
         */
        private var listener: BeaconFeed.Listener<BeaconResult>? = null

        override fun start() {}

        override fun stop() {}

        override fun setListener(listener: BeaconFeed.Listener<BeaconResult>) {
            this.listener = listener
        }

        override fun offer(result: BeaconResult) {
            // Before any listener is set, the result is silently dropped.
            listener?.onBeaconFound(result)
        }
    }
}
