package com.solnotor.mywellness.loaders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.sync2.SyncScheduler;
import com.solnotor.mywellness.resultsdata.ResultsStore;
import com.solnotor.mywellness.results.chart.ChartDateUtils;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TgDataPoint;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileStorage;

import java.util.Calendar;
import java.util.List;

/**
 * Loader class which provides asynchronous data load to the UI.
 * The loadInBackground() method loads values and trends for the requested date range.
 * When the data of the requested type is updated or the view mode changes a broadcast receiver picks up these
 * events and forces the reload of the data.
 */
public class ChartDataLoader extends AsyncTaskLoader<ChartDataLoader.Result> {
    /**
     * The start date that allows to retrieve data for the chart.
     */
    private Calendar startDate;

    /**
     * The end date that allows to retrieve data for the chart.
     */
    private Calendar endDate;

    /**
     * The view mode which tells if data should be returned as they are (0), grouped weekly (1) or monthly (2).
     */
    private int viewMode = 0;

    /**
     * The type of data we are requesting to the loader: 0 move, 1 calories, 2 running, 3 cycling.
     */
    private int dataType = 0;

    /**
     * The actions broadcast receiver used for charts data redraw.
     */
    private ChartActionReceiver actionReceiver;

    /**
     * The result variable that is delivered to the UI.
     */
    public Result cachedData;

    /**
     * When true the whole requested range is synchronized instead of only the missing parts.
     */
    private boolean fullRange;

