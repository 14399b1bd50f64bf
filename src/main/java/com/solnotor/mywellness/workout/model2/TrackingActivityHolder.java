/*
 * Wraps a single TrackingActivity under the JSON key trackingActivity, so Gson can read a response
 * nested one level deep.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

public class TrackingActivityHolder {

    @SerializedName("trackingActivity")
    protected TrackingActivity trackingActivity;

    public TrackingActivity getTrackingActivity() {
        return trackingActivity;
    }
}
