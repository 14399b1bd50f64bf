/*
 * Caches server data by turning each model into a Realm record that holds the encoded model as its
 * payload, plus a uuid key and, for some types, fields to filter, sort or flag by; reads decode
 * the payloads back. Every Realm access goes through inRealm, which opens an instance, runs one
 * transaction, commits and closes, so no instance or transaction outlives a call. Most setters
 * replace a whole record type at once, and closed challenges carry their prize flag over. Plain
 * values live in one preferences file, server settings in a second one that setSettingsMap
 * rewrites whole.
 */
package com.solnotor.mywellness.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.solnotor.mywellness.Application;
import com.solnotor.mywellness.api.model.CalendarEventItem;
import com.solnotor.mywellness.challenge.model.ActivityInfo;
import com.solnotor.mywellness.challenge.model.ActivityMetric;
import com.solnotor.mywellness.challenge.model.ActivityRecord;
import com.solnotor.mywellness.challenge.model.ChallengeDefinition;
import com.solnotor.mywellness.challenge.model.UserChallengeRanking;
import com.solnotor.mywellness.challenge.model.ChallengeSummary;
import com.solnotor.mywellness.hr.model.HrPathRecord;
import com.solnotor.mywellness.storage.realm.model.ExerciseRecord;
import com.solnotor.mywellness.storage.realm.model.FlagPayloadRecord;
import com.solnotor.mywellness.storage.realm.model.GoalRecord;
import com.solnotor.mywellness.storage.realm.model.PayloadRecord;
import com.solnotor.mywellness.storage.realm.model.SettingsRecord;
import com.solnotor.mywellness.storage.realm.model.WorkoutRecord;
import com.solnotor.mywellness.storage.realm.model.ZoneRecord;
import com.solnotor.mywellness.workout.model2.HeartRateZone;
import com.solnotor.mywellness.workout.model2.TrackingActivityResult;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * The app's local cache of challenges, closed challenges (with their prize flag), suggested
 * challenges, personal records and their categories, tracking results, heart-rate zones and the
 * calendar events of one day, kept in the app's Realm (Application.realmConfiguration), plus a few
 * flags and values kept in a private SharedPreferences file.
 */
public class DataStorage {

    private static final String PREFERENCES = "data_storage";
    /**
     * Settings get their own file so setSettingsMap can clear it completely without touching the
     * other flags and values.
     */
    private static final String SETTINGS_PREFERENCES = "data_storage_settings";
    private static final String KEY_LAST_UPDATE = "last_update";
    private static final String KEY_CALENDAR_EVENTS_DATE = "calendar_events_date";
    /**
     * Prefix of the per-id dismissal flags: id 42 is kept under dismissed_42.
     */
    private static final String KEY_DISMISSED = "dismissed_";

    /**
     * Created lazily; initialize and getInstance both hold the class lock while reading or setting
     * it.
     */
    private static DataStorage instance;

    private final SharedPreferences preferences;
    private final SharedPreferences settings;

