/*
 * Handles a tap on export data by logging an analytics event, then opening the same
 * account-settings web page.
 */
package com.solnotor.mywellness.v2.features.user.profile

import android.view.View
import com.solnotor.mywellness.analytics.AnalyticsHelper

internal class ExportDataClickListener(private val opener: AccountSettingsOpener) : View.OnClickListener {
    override fun onClick(view: View?) {
        AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnProfileExportData")
        opener.openAccountSettings()
    }
}