    /**
     * The broadcast receiver which pickup view mode changes and force a new reload of data
     */
    private BroadcastReceiver viewModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 signals a broadcast without a view mode, which leaves the current mode unchanged.
            int newViewMode = intent.getIntExtra("ARGS_VIEW_MODE", -1);
            // I need to check if the view mode has been set. If not leave the current value
            if (newViewMode > -1) {
                viewMode = intent.getIntExtra("ARGS_VIEW_MODE", 0);
                onContentChanged();
            }
        }
    };

    /**
     * This is a flag to understand if the forward range still has to be fetched from the Sync service.
     */
    private boolean pendingRangeFetch = true;

    /**
     * @see androidx.loader.content.Loader#Loader(Context)
     */
    public ChartDataLoader(Context context, long startDate, long endDate, int viewMode, int dataType, boolean fullRange) {
        super(context);
        this.startDate = ChartDateUtils.fromMillis(startDate);
        this.endDate = ChartDateUtils.fromMillis(endDate);
        this.viewMode = viewMode;
        this.dataType = dataType;
        this.fullRange = fullRange;
    }

    /**
     * Checks if the data returned from the loader has changed and the UI have to be redrawn or not.
     * Basically it checks if the data that will be added to the returned object is the same as the cached one,
     * due to an event triggering the loadInBackground() method without actually need to redraw the chart.
     *
     * @param data the newly loaded data
     * @return True if the data have changed, false if not.
     */
    private boolean hasDataChanged(Result data) {
        // Any exception while comparing counts as a change, so the chart is redrawn rather than
        // left stale.
        try {
            // A result without points never asks for a redraw.
            if (data.points == null) {
                return false;
            }

            if (cachedData == null) {
                return true;
            } else if (cachedData.points == null) {
                return true;
            }

            if (data.dataType != cachedData.dataType) {
                return true;
            }

            if (data.viewMode != cachedData.viewMode) {
                return true;
            }

            // Calendars are compared by reference, so a start date replaced through setStartDate
            // always counts as a change even with the same time.
            if (data.startDate != cachedData.startDate) {
                return true;
            }

            if (data.points != null && cachedData.points == null) {
                return true;
            }

            if (data.points.size() != cachedData.points.size()) {
                return true;
            }

            if (data.points.get(0).getTimestamp() != cachedData.points.get(0).getTimestamp()) {
                return true;
            }

            // The size check above guarantees both lists have the same length, so the last index
            // is valid in both.
            if (data.points.get(data.points.size() - 1).getTimestamp() != cachedData.points.get(data.points.size() - 1).getTimestamp()) {
                return true;
            }

            // Only duration and steps are compared point by point; other fields changing alone do
            // not mark the data as changed.
            for (int i = 0; i < data.points.size(); i++) {
                if (data.points.get(i).getDuration() != cachedData.points.get(i).getDuration()) {
                    return true;
                }

                if (data.points.get(i).getSteps() != cachedData.points.get(i).getSteps()) {
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Utility method that requests the synchronization of the parts of the requested range that are not yet stored
     * locally, or of the whole range when no range is stored yet or a full range is requested.
     *
     * @param dataType
     * @param startDate
     * @param endDate
     */
    private void fetchMissingRanges(int dataType, Calendar startDate, Calendar endDate) {
        // reset the start date hours and minutes so that we fetch data exactly from 00:00
        ChartDateUtils.resetTime(startDate);

        // retrieve the cached ranges for this data type
        ResultsStore resultsStore = new ResultsStore(getContext());
        int[] fetched = resultsStore.getRange(dataType);

        // convert the start and end dates to epoch days
        int requestStartDay = ChartDateUtils.toEpochDay(startDate);
        // The request end date is exclusive, so the last requested day is the day before it: an
        // end at 1 March 00:00 gives a last day of 28 or 29 February. The date is moved back and
        // restored, so the caller's Calendar is left unchanged.
        endDate.add(Calendar.DAY_OF_YEAR, -1);
        int requestEndDay = ChartDateUtils.toEpochDay(endDate);
        endDate.add(Calendar.DAY_OF_YEAR, 1);
        ChartDateUtils.toEpochDay(endDate);

        // fetch only the missing parts when a range is already stored and no full range is requested
        if (!fullRange && fetched[0] != -1 && fetched[1] != -1) {
            // Only the days before the stored start are synchronized, from the requested start up
            // to the stored first day.
            if (requestStartDay < fetched[0]) {
                // fetch from backward
                Calendar rangeStart = Calendar.getInstance();
                ChartDateUtils.setEpochDay(rangeStart, fetched[0]);
                SyncScheduler.requestTrendSync(getContext(), dataType, startDate.getTime(), rangeStart.getTime(), true);
            }

            // the forward range is fetched only once
            if (!pendingRangeFetch) return;

            // The forward part always runs from the stored last day to the requested end, since
            // newer data may have arrived; it is requested once per loader.
            if (requestEndDay >= fetched[1]) {
                // fetch from forward
                Calendar rangeEnd = Calendar.getInstance();
                ChartDateUtils.setEpochDay(rangeEnd, fetched[1]);
                SyncScheduler.requestTrendSync(getContext(), dataType, rangeEnd.getTime(), endDate.getTime(), true);
                pendingRangeFetch = false;
            }
        } else {
            // fetch entire range
            SyncScheduler.requestTrendSync(getContext(), dataType, startDate.getTime(), endDate.getTime(), true);
            // Only a whole-range fetch records the range; partial fetches leave the stored range
            // as it was.
            resultsStore.saveRange(dataType, requestStartDay, requestEndDay);
        }
    }

    @Override
    public void deliverResult(Result data) {
        if (isReset()) {
            if (data != null) {
                releaseData(data);
            }
        }

        Result old = cachedData;
        cachedData = data;

        if (isStarted()) {
            super.deliverResult(data);
        }

        if (old != null) {
            releaseData(old);
        }
    }

    @Override
    public Result loadInBackground() {
        TgUserProfileStorage profileStorage = TgUserProfileStorage.create(getContext());
        Result newData = new Result();

        // load the stored points for the requested range
        List<TgDataPoint> series = profileStorage.getDayPointsInRange(startDate.getTime(), endDate.getTime(), dataType);

        // inspect the current view mode and return values depending on this
        switch (viewMode) {
            case 1:
                newData.points = ChartDateUtils.groupByWeek(series);
                break;
            case 2:
                newData.points = ChartDateUtils.groupByMonth(series);
                break;
            default:
                newData.points = series;
                break;
        }

        newData.viewMode = viewMode;
        newData.dataType = dataType;
        newData.startDate = startDate;
        // Compared against the previously delivered data before it is replaced in deliverResult.
        newData.changed = hasDataChanged(newData);

        // request the synchronization of the missing ranges
        fetchMissingRanges(dataType, startDate, endDate);

        // return all the needed data
        return newData;
    }

    @Override
    public void onCanceled(Result data) {
        super.onCanceled(data);
        releaseData(data);
    }

    /**
     * The Calendar is stored as passed, and fetchMissingRanges resets its time, so the caller's
     * instance is changed.
     */
    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
        onContentChanged();
    }

    @Override
    protected void onReset() {
        super.onReset();

        onStopLoading();
        if (cachedData != null) {
            releaseData(cachedData);
            cachedData = null;
        }

        // Both receivers are registered together, so the action receiver alone tells whether they
        // need unregistering.
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(actionReceiver);
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(viewModeReceiver);
            actionReceiver = null;
            viewModeReceiver = null;
        }
    }

    @Override
    protected void onStartLoading() {
        if (cachedData != null) {
            deliverResult(cachedData);
        }

        // initialize the broadcast receiver
        if (actionReceiver == null) {
            // register broadcast receive
            actionReceiver = new ChartActionReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction("MOVE_VALUES_AND_TRENDS_BY_DATES");
            filter.addAction("CALORIES_VALUES_AND_TRENDS_BY_DATES");
            filter.addAction("RUNNING_VALUES_AND_TRENDS_BY_DATES");
            filter.addAction("CYCLING_VALUES_AND_TRENDS_BY_DATES");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(actionReceiver, filter);

            IntentFilter viewModeFilter = new IntentFilter();
            viewModeFilter.addAction("view_mode_changed");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(viewModeReceiver, viewModeFilter);
        }

        if (takeContentChanged() || cachedData == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    protected void releaseData(Result data) {

    }

    /**
     * Object which contains the data to return to the caller.
     */
    public class Result {
        public List<TgDataPoint> points;
        public int viewMode;
        public int dataType;
        public boolean changed;
        public Calendar startDate;
    }

    /**
     * The broadcast receiver which pickups the actions sent by the calling code.
     * The loader on receiving the actions checks if the data type matched and if so it calls the
     * onContentChanged() method which triggers the reload if needed.
     */
    private class ChartActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The action only triggers a reload when it matches this loader's data type: 0 move, 1
            // calories, 2 running, 3 cycling.
            if ("MOVE_VALUES_AND_TRENDS_BY_DATES".equals(action) && dataType == 0) {
                onContentChanged();
            } else if ("CALORIES_VALUES_AND_TRENDS_BY_DATES".equals(action) && dataType == 1) {
                onContentChanged();
            } else if ("RUNNING_VALUES_AND_TRENDS_BY_DATES".equals(action) && dataType == 2) {
                onContentChanged();
            } else if ("CYCLING_VALUES_AND_TRENDS_BY_DATES".equals(action) && dataType == 3) {
                onContentChanged();
            }
        }
    }
}