    private DataStorage(Context context) {
        // Prefers the application context so the long-lived instance does not hold on to the
        // component that was passed; falls back to the passed context when it has none.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        settings = appContext.getSharedPreferences(SETTINGS_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Creates the shared instance once; later calls keep it.
     */
    public static synchronized void initialize(Context context) {
        // Only the first context is used; later calls return without looking at theirs.
        if (instance == null) {
            instance = new DataStorage(context);
        }
    }

    public static synchronized DataStorage getInstance(Context context) {
        initialize(context);
        return instance;
    }

    /**
     * A separate instance over the same stores (for a repository that keeps its own).
     */
    public static DataStorage newInstance(Context context) {
        // Not kept anywhere; it opens the same named preference files and uses the same Realm
        // configuration as the shared instance.
        return new DataStorage(context);
    }

    /**
     * One unit of Realm work; whatever it returns is what inRealm returns.
     */
    private interface Work<T> {
        T run(Realm realm);
    }

    /** Runs one read or write in its own Realm instance, inside a transaction. */
    private static <T> T inRealm(Work<T> work) {
        // A fresh instance per call; the finally block closes it even when the work throws.
        Realm realm = Realm.getInstance(Application.realmConfiguration);
        try {
            realm.beginTransaction();
            T result = work.run(realm);
            // The result is handed back only after the commit, so a caller that writes sees its
            // changes already persisted when the call returns.
            realm.commitTransaction();
            return result;
        } finally {
            realm.close();
        }
    }

    private static <T extends RealmModel> void replaceAll(final Class<T> type, final List<T> records) {
        inRealm(realm -> {
            // Delete and insert share one transaction, so readers see either the old records or
            // the new ones; an empty list leaves no records of the type.
            realm.delete(type);
            realm.insert(records);
            return null;
        });
    }

    // ---- preferences

    public String getString(String key) {
        // Null when the key was never written.
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but later reads through the same preferences see
        // the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean isDismissed(String id) {
        // Ids never dismissed read as false.
        return preferences.getBoolean(KEY_DISMISSED + id, false);
    }

    public void setDismissed(String id, boolean dismissed) {
        preferences.edit().putBoolean(KEY_DISMISSED + id, dismissed).apply();
    }

    /** Epoch milliseconds of the last update of the personal-record categories; 0 when never. */
    public long getLastUpdate() {
        return preferences.getLong(KEY_LAST_UPDATE, 0L);
    }

    public void setLastUpdate(long lastUpdate) {
        preferences.edit().putLong(KEY_LAST_UPDATE, lastUpdate).apply();
    }

    /**
     * The user settings as the server sends them ("true"/"false" strings); the previous ones are
     * replaced.
     */
    public void setSettingsMap(Map<String, String> values) {
        // The editor's clear drops every earlier setting before the new ones are applied, so keys
        // missing from values disappear.
        SharedPreferences.Editor editor = settings.edit().clear();
        for (Map.Entry<String, String> e : values.entrySet()) {
            // parseBoolean is true only for "true" in any letter case: "TRUE" becomes true, while
            // "yes", "1" or a null value become false.
            editor.putBoolean(e.getKey(), Boolean.parseBoolean(e.getValue()));
        }
        editor.apply();
    }

    public Map<String, Boolean> getSettingsMap() {
        Map<String, Boolean> result = new HashMap<>();
        for (Map.Entry<String, ?> e : settings.getAll().entrySet()) {
            // Only Boolean entries are returned; a value of any other type in the file is skipped.
            if (e.getValue() instanceof Boolean) {
                result.put(e.getKey(), (Boolean) e.getValue());
            }
        }
        return result;
    }

    /** The stored settings as a Bundle of booleans, the form in which they are sent back. */
    public Bundle getNotificationPreferences() {
        Bundle bundle = new Bundle();
        // Empty when no settings were stored.
        for (Map.Entry<String, Boolean> e : getSettingsMap().entrySet()) {
            bundle.putBoolean(e.getKey(), e.getValue());
        }
        return bundle;
    }

    // ---- challenges

    public void setChallenges(List<ChallengeDefinition> challenges) {
        List<ZoneRecord> records = new ArrayList<>();
        for (ChallengeDefinition challenge : challenges) {
            ZoneRecord record = new ZoneRecord();
            // The challenge id becomes the record's uuid, which getChallenge looks up.
            record.setUuid(challenge.getId());
            record.setPayload(record.encodeModel(challenge));
            records.add(record);
        }
        replaceAll(ZoneRecord.class, records);
    }

    public void saveMyChallenges(List<ChallengeDefinition> challenges) {
        // Same as setChallenges: the whole stored list is replaced.
        setChallenges(challenges);
    }

    public List<ChallengeDefinition> getChallenges() {
        return inRealm(realm -> {
            List<ChallengeDefinition> result = new ArrayList<>();
            // Records whose payload decodes to null are left out, so the list can be shorter than
            // what was stored.
            for (ZoneRecord record : realm.where(ZoneRecord.class).findAll()) {
                ChallengeDefinition challenge = record.toModel();
                if (challenge != null) {
                    result.add(challenge);
                }
            }
            return result;
        });
    }

    public ChallengeDefinition getChallenge(final String challengeId) {
        return inRealm(realm -> {
            // Null when no record has that uuid.
            ZoneRecord record = realm.where(ZoneRecord.class).equalTo("uuid", challengeId).findFirst();
            return record == null ? null : record.toModel();
        });
    }

    /** The stored settings of a joined challenge, or null when it is not stored. */
    public ChallengeDefinition getChallengeSettings(String challengeId) {
        return getChallenge(challengeId);
    }

    // ---- closed challenges (rankings), with the prize flag kept apart from the payload

    /**
     * Replaces the closed challenges; a challenge already stored keeps its prize-received flag.
     */
    public void setClosedChallenges(final List<UserChallengeRanking> rankings) {
        inRealm(realm -> {
            // The prize flags are read before the delete would lose them; each is kept in the
            // record's active field.
            Map<String, Boolean> prizes = new HashMap<>();
            for (GoalRecord record : realm.where(GoalRecord.class).findAll()) {
                prizes.put(record.getUuid(), record.isActive());
            }
            realm.delete(GoalRecord.class);
            for (UserChallengeRanking ranking : rankings) {
                GoalRecord record = new GoalRecord();
                record.setUuid(ranking.getId());
                record.setPayload(record.encodeModel(ranking));
                Boolean prize = prizes.get(ranking.getId());
                // Only ids already stored carry a flag over: stored A (prize received) and B, new
                // list A and C, gives A true and C false, and B is dropped.
                record.setActive(prize != null && prize);
                realm.insertOrUpdate(record);
            }
            return null;
        });
    }

    public void saveMyClosedChallenges(List<UserChallengeRanking> rankings) {
        // Same as setClosedChallenges.
        setClosedChallenges(rankings);
    }

    /** At most limit closed challenges (all of them when limit is null or not positive). */
    public List<UserChallengeRanking> getClosedChallenges(final Integer limit) {
        return inRealm(realm -> {
            List<UserChallengeRanking> result = new ArrayList<>();
            for (GoalRecord record : realm.where(GoalRecord.class).findAll()) {
                // The limit is checked before each record and counts only decoded rankings: limit
                // 2 over records that decode to a, null, b, c returns a and b.
                if (limit != null && limit > 0 && result.size() >= limit) {
                    break;
                }
                UserChallengeRanking ranking = record.toModel();
                if (ranking != null) {
                    result.add(ranking);
                }
            }
            return result;
        });
    }

    public UserChallengeRanking getClosedChallenge(final String challengeId) {
        return inRealm(realm -> {
            GoalRecord record = realm.where(GoalRecord.class).equalTo("id", challengeId).findFirst();
            return record == null ? null : record.toModel();
        });
    }

    /**
     * getChallengeRanking and getChallengeStatus both return the stored closed challenge as
     * getClosedChallenge finds it.
     */
    public UserChallengeRanking getChallengeRanking(String challengeId) {
        return getClosedChallenge(challengeId);
    }

    public UserChallengeRanking getChallengeStatus(String challengeId) {
        return getClosedChallenge(challengeId);
    }

    public void setPrizeReceivedForClosedChallenge(final String challengeId) {
        inRealm(realm -> {
            GoalRecord record = realm.where(GoalRecord.class).equalTo("id", challengeId).findFirst();
            // An id with no record is ignored; no record is created for it.
            if (record != null) {
                record.setActive(true);
            }
            return null;
        });
    }

    // ---- suggested challenges (summaries)

    public void setChallengeSummaries(List<ChallengeSummary> summaries) {
        List<PayloadRecord> records = new ArrayList<>();
        for (ChallengeSummary summary : summaries) {
            PayloadRecord record = new PayloadRecord();
            // The summary id becomes the record's uuid.
            record.setUuid(summary.getId());
            record.setPayload(record.encodeModel(summary));
            records.add(record);
        }
        replaceAll(PayloadRecord.class, records);
    }

    public void saveSuggestedChallenges(List<ChallengeSummary> summaries) {
        // Same as setChallengeSummaries.
        setChallengeSummaries(summaries);
    }

    public List<ChallengeSummary> getChallengeSummaries() {
        return inRealm(realm -> {
            List<ChallengeSummary> result = new ArrayList<>();
            for (PayloadRecord record : realm.where(PayloadRecord.class).findAll()) {
                ChallengeSummary summary = record.toModel();
                if (summary != null) {
                    result.add(summary);
                }
            }
            return result;
        });
    }

    // ---- personal records and their categories

    public void setActivityInfos(List<ActivityInfo> infos) {
        List<SettingsRecord> records = new ArrayList<>();
        for (ActivityInfo info : infos) {
            SettingsRecord record = new SettingsRecord();
            // Keyed by the category's enum name, or by the info's name when it has no category.
            record.setUuid(info.getCategory() == null ? info.getName() : info.getCategory().name());
            record.setPayload(record.encodeModel(info));
            records.add(record);
        }
        replaceAll(SettingsRecord.class, records);
    }

    public List<ActivityInfo> getActivityInfos() {
        return inRealm(realm -> {
            List<ActivityInfo> result = new ArrayList<>();
            for (SettingsRecord record : realm.where(SettingsRecord.class).findAll()) {
                ActivityInfo info = record.toModel();
                if (info != null) {
                    result.add(info);
                }
            }
            return result;
        });
    }

    /**
     * Replaces the personal records. Each is kept with its metric as name, its category as
     * description and its position as repetitions, so they can be filtered and ordered.
     */
    public void setPersonalRecords(List<ActivityRecord> activityRecords) {
        List<WorkoutRecord> records = new ArrayList<>();
        for (ActivityRecord activityRecord : activityRecords) {
            WorkoutRecord record = new WorkoutRecord();
            record.setUuid(activityRecord.getId());
            // Enum names are stored so that getPersonalRecords can match on name; a missing kind
            // or category stays null.
            record.setName(activityRecord.getKind() == null ? null : activityRecord.getKind().name());
            record.setDescription(activityRecord.getCategory() == null ? null : activityRecord.getCategory().name());
            // A missing position becomes 0, so such records sort ahead of positions 1 and up.
            record.setRepetitions(activityRecord.getPosition() == null ? 0 : activityRecord.getPosition());
            record.setPayload(record.encodeModel(activityRecord));
            records.add(record);
        }
        replaceAll(WorkoutRecord.class, records);
    }

    public void savePersonalRecords(List<ActivityRecord> activityRecords) {
        // Same as setPersonalRecords.
        setPersonalRecords(activityRecords);
    }

    /** The records of one metric, by position. */
    public List<ActivityRecord> getPersonalRecords(final ActivityMetric metric) {
        return inRealm(realm -> {
            List<ActivityRecord> result = new ArrayList<>();
            // Matches the metric's enum name kept in name and sorts by the position kept in
            // repetitions; a metric with no records gives an empty list.
            for (WorkoutRecord record : realm.where(WorkoutRecord.class)
                    .equalTo("name", metric.name()).sort("repetitions", Sort.ASCENDING).findAll()) {
                ActivityRecord activityRecord = record.toModel();
                if (activityRecord != null) {
                    result.add(activityRecord);
                }
            }
            return result;
        });
    }

    /**
     * The records grouped by category, in the order the categories first appear by position: each
     * pair holds the first record of a category and all the records of that category.
     */
    public List<Pair<ActivityRecord, List<ActivityRecord>>> getGroupedPersonalRecords() {
        return inRealm(realm -> {
            // LinkedHashMap keeps the categories in the order the ascending scan first meets them.
            Map<String, List<ActivityRecord>> groups = new LinkedHashMap<>();
            for (WorkoutRecord record : realm.where(WorkoutRecord.class)
                    .sort("repetitions", Sort.ASCENDING).findAll()) {
                ActivityRecord activityRecord = record.toModel();
                if (activityRecord == null) {
                    continue;
                }
                // Records with no category are grouped together under the empty key.
                String category = activityRecord.getCategory() == null ? "" : activityRecord.getCategory().name();
                List<ActivityRecord> group = groups.get(category);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(category, group);
                }
                group.add(activityRecord);
            }
            List<Pair<ActivityRecord, List<ActivityRecord>>> result = new ArrayList<>();
            for (List<ActivityRecord> group : groups.values()) {
                // Records at positions 1 (A), 2 (B), 3 (A) give [(r1, [r1, r3]), (r2, [r2])]; each
                // group is created with its first record, so get(0) always has an element.
                result.add(new Pair<>(group.get(0), group));
            }
            return result;
        });
    }

