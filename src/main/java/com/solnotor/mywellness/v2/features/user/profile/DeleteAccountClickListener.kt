/*
 * Handles a tap on delete account by logging an analytics event, then opening the same
 * account-settings web page.
 */
package com.solnotor.mywellness.v2.features.user.profile

import android.view.View
import com.solnotor.mywellness.analytics.AnalyticsHelper

internal class DeleteAccountClickListener(private val opener: AccountSettingsOpener) : View.OnClickListener {
    override fun onClick(view: View?) {
        AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnProfileDeleteAccount")
        opener.openAccountSettings()
    }
}
