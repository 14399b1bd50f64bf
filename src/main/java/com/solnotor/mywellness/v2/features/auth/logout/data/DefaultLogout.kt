/*
 * Default logout step. It runs the session cleanup on the background executor. Its result is
 * reported through a LiveData that is returned at once and holds nothing until the task posts
 * success.
 */
package com.solnotor.mywellness.v2.features.auth.logout.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.logout.SessionCleaner
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.Resource

/**
 * open so that other logout implementations can extend it.
 */
open class DefaultLogout : LogoutInterface {
    override fun onCreate(context: Context) {}

    override fun performLogout(context: Context): LiveData<Resource<Boolean>> {
        val liveData = MutableLiveData<Resource<Boolean>>()
        // Returns before the task runs, so observers see no value until LogoutTask posts.
        AppExecutors.backgroundExecutor().execute(LogoutTask(context, liveData))
        return liveData
    }

    private class LogoutTask(
        private val context: Context,
        private val liveData: MutableLiveData<Resource<Boolean>>
    ) : Runnable {

        override fun run() {
            val sessionCleaner: SessionCleaner = SessionCleaner
            sessionCleaner.resetServices(this.context)
            // Services are reset before user data is cleared.
            sessionCleaner.clearUserData(this.context, true)
            // postValue is used because this runs on a background thread.
            this.liveData.postValue(Resource.success(true))
        }
    }
}
