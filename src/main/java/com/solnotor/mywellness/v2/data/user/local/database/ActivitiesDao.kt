/*
 * Declares storage for activity lists, heart-rate zones, outdoor activities, GPS and heart-rate
 * points and tracking activities, with reads keyed by activity id or by list position. Subclasses
 * supply the single-row and single-page operations. The open helpers build multi-page reads and
 * in-place updates from those operations, and both update helpers delete before they insert.
 */
package com.solnotor.mywellness.v2.data.user.local.database

import com.solnotor.mywellness.v2.data.user.local.activity.ActivityEntity
import com.solnotor.mywellness.v2.data.user.local.activity.GpsPoint
import com.solnotor.mywellness.v2.data.user.local.activity.HrPoint
import com.solnotor.mywellness.v2.data.user.local.activity.HrZone
import com.solnotor.mywellness.v2.data.user.local.activity.OutdoorActivity
import com.solnotor.mywellness.v2.data.user.local.activity.TrackingActivity
import java.util.Date

abstract class ActivitiesDao {

    abstract suspend fun insertActivities(activities: List<ActivityEntity>)

    abstract suspend fun getActivitiesPage(position: Int): List<ActivityEntity>

    /**
     * Concatenates pages startRow through endRow inclusive, in ascending order; for startRow 2 and
     * endRow 4 it calls getActivitiesPage three times, and a startRow above endRow returns an
     * empty list.
     */
    open suspend fun getActivities(
        startRow: Int,
        endRow: Int,
    ): List<ActivityEntity> {
        val activities = mutableListOf<ActivityEntity>()
        for (position in startRow..endRow) {
            activities += getActivitiesPage(position)
        }
        return activities
    }

    abstract suspend fun insertZones(zones: List<HrZone>)

    abstract suspend fun getZones(activityId: String): List<HrZone>

    abstract suspend fun insertOutdoorActivity(item: OutdoorActivity)

    abstract suspend fun getOutdoorActivity(activityId: String): OutdoorActivity?

    abstract suspend fun insertGpsPoints(items: List<GpsPoint>)

    abstract suspend fun getGpsPoints(activityId: String): List<GpsPoint>

    abstract suspend fun insertHeartRateSamples(items: List<HrPoint>)

    abstract suspend fun getHeartRateSamples(activityId: String): List<HrPoint>

    abstract suspend fun getActivity(activityId: String, position: Int): ActivityEntity?

    abstract suspend fun getTrackingActivity(activityId: String, date: Date?): TrackingActivity?

    abstract suspend fun deleteActivity(position: Int)

    abstract suspend fun insertTrackingActivity(trackingActivity: TrackingActivity)

    open suspend fun updateActivitiesFrom(items: List<ActivityEntity>, flatIndex: Int) {
        // Deleting first means new items stored at the same position are not removed by the
        // delete.
        deleteActivity(flatIndex)
        insertActivities(items)
    }

    open suspend fun updateActivitiesInRange(items: List<ActivityEntity>, startPosition: Int, endPosition: Int) {
        // Clears every position from startPosition to endPosition inclusive, one call each, before
        // a single batch insert; an inverted range deletes nothing.
        for (position in startPosition..endPosition) {
            deleteActivity(position)
        }
        insertActivities(items)
    }
}
