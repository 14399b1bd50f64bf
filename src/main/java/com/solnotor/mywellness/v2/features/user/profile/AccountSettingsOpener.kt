/*
 * Opens the account-settings web page by adding a fixed path to the website address string.
 * Because it implements () -> Unit, it can also be passed as a plain callback.
 */
package com.solnotor.mywellness.v2.features.user.profile

import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.openWebPage

internal class AccountSettingsOpener(private val activity: NewProfileActivity) : () -> Unit {

    override fun invoke() {
        openAccountSettings()
    }

    fun openAccountSettings() {
        val wwwMyWellnessUrl = activity.getString(R.string.mywellness_website_address) + "/cloud/UserSettings/AccountSettings"
        activity.openWebPage(wwwMyWellnessUrl)
    }

}
