/*
 * Opens the right screen for an equipment request code from the home activity. run reads the
 * stored current session on whatever thread executes it, then hands it to WorkoutOpenRunnable on
 * the main thread. If the session has an exercise whose equipment code matches requestCode, that
 * session opens at the exercise's index. Otherwise the request falls back to one of two
 * exercise-adding screens.
 */
package com.solnotor.mywellness.v2.features.home

import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession
import com.solnotor.mywellness.scan.contents.SkillmillContentsActivity
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.DataStorageTgWorkoutEngine
import com.solnotor.mywellness.training.util.WorkoutHelper
import com.solnotor.mywellness.workout.activity.add.AddExerciseActivity
import com.solnotor.mywellness.workout.activity.add.PhysicalActivityItemsListActivity
import com.solnotor.mywellness.workout.activity.workout.CurrentWorkoutSessionActivity
import com.solnotor.mywellness.workout.model.WorkoutItemList

internal class CurrentWorkoutLauncher(private val activity: HomeActivity, private val requestCode: Int) :
    Runnable {
    internal inner class WorkoutOpenRunnable(private val workout: CurrentWorkoutSession?) :
        Runnable {
        /**
         * Runs on the main thread because it starts activities.
         */
        override fun run() {
            if (workout != null) {
                val list = WorkoutItemList.WorkoutItemListFactory.fromTrainingPlan(workout)
                val index = WorkoutHelper.WorkoutLookup.findOrderByEquipmentCode(list, requestCode)
                // findOrderByEquipmentCode returns a negative index when nothing matches; any
                // index of 0 or more opens the session at that position.
                if (index > -1) {
                    val sessionExtras = CurrentWorkoutSessionActivity.SessionExtras()
                    sessionExtras.exerciseIndex = index
                    CurrentWorkoutSessionActivity.start(activity, sessionExtras)
                    return
                }
            }
            // Reached when there is no session or no matching exercise; request code 994 opens the
            // contents activity, and any other code goes to the item list with default request
            // params.
            if (requestCode == 994) {
                SkillmillContentsActivity.start(activity, false)
            } else {
                PhysicalActivityItemsListActivity.startFromNAttr(
                    activity, AddExerciseActivity.ExerciseRequestParams(),
                    requestCode
                )
            }
        }
    }

    /**
     * Only the storage read happens on this thread; all UI work is posted to the main thread.
     */
    override fun run() {
        // Recupera il workout corrente
        val loc = DataStorageTgWorkoutEngine.newInstance(activity) ;
        val currworkoutlast = loc.workoutSession
        AppExecutors.mainThread().execute(WorkoutOpenRunnable(currworkoutlast))
    }

}