    // ---- tracking results and heart-rate zones

    public void saveTrackingActivityResult(final TrackingActivityResult result) {
        inRealm(realm -> {
            // Any earlier result of the same performed activity is deleted first, so at most one
            // is kept per activity id.
            realm.where(FlagPayloadRecord.class).equalTo("uuid", result.getPerformedPhysicalActivityId())
                    .findAll().deleteAllFromRealm();
            FlagPayloadRecord record = new FlagPayloadRecord();
            record.setUuid(result.getPerformedPhysicalActivityId());
            record.setPayload(record.encodeModel(result));
            realm.insert(record);
            return null;
        });
    }

    /** Stores the zones of one workout, replacing the zones stored for it before. */
    public void saveHrPathRecords(final List<HrPathRecord> records) {
        inRealm(realm -> {
            for (HrPathRecord record : records) {
                // Deletes the stored records that share each incoming record's key before
                // inserting, so saving a workout's zones again replaces them instead of adding
                // copies; other keys are kept.
                realm.where(HrPathRecord.class).equalTo("key", record.realmGet$key()).findAll().deleteAllFromRealm();
            }
            realm.insert(records);
            return null;
        });
    }

    public List<HeartRateZone> getHeartRateZones(final int workoutId, final int partitionDate) {
        return inRealm(realm -> {
            List<HeartRateZone> result = new ArrayList<>();
            // Both idcr and partitionDate must equal the arguments exactly; a day in the yyyyMMdd
            // form of getPartitionDate, such as 20240305, is one such number.
            for (HrPathRecord record : realm.where(HrPathRecord.class).equalTo("idcr", workoutId)
                    .equalTo("partitionDate", partitionDate).findAll()) {
                HeartRateZone zone = record.getHeartRateZone();
                if (zone != null) {
                    result.add(zone);
                }
            }
            return result;
        });
    }

