/*
 * Callbacks for a changed heart rate and for a workout's end.
 */
package com.solnotor.mywellness.hr;

public interface HeartRateListener {

    void onHeartRateChanged();

    void onWorkoutEnded();


}
