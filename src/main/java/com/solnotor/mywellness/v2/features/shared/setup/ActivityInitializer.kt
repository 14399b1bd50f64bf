package com.solnotor.mywellness.v2.features.shared.setup

import android.content.Context
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.v2.features.shared.UserRatingTracker

/**
 * Sets up the app-wide helpers that the screens reach through getInstance: analytics and the
 * rating-prompt tracker. The Application calls it as the process starts, the splash again.
 */
object ActivityInitializer {

    fun init(context: Context) {
        val appContext = context.applicationContext
        AnalyticsHelper.initialize(appContext)
        UserRatingTracker.getOrCreate(appContext)
    }
}
