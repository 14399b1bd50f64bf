/*
 * Finds this app's widget providers that have widgets placed and sends each one an explicit update
 * broadcast carrying its widget ids and an event id.
 */
package com.solnotor.mywellness.sdk.android.core.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Asks the app's home-screen widgets to redraw, e.g. after a class booking changed.
 */
object Widget {

    const val EXTRA_EVENT_ID = "eventId"

    /**
     * Sends an update to every widget provider of this app that has widgets placed; the event id
     * rides along so a provider can redraw only what shows that event.
     */
    @JvmStatic
    fun updateAppWidgets(context: Context, eventId: String) {
        // Without a widget manager nothing is sent.
        val manager = AppWidgetManager.getInstance(context) ?: return
        manager.installedProviders
            .filter { it.provider.packageName == context.packageName }
            .forEach { info ->
                val ids = manager.getAppWidgetIds(ComponentName(context, info.provider.className))
                // Providers with no placed widgets get no broadcast; setComponent makes each
                // broadcast reach only the provider it lists, with just that provider's ids.
                if (ids.isNotEmpty()) {
                    context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .setComponent(info.provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                        .putExtra(EXTRA_EVENT_ID, eventId))
                }
            }
    }
}
