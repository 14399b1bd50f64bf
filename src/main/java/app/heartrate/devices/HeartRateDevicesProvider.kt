package app.heartrate.devices

import android.util.Log
import app.heartrate.devices.uuid.HeartRateUuids
import app.scan.api.BeaconResult
import app.scan.api.BeaconSource

open class HeartRateDevicesProvider(
  private val debugEnabled: Boolean
) : BeaconSource<BeaconResult> {

  companion object {
    private const val TAG = "HRateDevicesProvider"
  }

  private var callback: BeaconSource.Listener<BeaconResult>? = null

  /**
   * No scanning is owned here, so start and stop do nothing and beacons arrive only through
   * offer.
   */
  override fun start() {}
  override fun stop() {}

  override fun setListener(callback: BeaconSource.Listener<BeaconResult>) {
    this.callback = callback
  }

  override fun offer(beacon: BeaconResult) {
    if (debugEnabled) Log.d(TAG, "elaborateBeacon $beacon")
    // A beacon without service UUIDs is ignored, and the callback is not called.
    val serviceUuids = beacon.serviceUuids ?: return
    // Only beacons advertising one of the heart rate service UUIDs are forwarded
    serviceUuids.find { it.uuid == HeartRateUuids.PRIMARY_UUID
            || it.uuid == HeartRateUuids.SECONDARY_UUID
            || it.uuid == HeartRateUuids.TERTIARY_UUID
    } ?: return
    // Nothing is forwarded until setListener is called, and only the last listener set receives
    // results.
    callback?.onBeaconFound(beacon)
  }
}
