/*
 * Loads heart-rate points and zone data on a loader background thread for display. Points come
 * from the whole local hr_path_point table or, through HrPointsDao, from one workout. Zones come
 * from storage when present and are otherwise computed from the points; they are then recolored
 * and their bounds aligned. onStartLoading registers one local broadcast receiver and forces a
 * load. A broadcast for the same workout id calls onContentChanged to reload, and onReset
 * unregisters the receiver.
 */
package com.solnotor.mywellness.hr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.workout.model2.HeartRateZone;
import com.solnotor.mywellness.hr.storage.HrPointsDao;
import com.solnotor.mywellness.storage.DataStorage;
import com.solnotor.sdk.btleheartrate.BleHeartRatePathPoint;
import com.solnotor.sdk.btleheartrate.HrDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class HeartRateLoader extends AsyncTaskLoader<HeartRateLoader.Result> {
    /**
     * When true, points come from the whole hr_path_point table and workoutId keeps its -1
     * default.
     */
    private boolean useLocalPoints = false;

    private BroadcastReceiver receiver;
	
	/**
	 * Stays -1 with the local-points constructor, so only broadcasts whose args_idcr extra is -1
	 * or absent trigger a reload.
	 */
	private int workoutId = -1;

    private int sessionId = -1;

    public HeartRateLoader(Context context, boolean useLocalPoints) {
        super(context);
        this.useLocalPoints = useLocalPoints;
    }

    public HeartRateLoader(Context context, int workoutId, int sessionId){
        super(context);
        this.workoutId = workoutId;
        this.sessionId = sessionId;
    }

    @Override
    public Result loadInBackground() {
        com.solnotor.mywellness.hr.HeartRateLoader.Result result = new com.solnotor.mywellness.hr.HeartRateLoader.Result();

        if (useLocalPoints) {
            result.points = loadPoints();
        } else {
            HrPointsDao pointsDao = HrPointsDao.getInstance(getContext());

            result.hasCachedData = pointsDao.isSynced(workoutId);
            result.isComplete = pointsDao.isPending(workoutId);
            result.points = pointsDao.getPoints(workoutId);
        }
        // getMaxHeartRate may read preferences or make service calls, so it is resolved here off
        // the main thread; Math.round turns, for example, 180.1 into 180.
        result.maxHr = Math.round(HeartRateUtils.getMaxHeartRate(getContext()));

        List<HeartRateZone> heartRateZones = DataStorage.getInstance(getContext())
                .getHeartRateZones(workoutId, sessionId);

        // Stored zones for this workout and session win; otherwise zones are built from maxHr and
        // the points' elapsed times.
        if (GraphicUtils.isNotEmpty(heartRateZones)){
            result.zones = heartRateZones;
        }else {
            result.zones = HeartRateUtils.computeZoneTimes(result.points, result.maxHr, getContext());
        }

        List<HeartRateZone> zones = result.zones;
        // applyBandColorsOnly and fixZoneBounds index zones 0 to 4, so a non-empty list needs at
        // least five entries here.
        if (GraphicUtils.isNotEmpty(zones)){
            zones = HeartRateUtils.applyBandColorsOnly(getContext(), result.zones);
            result.zones = HeartRateUtils.fixZoneBounds(zones);
        }

        return result;
	}

    private List<BleHeartRatePathPoint> loadPoints() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<BleHeartRatePathPoint> points;

        try {
            db = HrDatabaseHelper.getInstance(getContext()).getReadableDatabase();
            cursor = db.query("hr_path_point", null, null, null, null, null, null);
            // An empty table yields an empty list, because moveToFirst then leaves the cursor
            // after the last row.
            points = new ArrayList<>(cursor.getCount());

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                points.add(HrPointsDao.readPoint(cursor));
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null) cursor.close();
            // Runs even when the query throws, so HrDatabaseHelper.release follows every
            // getInstance here.
            HrDatabaseHelper.release();
        }

        return points;
    }

    /**
     * Stops listening for updates of the workout points.
     */
    @Override
    protected void onReset() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).
                    unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override
    public void onStartLoading() {
        // Registers at most one receiver until onReset clears it; forceLoad below still runs on
        // every start.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    int workoutId = intent.getIntExtra("args_idcr", -1);

                    // The qualified this reaches the loader's field, since the local variable of
                    // the same name shadows it.
                    if (workoutId == com.solnotor.mywellness.hr.HeartRateLoader.this.workoutId)
                        onContentChanged();
                }

            };
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver,
                    new IntentFilter("HR_WORKOUT_POINTS_UPDATED"));
        }

        forceLoad();
    }

	/**
	 * Filled entirely in loadInBackground; hasCachedData and isComplete stay false in local-points
	 * mode.
	 */
	public static class Result {
		
		public List<BleHeartRatePathPoint> points;
		public List<HeartRateZone> zones;
		public Integer maxHr;
		public boolean hasCachedData = false;
		public boolean isComplete = false;

	}

}
