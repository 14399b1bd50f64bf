/*
 * Keeps the user-profile module's local data in two stores: small values and JSON-serialized
 * profile objects go in one private SharedPreferences file, and lists of records go in a dedicated
 * Realm. getInstance must run first, because it initializes Realm and builds the static
 * configuration that every Realm method opens through realm(). Each Realm method opens its own
 * instance, does its reads or a single write transaction, turns the results into plain objects and
 * closes the instance in finally. Logbook items and daily overviews are stored as whole JSON
 * strings keyed by id or by day. Day points are keyed by day and kind, so saving again replaces
 * the old row.
 */
package com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solnotor.mywellness.api.model.Facility;
import com.solnotor.mywellness.api.model.Language;
import com.solnotor.mywellness.api.model.TimeZoneInfo;
import com.solnotor.mywellness.data.workout.TrainingValue;
import com.solnotor.mywellness.data.workout.UnitSystem;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.StaffRoleAssignment;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TGDailyActivityOverview;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TGUserCounter;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TGUserProfile;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TgDataPoint;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.DeviceLabel;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.ExerciseLabel;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.ProfileEntry;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.TrainingPlan;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.UserCredential;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model.WorkoutSummary;
import com.solnotor.mywellness.workout.model2.ChartSeries;
import com.solnotor.mywellness.workout.model2.ChartValue;
import com.solnotor.mywellness.workout.model2.SportType;
import com.solnotor.mywellness.workout.model2.TrendData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Local store of the user profile module. The profile, its counters and preferences are kept in
 * shared preferences; the logbook (TrainingPlan records), the day points (WorkoutSummary records),
 * the daily overviews (UserCredential records), the facilities (ProfileEntry records), the
 * languages (DeviceLabel records) and the time zones (ExerciseLabel records) in the user-profile
 * Realm.
 */
public class TgUserProfileStorage {

    /** Day-point kinds, kept in the repeat count of a WorkoutSummary (its record id is day * 10 + kind). */
    public static final int DAY_POINT_MOVE = 0;
    public static final int DAY_POINT_CALORIES = 1;

    /**
     * Every key below lives in this one preferences file, so the clear() in clearAll wipes all of
     * them together.
     */
    private static final String PREFERENCES = "tg_user_profile_storage";
    private static final String KEY_PROFILE = "user_profile";
    private static final String KEY_COUNTER = "user_counter";
    private static final String KEY_PICTURE = "local_profile_picture";
    private static final String KEY_DEVELOPER = "developer_mode";
    private static final String KEY_STAFF = "staff_context";
    private static final String KEY_MOVERGY = "movergy_index";
    private static final String KEY_COLOR = "user_color";

    /**
     * Created once by getInstance, in the same step that sets realmConfiguration, so any instance
     * can rely on that configuration being non-null.
     */
    private static TgUserProfileStorage instance;
    private static RealmConfiguration realmConfiguration;

    private final SharedPreferences preferences;
    /**
     * Used for every JSON conversion in both stores, so what is read back must match what this
     * same Gson wrote.
     */
    private final Gson gson = new Gson();

