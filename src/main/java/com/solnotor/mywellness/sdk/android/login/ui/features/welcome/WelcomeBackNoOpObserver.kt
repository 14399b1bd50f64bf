package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import androidx.lifecycle.Observer
import com.solnotor.mywellness.sdk.android.arch.core.Resource

/**
 * No-op Observer<Resource<Boolean>> that ignores the sign-in result.
 */
object WelcomeBackNoOpObserver : Observer<Resource<Boolean>> {
    /**
     * Empty on purpose: observing only keeps the sign-in request running.
     */
    override fun onChanged(value: Resource<Boolean>) {
    }
}
