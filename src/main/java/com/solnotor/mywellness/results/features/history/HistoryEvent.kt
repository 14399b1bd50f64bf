/*
 * Wraps an ActivityEntity as a dated event. a() returns the date, which defaults to the activity's
 * performedOn, and equality and hash depend only on the activity.
 */
package com.solnotor.mywellness.results.features.history

import com.solnotor.mywellness.v2.data.user.local.activity.ActivityEntity
import g.j.a.f.f_2
import java.util.Date

class HistoryEvent(val activity: ActivityEntity, private var date: Date = activity.performedOn, id: String = "${activity.idCr}.${activity.partitionDate}") : f_2 {

    override fun a(): Date {
        return date
    }

    /**
     * Two events wrapping equal activities compare equal even when they were given different
     * dates.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HistoryEvent

        if (activity != other.activity) return false

        return true
    }

    override fun hashCode(): Int {
        return activity.hashCode()
    }
}
