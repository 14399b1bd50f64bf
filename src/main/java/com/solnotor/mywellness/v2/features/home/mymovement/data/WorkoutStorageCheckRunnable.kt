package com.solnotor.mywellness.v2.features.home.mymovement.data

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.DataStorageTgWorkoutEngine
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors

class WorkoutStorageCheckRunnable(var checkCallback: WorkoutCheckCallback) : Runnable {

    override fun run() {
        // Reads the active workout on the main thread, then hands the dialog step, which observes
        // and commits a fragment, to the main thread.
        val workoutStorage = DataStorageTgWorkoutEngine.newInstance(checkCallback.activity)
        val activeWorkout = workoutStorage.activeWorkout != null
        AppExecutors.instance.mainThread().execute(WorkoutDialogRunnable(this, activeWorkout))
    }

}