    private TgUserProfileStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling it first cannot both initialize Realm and build two
     * configurations. Only the first call's context is used, reduced to the application context
     * when one exists, so the singleton does not hold an activity. Later calls return the same
     * instance whatever context they pass.
     */
    public static synchronized TgUserProfileStorage getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            Realm.init(appContext);
            realmConfiguration = new RealmConfiguration.Builder()
                    .name("tg_user_profile.realm")
                    .schemaVersion(1)
                    .modules(new TgUserProfileModulesRealm())
                    .migration(new TgUserProfileRealmMigration())
                    .deleteRealmIfMigrationNeeded()
                    .build();
            instance = new TgUserProfileStorage(appContext);
        }
        return instance;
    }

    /**
     * Same as getInstance; it never makes a second instance.
     */
    public static TgUserProfileStorage create(Context context) {
        return getInstance(context);
    }

    /**
     * Opens a new reference to the user-profile realm that the caller must close; every method
     * here closes it in finally.
     */
    private Realm realm() {
        return Realm.getInstance(realmConfiguration);
    }

    // ---- profile, counters and preferences

    public TGUserProfile getUserProfile() {
        // An absent key gives null without calling Gson. A profile saved as null is stored as the
        // JSON text null, which Gson also reads back as null.
        String json = preferences.getString(KEY_PROFILE, null);
        return json == null ? null : gson.fromJson(json, TGUserProfile.class);
    }

    public void saveUserProfile(TGUserProfile profile) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getUserProfile right after this already sees the new profile.
        preferences.edit().putString(KEY_PROFILE, gson.toJson(profile)).apply();
    }

    public TGUserCounter getUserCounter() {
        String json = preferences.getString(KEY_COUNTER, null);
        return json == null ? null : gson.fromJson(json, TGUserCounter.class);
    }

    public void saveUserCounter(TGUserCounter counter) {
        preferences.edit().putString(KEY_COUNTER, gson.toJson(counter)).apply();
    }

    /** The picture the user picked and that is not uploaded yet; null when there is none. */
    public String getLocalProfilePicture() {
        return preferences.getString(KEY_PICTURE, null);
    }

    public void setLocalProfilePicture(String picture) {
        preferences.edit().putString(KEY_PICTURE, picture).apply();
    }

    public void clearProfilePicture() {
        preferences.edit().remove(KEY_PICTURE).apply();
    }

    public int getDeveloperMode() {
        // 0 when never set.
        return preferences.getInt(KEY_DEVELOPER, 0);
    }

    public void setDeveloperMode(int developerMode) {
        preferences.edit().putInt(KEY_DEVELOPER, developerMode).apply();
    }

    public StaffRoleAssignment getStaffContext() {
        String json = preferences.getString(KEY_STAFF, null);
        return json == null ? null : gson.fromJson(json, StaffRoleAssignment.class);
    }

    public void setStaffContext(StaffRoleAssignment staffContext) {
        preferences.edit().putString(KEY_STAFF, gson.toJson(staffContext)).apply();
    }

    public void clearStaffContext() {
        preferences.edit().remove(KEY_STAFF).apply();
    }

    public int getMovergyIndex() {
        return preferences.getInt(KEY_MOVERGY, 0);
    }

    public void setMovergyIndex(int movergyIndex) {
        preferences.edit().putInt(KEY_MOVERGY, movergyIndex).apply();
    }

    /** The unit system of the stored profile, metric when there is none. */
    public UnitSystem getMeasurement() {
        TGUserProfile profile = getUserProfile();
        // Falls back to metric both when no profile is stored and when the stored profile has no
        // unit system.
        return profile != null && profile.getMembership() != null ? profile.getMembership() : UnitSystem.Metric;
    }

    public static UnitSystem getMeasurementSystem(Context context) {
        return getInstance(context).getMeasurement();
    }

    public static int getUserColorPref(Context context) {
        return getInstance(context).preferences.getInt(KEY_COLOR, 0);
    }

    public static void setColorPreference(Context context, int color) {
        getInstance(context).preferences.edit().putInt(KEY_COLOR, color).apply();
    }

    // ---- logbook

    private static TrainingPlan toRecord(ProfileRecord item, String json) {
        // Copies the fields used for lookup and sorting onto the record and keeps the whole item
        // as JSON in its summary, which is all fromRecord reads back. A missing creation time
        // becomes 0, so such items only show up in range queries whose start is at or before the
        // epoch.
        TrainingPlan plan = new TrainingPlan();
        plan.assignPlanId(item.getId());
        plan.assignStatus(item.getType());
        plan.assignTitle(item.getName());
        plan.assignSummary(json);
        plan.assignStart(item.getCreatedAt() != null ? item.getCreatedAt().getTime() : 0L);
        return plan;
    }

    private ProfileRecord fromRecord(TrainingPlan plan) {
        // Rebuilds the item from the stored JSON alone, so the record's other fields do not affect
        // what callers get.
        return gson.fromJson(plan.realmGet$summary(), ProfileRecord.class);
    }

    /** Adds an item to the logbook; an item with the same id is replaced. */
    public void addLogbookItem(ProfileRecord item) {
        Realm realm = realm();
        try {
            realm.beginTransaction();
            // The delete and the insert share one transaction, so readers never see the id missing
            // or twice, and adding the same id again replaces the earlier item.
            realm.where(TrainingPlan.class).equalTo("planId", item.getId()).findAll().deleteAllFromRealm();
            realm.insert(toRecord(item, gson.toJson(item)));
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /** The logbook item with the given id; the second id is the one of its performed activity, when it differs. */
    public ProfileRecord getLogbookItem(String id, String activityId) {
        Realm realm = realm();
        try {
            TrainingPlan plan = realm.where(TrainingPlan.class).equalTo("planId", id).findFirst();
            // The second id is only tried when the first finds nothing and the second is non-null
            // and different.
            if (plan == null && activityId != null && !activityId.equals(id)) {
                plan = realm.where(TrainingPlan.class).equalTo("planId", activityId).findFirst();
            }
            // Converted before close, because a managed record can no longer be read once its
            // realm is closed.
            return plan == null ? null : fromRecord(plan);
        } finally {
            realm.close();
        }
    }

    public void deleteLogbookItem(String id) {
        Realm realm = realm();
        try {
            realm.beginTransaction();
            realm.where(TrainingPlan.class).equalTo("planId", id).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Returns local midnight of the given day and the millisecond before the next local midnight,
     * both inclusive for between(). Example: a time of 15:30 gives 00:00:00.000 and 23:59:59.999
     * of that same day. Adding a calendar day rather than 24 hours keeps the end correct on days
     * with a daylight-saving shift.
     */
    private static long[] dayBounds(Date day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new long[]{start, calendar.getTimeInMillis() - 1};
    }

    public List<ProfileRecord> getLogbookItemsOnDate(Date day) {
        long[] bounds = dayBounds(day);
        return getLogbookItems(bounds[0], bounds[1]);
    }

    public void deleteLogbookItemsOn(Date day) {
        long[] bounds = dayBounds(day);
        Realm realm = realm();
        try {
            realm.beginTransaction();
            // Matches on creation time only, like getLogbookItemsOnDate, so it removes exactly the
            // items that method would list.
            realm.where(TrainingPlan.class).between("startMillis", bounds[0], bounds[1]).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /** The logbook items created from startDate to endDate, oldest first. */
    public List<ProfileRecord> getActivities(Date startDate, Date endDate, int granularity) {
        // Both ends are inclusive.
        return getLogbookItems(startDate.getTime(), endDate.getTime());
    }

    private List<ProfileRecord> getLogbookItems(long from, long to) {
        Realm realm = realm();
        try {
            // between() includes both bounds, and the ascending sort puts the oldest item first.
            RealmResults<TrainingPlan> plans = realm.where(TrainingPlan.class)
                    .between("startMillis", from, to).sort("startMillis", Sort.ASCENDING).findAll();
            List<ProfileRecord> items = new ArrayList<>();
            for (TrainingPlan plan : plans) {
                items.add(fromRecord(plan));
            }
            return items;
        } finally {
            realm.close();
        }
    }

    // ---- daily overview

    private static String dayKey(Date day) {
        // Builds a local-time day key with Locale.US so the digits stay ASCII whatever the device
        // locale, and two times on the same local day get the same key. A new formatter per call
        // avoids sharing a SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(day);
    }

    /** Stores the overview of its day, replacing the one stored before. */
    public void addDailyActivityOverview(TGDailyActivityOverview overview) {
        String key = dayKey(overview.getDate());
        Realm realm = realm();
        try {
            realm.beginTransaction();
            // Any earlier overview with this day's key is removed in the same transaction, so each
            // day keeps only the latest overview.
            realm.where(UserCredential.class).equalTo("name", key).findAll().deleteAllFromRealm();
            UserCredential record = new UserCredential();
            record.assignName(key);
            record.assignToken(gson.toJson(overview));
            realm.insert(record);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    public TGDailyActivityOverview getDailyActivityOverview(Date day) {
        Realm realm = realm();
        try {
            UserCredential record = realm.where(UserCredential.class).equalTo("name", dayKey(day)).findFirst();
            return record == null ? null : gson.fromJson(record.realmGet$token(), TGDailyActivityOverview.class);
        } finally {
            realm.close();
        }
    }

    // ---- day points

    private void replaceDayPoints(List<WorkoutSummary> points) {
        Realm realm = realm();
        try {
            realm.beginTransaction();
            for (WorkoutSummary point : points) {
                // Each incoming point first removes the stored row with its record id, so saving a
                // day again overwrites it instead of adding a second row. All the deletes and the
                // insert form one transaction.
                realm.where(WorkoutSummary.class).equalTo("recordId", point.recordId).findAll().deleteAllFromRealm();
            }
            realm.insert(points);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    private void saveTrend(TrendData data, int kind) {
        List<WorkoutSummary> points = new ArrayList<>();
        if (data.getDays() != null) {
            // One timestamp for the whole batch, passed to every point.
            long now = System.currentTimeMillis();
            int sequence = 0;
            for (TrainingValue value : data.getDays()) {
                // sequence counts the days in the order given, starting at 0.
                points.add(WorkoutSummary.fromExercise(value, sequence++, now, kind, data.getUnitOfMeasure()));
            }
        }
        replaceDayPoints(points);
    }

    /** Stores the move points of each day. */
    public void saveDefaultDayPoints(TrendData data) {
        saveTrend(data, DAY_POINT_MOVE);
    }

    /** Stores the calories of each day. */
    public void saveAltDayPoints(TrendData data) {
        saveTrend(data, DAY_POINT_CALORIES);
    }

    /** Stores the distance of each day for a sport; its kind is the sport's position after the move and calories kinds. */
    public void saveActivityDayPoints(ChartSeries data, SportType type) {
        List<WorkoutSummary> points = new ArrayList<>();
        if (data.getDays() != null) {
            long now = System.currentTimeMillis();
            int sequence = 0;
            for (ChartValue value : data.getDays()) {
                // ordinal() + 2 places the sport kinds after move (0) and calories (1). Reordering
                // SportType would change which stored rows each kind reads.
                points.add(WorkoutSummary.fromItem(value, sequence++, now, type.ordinal() + 2, data.getUnitOfMeasure()));
            }
        }
        replaceDayPoints(points);
    }

    /** The points of one kind (0 move, 1 calories, 2 running, 3 cycling) from start to end, one a day, oldest first. */
    public List<TgDataPoint> getDayPointsInRange(Date start, Date end, int kind) {
        Realm realm = realm();
        try {
            // Rows are chosen by kind through repeatCount and by timestamp, with both bounds
            // inclusive.
            RealmResults<WorkoutSummary> rows = realm.where(WorkoutSummary.class)
                    .equalTo("repeatCount", kind)
                    .between("timestamp", start.getTime(), end.getTime())
                    .sort("timestamp", Sort.ASCENDING).findAll();
            List<TgDataPoint> points = new ArrayList<>();
            for (WorkoutSummary row : rows) {
                TgDataPoint point = new TgDataPoint();
                point.setTimestamp(row.realmGet$timestamp());
                // Each row stores a single score whatever its kind. It goes into the field
                // matching the kind, and any kind above calories counts as a distance.
                if (kind == DAY_POINT_MOVE) {
                    point.setIntensity(row.realmGet$score());
                } else if (kind == DAY_POINT_CALORIES) {
                    point.setCalories(row.realmGet$score());
                } else {
                    point.setDistance(row.realmGet$score());
                }
                // the results chart reads a day's value as its duration
                point.setDuration(row.realmGet$score());
                points.add(point);
            }
            return points;
        } finally {
            realm.close();
        }
    }

    /** Adds delta to the stored point of one kind on the given day, if there is one. */
    public void deleteDayPoint(Date day, int kind, int delta) {
        // Rebuilds the day-point record id: the yyyyMMdd key as a number, times ten, plus the
        // kind. The kind must stay between 0 and 9 or the id would collide with another day's id.
        // An eight-digit key times ten stays below Integer.MAX_VALUE.
        int recordId = Integer.parseInt(dayKey(day)) * 10 + kind;
        Realm realm = realm();
        try {
            realm.beginTransaction();
            // Nothing changes when no row has that id. A negative delta lowers the score.
            for (WorkoutSummary row : realm.where(WorkoutSummary.class).equalTo("recordId", recordId).findAll()) {
                row.realmSet$score(row.realmGet$score() + delta);
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    // ---- facilities, languages and time zones

    public void replaceActivityRecords(List<Facility> facilities) {
        Realm realm = realm();
        try {
            realm.beginTransaction();
            // Clears the table before inserting, so it holds exactly the latest list; a null list
            // leaves it empty.
            realm.delete(ProfileEntry.class);
            if (facilities != null) {
                realm.insert(ProfileEntry.fromProfiles(facilities));
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    public List<ProfileEntry> getActivityRecords() {
        Realm realm = realm();
        try {
            // copyFromRealm detaches the records, so the returned list stays readable after close.
            return realm.copyFromRealm(realm.where(ProfileEntry.class).findAll());
        } finally {
            realm.close();
        }
    }

    public void replaceProfileData(List<Language> languages) {
        Realm realm = realm();
        try {
            realm.beginTransaction();
            realm.delete(DeviceLabel.class);
            if (languages != null) {
                realm.insert(DeviceLabel.fromDevices(languages));
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    public void replaceBodyMeasures(List<TimeZoneInfo> timeZones) {
        Realm realm = realm();
        try {
            realm.beginTransaction();
            realm.delete(ExerciseLabel.class);
            if (timeZones != null) {
                realm.insert(ExerciseLabel.fromExerciseLabels(timeZones));
            }
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /** Drops everything this store holds (on log out). */
    public void clearAll() {
        // apply() clears the in-memory preferences at once and writes in the background. The
        // singleton and the Realm configuration stay, so the store can be used again right away.
        preferences.edit().clear().apply();
        Realm realm = realm();
        try {
            realm.beginTransaction();
            // deleteAll empties every table of this realm within the one transaction.
            realm.deleteAll();
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }
}
