/*
 * Declares how outdoor activities, their location points and their heart-rate points are saved and
 * loaded, all linked by an activity id string.
 */
package com.solnotor.sdk.gps.tracker.data.database;

import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivity;
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityHeartRatePoint;
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityPoint;

import java.util.List;

/**
 * Stores and reads back outdoor activities with their points.
 */
public interface GpsActivityDao {

    void insertActivity(GpsActivity activity);

    GpsActivity getActivity(String id);

    void insertPoints(List<GpsActivityPoint> points);

    /**
     * GpsActivityDaoImpl returns these oldest first, and an empty list when the id has none.
     */
    List<GpsActivityPoint> getPoints(String activityId);

    void insertHeartRatePoints(List<GpsActivityHeartRatePoint> points);

    List<GpsActivityHeartRatePoint> getHeartRatePoints(String activityId);
}