    // ---- the calendar events of one day

    public void storeCalendarEventsDate(int date) {
        // Kept apart from the events: getCalendarEvent returns nothing unless this equals the day
        // it is asked for, so callers need to store both.
        preferences.edit().putInt(KEY_CALENDAR_EVENTS_DATE, date).apply();
    }

    public void storeCalendarEvents(List<CalendarEventItem> events) {
        List<ExerciseRecord> records = new ArrayList<>();
        for (CalendarEventItem event : events) {
            ExerciseRecord record = new ExerciseRecord();
            // storeModel encodes each event into its record; the events stored before are all
            // replaced.
            record.storeModel(event);
            records.add(record);
        }
        replaceAll(ExerciseRecord.class, records);
    }

    /** The stored event with this id when the stored events are those of this date, else null. */
    public CalendarEventItem getCalendarEvent(final String eventId, int date) {
        // -1 is read when no date was ever stored, so no real date matches then.
        if (preferences.getInt(KEY_CALENDAR_EVENTS_DATE, -1) != date) {
            return null;
        }
        return inRealm(realm -> {
            // Scans every stored event and returns the first whose id equals eventId; eventId must
            // not be null.
            for (ExerciseRecord record : realm.where(ExerciseRecord.class).findAll()) {
                CalendarEventItem event = record.toModel();
                if (event != null && eventId.equals(event.getId())) {
                    return event;
                }
            }
            return null;
        });
    }

