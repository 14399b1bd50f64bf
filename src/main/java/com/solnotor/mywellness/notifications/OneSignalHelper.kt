/*
 * Thin wrapper over the OneSignal SDK that links and unlinks the signed-in user's id and reads the
 * app's label. @JvmStatic lets Java callers use these as static methods.
 */
package com.solnotor.mywellness.notifications

import android.content.Context
import com.onesignal.OneSignal

/**
 * Ties the push-notification account (OneSignal) to the signed-in user and gives the title that
 * local notifications show.
 */
object OneSignalHelper {

    /** Links this device's push subscription to the user id; an empty id is ignored. */
    @JvmStatic
    fun login(userId: String?) {
        // Null and empty ids both leave the current link unchanged.
        if (!userId.isNullOrEmpty()) {
            OneSignal.setExternalUserId(userId)
        }
    }

    /** Unlinks the device from the user that signed out. */
    @JvmStatic
    fun logout() {
        OneSignal.removeExternalUserId()
    }

    /** The app's label, used as the title of the notifications the app posts itself. */
    @JvmStatic
    fun getAppTitle(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
