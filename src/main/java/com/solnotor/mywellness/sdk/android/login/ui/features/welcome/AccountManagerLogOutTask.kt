/*
 * Runs the repository logout and attaches its LiveData to the owning logout task's result
 * mediator, with BooleanResultCallback relaying the outcome.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.util.Log

internal class AccountManagerLogOutTask(val logOutTask: LogOutTask) : Runnable {

    override fun run() {
        Log.d("WelcomeViewModel", "AccountManager logOut")
        // MediatorLiveData.addSource must be called on the main thread, which is why LogOutTask
        // queues this task on the main executor.
        logOutTask.result.addSource(
            logOutTask.viewModel.getLoginRepository(logOutTask.context).logout(),
            BooleanResultCallback(this)
        )
    }

}
