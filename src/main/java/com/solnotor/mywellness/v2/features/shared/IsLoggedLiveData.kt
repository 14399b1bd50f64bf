/*
 * Checks, each time this LiveData gains an active observer, whether an account is stored, and
 * posts Logged or NotLogged from a background IO coroutine. A missing account is also recorded in
 * Crashlytics as a non-fatal exception.
 */
package com.solnotor.mywellness.v2.features.shared

import android.content.Context
import androidx.lifecycle.LiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class IsLoggedLiveData(val context: Context) : LiveData<IsLoggedLiveData.LoginState>() {

    override fun onActive() {
        super.onActive()

        CoroutineScope(Dispatchers.IO).launch {
            var loginState = LoginState.Logged

            if (AccountUtils.getStoredAccount(context) == null) {
                loginState = LoginState.NotLogged
                FirebaseCrashlytics.getInstance().recordException(MissingAccountException())
            }

            // postValue is required here because this runs off the main thread; setValue would
            // throw.
            this@IsLoggedLiveData.postValue(loginState)
        }
    }

    enum class LoginState {
        Logged,
        NotLogged
    }

    private class MissingAccountException : RuntimeException("User is in the App but there is no account saved")
}
