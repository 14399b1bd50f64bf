package com.solnotor.mywellness.v2.features.shared.health

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.Scope

/**
 * Asks the signed-in Google account for the Google Fit activity scope and reports whether the app
 * may read the user's activity (true) or not (false).
 */
class GoogleFitHelper(private val activity: Activity) {

    companion object {
        private const val REQUEST_FIT_PERMISSIONS = 7201
        private val FITNESS_SCOPE = Scope("https://www.googleapis.com/auth/fitness.activity.read")
    }

    private val result = MutableLiveData<Boolean?>()

    fun resultLiveData(): LiveData<Boolean?> = result

    fun connect() {
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        when {
            account == null -> result.value = false
            GoogleSignIn.hasPermissions(account, FITNESS_SCOPE) -> result.value = true
            else -> GoogleSignIn.requestPermissions(activity, REQUEST_FIT_PERMISSIONS, account, FITNESS_SCOPE)
        }
    }

    /** The answer to the permission request started by [connect]. */
    fun handleActivityResult(requestCode: Int) {
        if (requestCode == REQUEST_FIT_PERMISSIONS) {
            val account = GoogleSignIn.getLastSignedInAccount(activity)
            result.value = account != null && GoogleSignIn.hasPermissions(account, FITNESS_SCOPE)
        }
    }
}
