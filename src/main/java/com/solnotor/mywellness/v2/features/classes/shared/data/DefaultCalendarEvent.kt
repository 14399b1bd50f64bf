/*
 * Implements the feature hooks with an onCreate that does nothing for any context.
 */
package com.solnotor.mywellness.v2.features.classes.shared.data

import android.content.Context

/**
 * Base class calendar hooks: the class screens need nothing more.
 */
class DefaultCalendarEvent : CalendarEventInterface {
    override fun onCreate(context: Context) {
    }
}
