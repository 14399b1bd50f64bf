/*
 * Singleton listener that only logs when the Google sign-out started by LogOutTask succeeds.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener

internal object SignOutSuccessListener : OnSuccessListener<Void?> {
    override fun onSuccess(aVoid: Void?) {
        Log.d("WelcomeViewModel", "Google signOut success")
    }
}