    // ---- clearing

    /** True when any challenge or personal-record data is cached. */
    public boolean hasCachedData() {
        // Tracking results, heart-rate zones and calendar events are not counted.
        return inRealm(realm -> realm.where(ZoneRecord.class).count() > 0
                || realm.where(GoalRecord.class).count() > 0
                || realm.where(PayloadRecord.class).count() > 0
                || realm.where(WorkoutRecord.class).count() > 0
                || realm.where(SettingsRecord.class).count() > 0);
    }

    /** Drops the cached challenge and personal-record data, and the time of the last update. */
    public void clearCachedData() {
        // Tracking results, heart-rate zones, calendar events and every preference other than the
        // last update are left in place.
        inRealm(realm -> {
            realm.delete(ZoneRecord.class);
            realm.delete(GoalRecord.class);
            realm.delete(PayloadRecord.class);
            realm.delete(WorkoutRecord.class);
            realm.delete(SettingsRecord.class);
            return null;
        });
        preferences.edit().remove(KEY_LAST_UPDATE).apply();
    }

    /** Drops every record of the app's Realm. */
    public void clear() {
        inRealm(realm -> {
            // deleteAll empties every type of the configuration, tracking results, zones and
            // calendar events included; both preference files are untouched.
            realm.deleteAll();
            return null;
        });
    }

    /** Drops every record and every stored value (at log out). */
    public void clearAll() {
        // The Realm is emptied first, then both preference files, the server settings included.
        clear();
        preferences.edit().clear().apply();
        settings.edit().clear().apply();
    }
}
