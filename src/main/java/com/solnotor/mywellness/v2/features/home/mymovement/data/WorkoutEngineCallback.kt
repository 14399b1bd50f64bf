/*
 * Receives the outcome of closing the workout session. Success and error are handled the same way:
 * both start a free workout session on the original activity, reached back through the listener,
 * the runnable and the check callback.
 */
package com.solnotor.mywellness.v2.features.home.mymovement.data

import android.os.Bundle
import lib.async.android.ops.AsyncOpListener

class WorkoutEngineCallback(var dialogListener: WorkoutDialogListener) : AsyncOpListener {

    override fun onAsyncOpResult(operationId: Int, content: String?, extras: Bundle?, result: Bundle?) {
        val call = dialogListener.runnable.storageCheck.checkCallback
        call.movement.startFreeWorkoutSession(call.activity)
    }

    override fun onAsyncOpError(operationId: Int, content: String?) {
        val call = dialogListener.runnable.storageCheck.checkCallback
        call.movement.startFreeWorkoutSession(call.activity)
    }

}
