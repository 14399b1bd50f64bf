/*
 * Wraps one TrackingActivityResult under the JSON key trackingActivityResult, letting Gson read a
 * response that nests it one level down.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

public class TrackingActivityResultHolder {

    @SerializedName("trackingActivityResult")
    protected TrackingActivityResult trackingActivityResult;

    public TrackingActivityResult getTrackingActivityResult() {
        return trackingActivityResult;
    }
}
