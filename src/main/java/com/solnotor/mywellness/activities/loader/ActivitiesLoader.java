/*
 * Loads a user's stored activities for a date range on a background thread and turns them into
 * display rows for a list. The constructor first normalises the range; loadInBackground then reads
 * the stored activities and decides whether the period is complete. If it is not, it asks for a
 * sync of that range. A local broadcast receiver, registered in onStartLoading and removed in
 * onReset, listens for the matching range being updated. It then marks the cached result complete,
 * records long periods as complete, and triggers a reload through onContentChanged. The cached
 * result field is shared by deliverResult, the receiver and the next background load.
 */
package com.solnotor.mywellness.activities.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.adapters.workout.WorkoutItem;
import com.solnotor.mywellness.sync2.SyncScheduler;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.UnitSystem;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.workout.model2.ActivityMode;
import com.solnotor.mywellness.resultsdata.ResultsStore;
import com.solnotor.mywellness.results.chart.ChartDateUtils;
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils;
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileStorage;
import com.solnotor.mywellness.sdk.android.tg_user_profile.utils.TgUtils;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.analytics.ModelUtils;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ActivitiesLoader extends AsyncTaskLoader<ActivitiesLoader.ActivitiesResult> {

    /**
     * Holds one load's output: in localOnly mode only activities is filled, otherwise only items
     * is filled, so the other list stays null.
     */
    public static class ActivitiesResult {
        public List<ProfileRecord> activities;
        public List<WorkoutItem> items;
        public boolean complete = false; //Complete means all activity has been downloaded
    }

    /**
     * Last delivered result, redelivered by onStartLoading; its complete flag is copied into the
     * next load.
     */
    private ActivitiesResult result;
    private ActivityUpdateReceiver receiver;

    private Date startDate;
    private Date endDate;

    /**
     * Scratch calendar used only while the constructor normalises the range.
     */
    private Calendar startCalendar;

    /**
     * Used both as the storage query granularity and as the selector for which metric a row shows.
     */
    private int granularity;
    /**
     * Passed to ChartDateUtils.getPeriodKey to build the key under which period completeness is
     * stored.
     */
    private int period = 0;
    /**
     * Used only by the receiver, while filterCalendar is used only by loadInBackground, so the two
     * never share a Calendar instance.
     */
    private Calendar chartCalendar;
    private Calendar filterCalendar;

    /**
     * Set once an incomplete load whose start lies within the last 24 hours has requested a sync;
     * from then on every load reports complete.
     */
    private boolean loadedToday;

    private boolean localOnly;

    public ActivitiesLoader(Context context, Date startDate, Date endDate, int granularity, int period, boolean localOnly) {
        super(context);

        startCalendar = Calendar.getInstance();
        chartCalendar = Calendar.getInstance();
        filterCalendar = Calendar.getInstance();

        this.loadedToday = false;

        this.startDate = startDate;
        this.endDate = endDate;
        this.granularity = granularity;
        this.period = period;

        // A range inside a single day is widened to that whole day; otherwise both ends are truncated
        startCalendar.setTimeInMillis(startDate.getTime());
        // Compares the calendar dates of both ends to decide whether the range lies inside one
        // day.
        int day = ChartDateUtils.toDateInt(startCalendar);
        startCalendar.setTimeInMillis(this.endDate.getTime());
        boolean isOneEntireDay = ChartDateUtils.toDateInt(startCalendar) == day;
        if (isOneEntireDay) {
            // Starts from the end date's day, sets the hour to 0 and truncates. Example: 09:30 to
            // 17:45 on one day gives that day's start, and adding one day gives an end at the next
            // day's start.
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            TgUtils.truncateToHour(startCalendar);
            this.startDate = startCalendar.getTime();
            startCalendar.add(Calendar.DAY_OF_YEAR, 1);
            this.endDate = startCalendar.getTime();
        } else {
            // Multi-day range: the end is truncated first while the calendar still holds it, then
            // the calendar is reloaded with the start and truncated too.
            TgUtils.truncateToHour(startCalendar);
            this.endDate = startCalendar.getTime();
            startCalendar.setTimeInMillis(this.startDate.getTime());
            TgUtils.truncateToHour(startCalendar);
            this.startDate = startCalendar.getTime();
        }

        this.localOnly = localOnly;
    }

    /**
     * Returns an empty list for null or empty input. Otherwise it sorts the given list in place,
     * newest first, skips null entries and links each built row back to its record.
     */
    private List<WorkoutItem> toActivityItems(List<ProfileRecord> activities, UnitSystem unitSystem, int typeOfActivity) {
        ArrayList<WorkoutItem> items = new ArrayList<>();

        if (!GraphicUtils.isNotEmpty(activities))
            return items;

        Collections.sort(activities, new ActivityDateComparator());

        for (ProfileRecord profile : activities) {

            if (profile == null)
                continue;

            WorkoutItem item = null;

            // Records owned by Lifestyle mode get the fixed daily-movement title; all others use
            // the record's own name.
            if (ActivityMode.Lifestyle.equals(profile.getOwner()))
                item = buildLifestyleItem(profile, unitSystem, typeOfActivity);
            else
                item = buildActivityItem(profile, unitSystem, typeOfActivity);

            if (item != null) {
                item.profile = profile;
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Picks the metric to show: 1 looks up Calories, 2 and 3 look up HDistance, and any other
     * value looks up Move. Returns whatever findMatchingItem finds, possibly null.
     */
    private static PropertyMeasurement getActivityValue(ProfileRecord profile, int typeOfActivity) {

        switch (typeOfActivity) {
            case 1:
                return ModelUtils.findMatchingItem(profile.getItems(), WorkoutMetricType.Calories);
            case 2:
            case 3:
                return ModelUtils.findMatchingItem(profile.getItems(), WorkoutMetricType.HDistance);
            default:
                return ModelUtils.findMatchingItem(profile.getItems(), WorkoutMetricType.Move);
        }
    }

    private WorkoutItem buildLifestyleItem(ProfileRecord profile, UnitSystem unitSystem, int typeOfActivity) {
        WorkoutItem item = new WorkoutItem();

        item.setTitle(getContext().getString(R.string.myactivities_daily_movement));


        // The date line is only set when a creation date exists.
        if (profile.getCreatedAt() != null)
            item.setExtra(String.format(getContext().getString(R.string.date_at), MeasureFormatter.formatDate(getContext(), profile.getCreatedAt()),
                    FormatUtils.formatHourMinute(profile.getCreatedAt().getTime())));

        if (!TextUtils.isEmpty(profile.getPictureUrl())) {
            item.setImageUrl(profile.getPictureUrl());
        }

        PropertyMeasurement value = getActivityValue(profile, typeOfActivity);

        // If the record's items hold no matching metric, fall back to a distance read from the
        // record's attributes.
        if (value == null) {
            value = buildDistanceValue(profile, typeOfActivity);
        }

        if (value != null) {
            // Distances are shown with 2 decimal digits and every other metric with 0. The detail
            // is the unit label for the metric's type.
            item.setSubtitle(MeasureFormatter.formatMeasureWithDigits(getContext(), value, unitSystem, (WorkoutMetricType.HDistance.equals(value.getName()) ? 2 : 0)));
            item.setDetail(MeasureFormatter.getMeasureLabelForType(getContext(), value.getName(), unitSystem));
        }

        //from which app the data has come
        String thirdParty = null;
        // The source-app code may sit under either of two key spellings; the first spelling wins
        // when both are present.
        if (profile.getAttributes().containsKey("mwc_thirdparties_key")) {
            thirdParty = profile.getAttributes().get("mwc_thirdparties_key");
        } else if (profile.getAttributes().containsKey("mwc_thirdpartieskey")) {
            thirdParty = profile.getAttributes().get("mwc_thirdpartieskey");
        }

        if (!TextUtils.isEmpty(thirdParty)) {
            // Stays -1 when the code matches none of the listed values, and the later check then
            // leaves the row without an icon.
            int iconRes = -1;
            if (thirdParty.equals("iph")) {
                iconRes = R.drawable.ic_lifestyle_apple_health;
            } else if (thirdParty.equals("fit")) {
                iconRes = R.drawable.ic_lifestyle_fitbit;
            } else if (thirdParty.equals("gar")) {
                iconRes = R.drawable.ic_lifestyle_garmin;
            } else if (thirdParty.equals("gft")) {
                iconRes = R.drawable.ic_google_fit;
            } else if (thirdParty.equals("???")) {
                iconRes = R.drawable.ic_lifestyle_mapmyfitness;
            } else if (thirdParty.equals("mfp")) {
                iconRes = R.drawable.ic_lifestyle_myfitnesspal;
            } else if (thirdParty.equals("plr")) {
                iconRes = R.drawable.ic_lifestyle_polar;
            } else if (thirdParty.equals("???")) {
                iconRes = R.drawable.ic_lifestyle_runkeeper;
            } else if (thirdParty.equals("sms") || thirdParty.equals("shl")) {
                iconRes = R.drawable.samsung_health_icon;
            } else if (thirdParty.equals("str")) {
                iconRes = R.drawable.ic_lifestyle_strava;
            } else if (thirdParty.equals("???")) {
                iconRes = R.drawable.ic_lifestyle_swimtag;
            } else if (thirdParty.equals("tga") || thirdParty.equals("MywellnessKey")) {
                iconRes = R.drawable.ic_lifestyle_tgapp;
            } else if (thirdParty.equals("???")) {
                iconRes = R.drawable.ic_lifestyle_withings;
            } else if (thirdParty.equals("swt")) {
                iconRes = R.drawable.zwift;
            }

            if (iconRes > 0) {
                item.setIconResId(iconRes);
            }
        }

        return item;
    }

    /**
     * Builds an HDistance measure in meters from a string attribute. Type 3 reads the
     * cycling-distance key and type 2 the running-distance key. Any other type, or a missing
     * attribute, returns null.
     */
    private static PropertyMeasurement buildDistanceValue(ProfileRecord profile, int typeOfActivity) {
        PropertyMeasurement measure = new PropertyMeasurement();
        String distanceTag = null;


        if (typeOfActivity == 3) {
            measure.setName(WorkoutMetricType.HDistance);
            distanceTag = "mwc_workout_cycling_distance";
        } else if (typeOfActivity == 2) {
            measure.setName(WorkoutMetricType.HDistance);
            distanceTag = "mwc_workout_running_distance";
        }

        if (distanceTag == null) {
            return null;
        } else if (profile.getAttributes().get(distanceTag) == null) {
            return null;
        }

        measure.setUnitOfMeasure(UnitOfMeasure.Meter);
        // The attribute is stored as text, so it is parsed to a Double.
        measure.setValue(Double.valueOf(profile.getAttributes().get(distanceTag)));
        return measure;
    }

    /**
     * Same row layout as the lifestyle case, but titled with the record name and with no
     * source-app icon.
     */
    private WorkoutItem buildActivityItem(ProfileRecord profile, UnitSystem unitSystem, int typeOfActivity) {

        WorkoutItem item = new WorkoutItem();

        item.setTitle(profile.getName());

        item.setExtra(String.format(getContext().getString(R.string.date_at), MeasureFormatter.formatDate(getContext(), profile.getCreatedAt()),
                FormatUtils.formatHourMinute(profile.getCreatedAt().getTime())));

        if (!TextUtils.isEmpty(profile.getPictureUrl())) {
            item.setImageUrl(profile.getPictureUrl());
        }

        PropertyMeasurement value = getActivityValue(profile, typeOfActivity);
        if (value == null) {
            value = buildDistanceValue(profile, typeOfActivity);
        }

        if (value != null) {
            item.setSubtitle(MeasureFormatter.formatMeasureWithDigits(getContext(), value, unitSystem, (WorkoutMetricType.HDistance.equals(value.getName()) ? 2 : 0)));
            item.setDetail(MeasureFormatter.getMeasureLabelForType(getContext(), value.getName(), unitSystem));
        }

        return item;

    }

    @Override
    public void deliverResult(ActivitiesResult data) {
        // A result that arrives after reset is passed to releaseResult, but it is still stored
        // below.
        if (isReset() && data != null) {
            // The Loader has been reset; ignore the result and invalidate the data.
            releaseResult(data);
        }

        // Hold a reference to the old data so it doesn't get garbage collected.
        // We must protect it until the new data has been delivered.
        ActivitiesResult oldData = this.result;
        // The new result replaces the cache even when the loader is stopped, so the next
        // onStartLoading delivers it.
        this.result = data;

        if (isStarted()) {
            // If the Loader is in a started state, deliver the results to the
            // client. The superclass method does this for us.
            super.deliverResult(data);
        }

        // Invalidate the old data as we don't need it any more.
        if (oldData != null) {
            // The old result is released only after the new one has been handed on.
            releaseResult(oldData);
        }
    }

    @Override
    public ActivitiesResult loadInBackground() {
        // Builds a fresh result each time. The complete flag carries over from the cached one,
        // which the receiver may have set to true.
        final ActivitiesResult result = new ActivitiesResult();

        if (this.result != null) {
            result.complete = this.result.complete;
        }

        if (localOnly) {
            // Local-only mode returns the raw records without building rows or reading the unit
            // system.
            result.activities = TgUserProfileStorage.getInstance(getContext()).getActivities(startDate, endDate, granularity);
        } else {
            List<ProfileRecord> activities = TgUserProfileStorage.getInstance(getContext()).getActivities(startDate, endDate, granularity);

            UserProfileEntity userProfile = new UserStorage(getContext()).getUserProfileSync();
            // Metric units are used when no user profile is stored.
            UnitSystem system = userProfile != null ? userProfile.getMeasurementSystem() : UnitSystem.Metric;

            // The granularity value is passed on as the metric selector for each row.
            result.items = toActivityItems(activities, system, granularity);
        }

        filterCalendar.setTime(startDate);

        // Asks the results store whether this period was recorded as complete earlier, keyed by
        // the start date and the period.
        if (!result.complete)
            result.complete = new ResultsStore(getContext()).isPeriodComplete(ChartDateUtils.getPeriodKey(filterCalendar, period));

        // After one sync request for a range starting within the last day, later loads report
        // complete, so the same sync is not requested again.
        if (loadedToday)
            result.complete = true;

        if (!result.complete) {
            Date now = new Date();
            // 86400000 ms is 24 hours. Example: a range starting 5 hours ago sets loadedToday,
            // while one starting 2 days ago does not.
            if (now.getTime() - startDate.getTime() < 86400000) {
                loadedToday = true;
            }
            // The sync's outcome comes back through the receiver's date broadcasts, which mark the
            // result complete and reload.
            SyncScheduler.requestActivitySync(getContext(), startDate, endDate);
        }

        return result;
    }

    /**
     * Handles a request to cancel a load.
     */
    @Override
    public void onCanceled(ActivitiesResult data) {
        super.onCanceled(data);

        // At this point we can release the resources associated with 'data'
        // if needed.
        releaseResult(data);
    }

    /**
     * Hook called for cancelled, replaced and reset results; it does nothing here.
     */
    protected void releaseResult(ActivitiesResult data) {
        // Nothing to release here; subclasses may override.
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override
    protected void onReset() {
        // Cancels any running load, drops the cache and unregisters the receiver, so a later start
        // registers a fresh receiver.
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // At this point we can release the resources associated with 'data'
        // if needed.
        if (result != null) {
            releaseResult(result);
            result = null;
        }

        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override
    protected void onStartLoading() {
        // A cached result is shown at once, before any reload.
        if (result != null) {
            // If we currently have a result available, deliver it
            // immediately.
            deliverResult(result);
        }

        // The receiver is registered only once per start/reset cycle; onReset clears it.
        if (receiver == null) {
            receiver = new ActivityUpdateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.solnotor.mywellness.sdk.android.tg_user_profile.GPS_TRACKING_ACTIVITY_UPDATED");
            filter.addAction("com.solnotor.mywellness.sdk.android.tg_user_profile.LIFESTYLE_ACTIVITY_UPDATED");
            filter.addAction("com.solnotor.mywellness.sdk.android.tg_user_profile.EXERCISE_TRACKING_ACTIVITY_UPDATED");
            filter.addAction("com.solnotor.mywellness.sdk.android.tg_user_profile.ACTIVITIES_BY_DATES_UPDATED");

            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
        }

        // Reloads when a broadcast marked the content changed while the loader was stopped, or
        // when nothing is cached yet.
        if (takeContentChanged() || result == null) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }


    /**
     * Reacts only to broadcasts whose date extras exactly match this loader's normalised range,
     * compared in milliseconds.
     */
    private class ActivityUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getExtras() != null && intent.getExtras().containsKey("date_from") &&
                    intent.getExtras().containsKey("date_from")) {

                Date startDate = (Date) intent.getSerializableExtra("date_from");
                Date endDate = (Date) intent.getSerializableExtra("date_to");

                // A sender must pass the same normalised dates, for example the day start and next
                // day start for a single day, or the broadcast is ignored.
                if (startDate.getTime() == ActivitiesLoader.this.startDate.getTime() && endDate.getTime() == ActivitiesLoader.this.endDate.getTime()) {

                    // Creating an empty cached result lets its complete flag carry into the next
                    // background load.
                    if (result == null)
                        result = new ActivitiesResult();

                    result.complete = true;

                    chartCalendar.setTime(ActivitiesLoader.this.startDate);
                    // Only ranges longer than 24 hours are stored as complete. A single normalised
                    // day spans exactly 86400000 ms, so it is not stored.
                    if (ActivitiesLoader.this.endDate.getTime() - ActivitiesLoader.this.startDate.getTime() > 86400000) {
                        new ResultsStore(context).setPeriodComplete(ChartDateUtils.getPeriodKey(chartCalendar, ActivitiesLoader.this.period));
                    }

                    // Reloads at once if the loader is started; otherwise the change is picked up
                    // by takeContentChanged on the next start.
                    onContentChanged();

                }
            }
        }

    }

    /**
     * Orders records newest first by creation date. Any pair with a null record or null date
     * compares as equal, so those records keep no defined position.
     */
    private class ActivityDateComparator implements Comparator<ProfileRecord> {

        @Override
        public int compare(ProfileRecord o1, ProfileRecord o2) {
            if (o1 == null || o2 == null || o1.getCreatedAt() == null || o2.getCreatedAt() == null)
                return 0;

            // Newest first
            return o2.getCreatedAt().compareTo(o1.getCreatedAt());
        }

    }

}
