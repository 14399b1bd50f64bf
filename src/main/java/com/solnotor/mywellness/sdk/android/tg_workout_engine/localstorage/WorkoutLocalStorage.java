/*
 * Persists the workout engine's local state in two stores. A private SharedPreferences file holds
 * the current session id, the suggested workout id and last-sync timestamps. A Realm database
 * holds workouts, session exercises, sync records, recent exercises, targets and the training
 * program as JSON or encoded data. Each Realm method opens its own instance from
 * WorkoutEngineInitializer.realm, writes inside a transaction, copies or parses what it reads into
 * plain model objects, and closes the instance before returning. updateCurrentWorkoutSession
 * stores the current session's id in preferences and writes a session row plus one row per
 * exercise, titled "<sessionId>_<position>"; later reads and updates rebuild that "exerciseId"
 * value from the stored id and a position.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.core.workout.ResourceFlags;
import com.solnotor.mywellness.data.workout.FitnessRating;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.Exercise;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.model2.ItemStatus;
import com.solnotor.mywellness.workout.model2.TargetItem;
import com.solnotor.mywellness.workout.model2.AssignedTrainingProgram;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.workout.model2.WorkoutSessionResult;
import com.solnotor.mywellness.workout.model2.WorkoutType;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.DateDeserializer;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.WorkoutEngineInitializer;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.ExerciseEntity;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.OrderedEntry;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.RawBlobEntry;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.ReminderEntry;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SerializedEntry;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.SessionRecord;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.TaskEntry;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model.TemplateEntry;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.models.DisplayWorkoutDone;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.utils.ActivityIdComparator;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.utils.JsonConverter;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Holds no data of its own: every instance reads and writes the same preference file and the same
 * Realm configuration, so separate instances see each other's changes.
 */
public class WorkoutLocalStorage
{
    /**
     * Preference key for the id of the session that reads and updates of current exercises work
     * on; it is null when no session has been stored or after clearCurrentWorkoutSession.
     */
    protected static final String KEY_CURRENT_SESSION_WORKOUT_ID = "current_session_workout_id";
    protected static final String KEY_SUGGESTED_WORKOUT_ID = "suggested_workout_id";
    /**
     * The last-sync keys hold epoch timestamps; the getters return 0 when a key was never written,
     * meaning no sync has happened yet.
     */
    protected static final String KEY_LAST_SYNC_DATE_ALL_TARGETS = "last_sync_date_all_targets";
    protected static final String KEY_LAST_SYNC_DATE_RECENT_PHYSICAL_ACTIVITIES = "last_sync_date_recent_physical_activities";
    protected static final String KEY_LAST_SYNC_DATE_ALL_WORKOUTS = "last_sync_date_all_workouts";
    /**
     * Private preference file "data_store_tg_engine", opened once per instance in the constructor.
     */
    protected SharedPreferences preferences;
    /**
     * Kept to read the ResourceFlags.loggingEnabled boolean before each debug log.
     */
    protected Context context;

    /**
     * Package-private, so callers outside the package go through of().
     */
    WorkoutLocalStorage(Context context) {

        this.context = context;
        preferences = context.getSharedPreferences("data_store_tg_engine", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new instance on every call; the state it reaches is shared, so holding on to one
     * instance is not required.
     */
    public static WorkoutLocalStorage of(Context context) {
        return new WorkoutLocalStorage(context);
    }

    /**
     * Wipes both stores: the preferences are cleared asynchronously with apply(), and every Realm
     * object of every class is deleted in one transaction.
     */
    public void clearAll() {
        preferences.edit().clear().apply();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    public void clearCurrentWorkoutSession() {
        // Timing used only for the debug log: elapsed milliseconds divided by 1000 as a float, so
        // 250 ms is logged as 0.25 [sec].
        long timestamp = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        // The session id is cleared before the rows are deleted, so readers that check the id
        // first, such as getCurrentWorkoutSession, return null from then on.
        setCurrentSessionWorkoutId(null);
        realm.beginTransaction();
        // Deletes every session row and every exercise row in the database, not only those of the
        // current session.
        realm.delete(ExerciseEntity.class);
        realm.delete(TaskEntry.class);
        realm.commitTransaction();
        if (context.getResources().getBoolean(ResourceFlags.loggingEnabled)) {
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> clearCurrentWorkoutSession" + ((float) (System.currentTimeMillis() - timestamp) / 1000) + " [sec]");
        }
        realm.close();
    }

    public void deleteAllDisplayWorkouts() {
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        realm.beginTransaction();
        // Drops all stored workouts written by addDisplayWorkout and addDisplayWorkouts; sync
        // records and details are left in place.
        realm.where(ReminderEntry.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    public void deleteRecentPhysicalActivities(ItemStatus status) {
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        realm.beginTransaction();
        // Removes only the recent exercises saved for this status, matching the filter used by
        // getRecentPhysicalActivities; a null status throws on toString().
        realm.where(SerializedEntry.class)
                .equalTo("recentType", status.toString())
                .findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    public void deleteWorkout(String workoutSessionId) {
        long timestamp = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        // Looks the workout up by its "id" field, even though the parameter is named as a session
        // id; no match is a silent no-op.
        ReminderEntry toRemove = realm.where(ReminderEntry.class)
                .equalTo("id", workoutSessionId)
                .findFirst();
        if (toRemove != null) {
            // The name is read before deleteFromRealm, since a deleted Realm object can no longer
            // be read.
            String removedName = toRemove.getName();
            realm.beginTransaction();
            toRemove.deleteFromRealm();
            realm.commitTransaction();
            if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
                Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> deletedWorkout: " + removedName + " " + ((float) (System.currentTimeMillis() - timestamp) / 1000) + " [sec]");

        }
        realm.close();
    }


    public List<SessionExercise> getAllCurrentExercisesMarkedAsDone() {
        long timestamp = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        RealmResults<TaskEntry> result = realm.where(TaskEntry.class)
                .notEqualTo("status", ActionStatus.ToDo.toString())
                .equalTo("synched", Boolean.FALSE)
                .findAll();
        if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> getAllCurrentExeMarkedAsDone found: " + result.size() + ((float) (System.currentTimeMillis() - timestamp) / 1000) + " [sec]");
        ArrayList<SessionExercise> activities = new ArrayList<>();
        for (TaskEntry task : result) {
            // Rows whose stored JSON fails to parse come back as null from parseExercise and are
            // skipped, so the list can be shorter than the query result.
            SessionExercise activity = parseExercise(task.fetchDescription());
            if (activity != null)
                activities.add(activity);
        }
        realm.close();
        return activities;
    }

    public List<Integer> getAllCurrentPositionsMarkedAsToDoNotSynched() {
        long timestamp = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        ArrayList<Integer> result = new ArrayList<>();
        RealmResults<TaskEntry> orderedRealmCollection = realm.where(TaskEntry.class)
                .equalTo("status", ActionStatus.ToDo.toString())
                .equalTo("synched", Boolean.FALSE)
                .findAll();
        if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> getAllCurrentPositionExeMarkedAsToDoPositionsNotSynched found: " + orderedRealmCollection.size() + "exe. " + ((float) (System.currentTimeMillis() - timestamp) / 1000) + " [sec]");
        for (TaskEntry task : orderedRealmCollection) {
            // exercise ids have the form "<sessionId>_<position>"
            result.add(Integer.valueOf(task.fetchTitle().split("_")[1]));
        }
        realm.close();
        return result;
    }

    /**
     * Copies each pending record into a plain DisplayWorkoutDone so the values outlive the Realm
     * instance closed below; only records with toSync true, as written by addDisplayWorkoutToSync,
     * are returned.
     */
    public ArrayList<DisplayWorkoutDone> getDisplayWorkoutsToSync() {
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        RealmResults<SessionRecord> records = realm.where(SessionRecord.class)
                .equalTo("toSync", Boolean.TRUE)
                .findAll();
        ArrayList<DisplayWorkoutDone> displayResult = new ArrayList<>();
        for (SessionRecord r : records) {
            DisplayWorkoutDone displayWorkoutDone = new DisplayWorkoutDone();
            displayWorkoutDone.setWorkoutId(r.getId());
            displayWorkoutDone.setIdcr(r.getIdcr());
            displayWorkoutDone.setSteps(r.getSteps());
            displayWorkoutDone.setCalories(r.getCalories());
            displayWorkoutDone.setTimestamp(r.fetchTimestamp());
            displayWorkoutDone.setToSync(r.isToSync());
            displayResult.add(displayWorkoutDone);
        }
        realm.close();
        return displayResult;
    }

    /**
     * Returns null when no session id has been saved.
     */
    public String getCurrentSessionWorkoutId() {
        return preferences.getString(KEY_CURRENT_SESSION_WORKOUT_ID, null);
    }

    public String getSuggestedWorkoutId() {
        return preferences.getString(KEY_SUGGESTED_WORKOUT_ID, null);
    }

    /**
     * Returns null when there is no current session id, otherwise the parsed exercises for the
     * positions from startPosition to endPosition, sorted with ActivityIdComparator. If
     * startPosition is greater than endPosition, only endPosition is looked up.
     */
    public List<SessionExercise> getCurrentExercisesInRange(int startPosition, int endPosition) {
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        String currentSessionId = getCurrentSessionWorkoutId();
        if (TextUtils.isEmpty(currentSessionId)) {
            realm.close();
            return null;
        }
        // matches every exercise of the current session with a position from start to end, both included
        RealmQuery query = realm.where(TaskEntry.class);
        // Builds one OR chain: with session "42", start 2 and end 4, the query becomes exerciseId
        // == "42_2" OR "42_3" OR "42_4"; the final equalTo closes the chain after the last or().
        for (int i = startPosition; i < endPosition; i++) {
            query.equalTo("exerciseId", currentSessionId + "_" + i);
            query.or();
        }
        query.equalTo("exerciseId", currentSessionId + "_" + endPosition);
        RealmResults<TaskEntry> exercises = query.findAll();
        if (exercises == null) {
            realm.close();
            return new ArrayList<>();
        }

        ArrayList<SessionExercise> activities = new ArrayList<>(exercises.size());

        for (TaskEntry entry : exercises) {
            // Parsing happens before realm.close(), since the query results cannot be read once
            // the instance is closed.
            activities.add(parseExercise(entry.fetchDescription()));
        }
        Collections.sort(activities, new ActivityIdComparator());
        realm.close();
        return activities;
    }

    /**
     * The parameter is a position within the current session, combined with the session id into
     * the "exerciseId" value; a missing id or missing row gives null.
     */
    public SessionExercise getCurrentWorkoutPhysicalActivityByPosition(int activityId) {
        long timestamp = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        String currentSessionId = getCurrentSessionWorkoutId();
        if (currentSessionId == null) {
            realm.close();
            return null;
        }
        TaskEntry taskEntry = realm.where(TaskEntry.class)
                .equalTo("exerciseId", currentSessionId + "_" + activityId)
                .findFirst();
        if (taskEntry == null) {
            realm.close();
            return null;
        }
        SessionExercise activity = parseExercise(taskEntry.fetchDescription());
        if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> getCurrentWorkoutPhysicalActivityByPosition activity: " + activity.getName() + ((float) (System.currentTimeMillis() - timestamp) / 1000) + " [sec]");
        realm.close();
        return activity;
    }

    /**
     * Rebuilds the open session from its stored row plus all exercise rows whose "exerciseId"
     * begins with the session id; null when no id is saved or no session row carries that id.
     */
    public CurrentWorkoutSession getCurrentWorkoutSession() {
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);

        String currentSessionId = getCurrentSessionWorkoutId();

        if (currentSessionId == null) {
            realm.close();
            return null;
        }
        ExerciseEntity exerciseEntity = realm.where(ExerciseEntity.class)
                .equalTo("idcr", currentSessionId)
                .findFirst();
        if (exerciseEntity == null) {
            realm.close();
            return null;
        }

        RealmResults<TaskEntry> exercises = realm.where(TaskEntry.class)
                .beginsWith("exerciseId", currentSessionId)
                .findAll();

        // buildSession reads the Realm results, so it must run before the instance is closed
        // below.
        CurrentWorkoutSession workoutSession = buildSession(exerciseEntity, exercises, realm);

        realm.close();
        return workoutSession;
    }

    /**
     * Returns the stored workout with this id parsed back from its JSON payload, or null for an
     * empty id, no match or a payload that fails to parse.
     */
    public Workout getDisplayWorkout(String workoutId) {
        if (TextUtils.isEmpty(workoutId)) return null;
        long timestamp = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        ReminderEntry reminder = realm.where(ReminderEntry.class)
                .equalTo("id", workoutId)
                .findFirst();
        if (reminder != null) {
            try {
                if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
                    Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> getDisplayWorkout: " + reminder.getName() + " " + ((float) (System.currentTimeMillis() - timestamp) / 1000) + " [sec]");

                Workout workout = parseWorkout(reminder.fetchPayload());

                // The success path closes the instance here and returns; the failure and no-match
                // paths fall through to the close further down.
                realm.close();

                return workout;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        realm.close();
        return null;
    }

    /**
     * Same as getDisplayWorkout but matched on the "workoutSessionId" field, which
     * addDisplayWorkout fills from Workout.getWorkoutSessionId(); null when nothing matches or
     * parsing fails.
     */
    public Workout getDisplayWorkoutByWorkoutSessionId(String workoutSessionId) {
        long timestamp = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        Workout workout = null;
        ReminderEntry reminder = realm.where(ReminderEntry.class)
                .equalTo("workoutSessionId", workoutSessionId)
                .findFirst();

        if (reminder != null) {
            try {
                if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
                    Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> getDisplayWorkout: " + reminder.getName() + " " + ((float) (System.currentTimeMillis() - timestamp) / 1000) + " [sec]");
                workout = parseWorkout(reminder.fetchPayload());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        realm.close();
        return workout;
    }

    public long getLastSyncDateAllWorkouts() {
        return preferences.getLong(KEY_LAST_SYNC_DATE_ALL_WORKOUTS, 0);
    }

    /**
     * The target's own string is used as the preference key, the same key setLastSyncDateTargets
     * writes; 0 when that target has never been synced.
     */
    public long getLastSyncDate(TargetItem target) {
        return preferences.getLong(target.getTarget(), 0);
    }

    /**
     * Returns the recent exercises saved for this status; entries whose stored value decodes to
     * null are left out.
     */
    public List<Exercise> getRecentPhysicalActivities(ItemStatus status) {
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        RealmResults<SerializedEntry> serializedEntries = realm.where(SerializedEntry.class)
                .equalTo("recentType", status.toString())
                .findAll();

        List<Exercise> activities = new ArrayList<>(serializedEntries.size());

        for (SerializedEntry entry : serializedEntries) {

            Exercise serializable = entry.decodeValue();
            if (serializable != null) {
                activities.add(serializable);
            }
        }
        realm.close();
        return activities;

    }

    public long getLastSyncDateRecentPhysicalActivities() {
        return preferences.getLong(KEY_LAST_SYNC_DATE_RECENT_PHYSICAL_ACTIVITIES, 0);
    }

    /**
     * Reads the single stored training program; returns null when none is stored or when decoding
     * fails, in which case the row is also deleted so the next call returns null without trying
     * again.
     */
    public AssignedTrainingProgram getTrainingProgram() {
        AssignedTrainingProgram program = null;
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        RawBlobEntry entry = realm.where(RawBlobEntry.class).findFirst();
        try {
            if (entry != null) {
                try {
                    program = entry.decodePayload();
                } catch (Exception e) {
                    // the stored program can't be read anymore: drop it
                    realm.beginTransaction();
                    entry.deleteFromRealm();
                    realm.commitTransaction();
                }
            }
        } finally {
            realm.close();
        }
        return program;
    }

    /**
     * Looks up the stored details by the numeric session id and parses the JSON written by
     * addWorkoutDetails; null when no row exists.
     */
    public WorkoutSessionResult getWorkoutDetails(Integer workoutSessionId) {
        long startTime = System.currentTimeMillis();
        WorkoutSessionResult workoutDone = null;
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);

        OrderedEntry orderedEntry = realm.where(OrderedEntry.class).equalTo("idcr", workoutSessionId).findFirst();
        if (orderedEntry == null) {
            realm.close();
            return null;
        }
        workoutDone = parseWorkoutDetails(orderedEntry.getJson());
        realm.close();
        if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> getWorkoutDetails idcr: " + workoutDone.getWorkoutSession().getIdCr() + ((float) (System.currentTimeMillis() - startTime) / 1000) + " [sec]");

        return workoutDone;
    }

    /**
     * A done workout is found by its id together with its gathering timestamp; both must match.
     */
    public WorkoutSessionResult getWorkoutDetailsFromWorkoutIdDone(String workoutId, long timestamp) {
        long startTime = System.currentTimeMillis();
        WorkoutSessionResult workoutDone = null;
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);

        SessionRecord sessionRecord = realm.where(SessionRecord.class)
                .equalTo("timestamp", timestamp)
                .equalTo("id", workoutId)
                .findFirst();
        if (sessionRecord == null) {
            realm.close();
            return null;
        }

        // Only records already marked synched by markDisplayWorkoutSynched carry the idcr needed
        // to find details, so a record still waiting to sync yields null.
        if (!sessionRecord.isToSync()) {
            // getWorkoutDetails opens and closes its own instance; Realm counts instances per
            // thread, so this inner close leaves the outer one usable until it is closed below.
            workoutDone = getWorkoutDetails(sessionRecord.getIdcr());
        }
        realm.close();

        if (workoutDone == null)
            return null;

        if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> getWorkoutDetailsFromWorkoutIdDone idcr: " + workoutDone.getWorkoutSession().getIdCr() + ((float) (System.currentTimeMillis() - startTime) / 1000) + " [sec]");

        return workoutDone;
    }

    /**
     * For each position, sets the done flag through storeDone(true) on the matching row of the
     * current session; positions without a row are logged and skipped.
     */
    public void markCurrentExerciseAsSynched(List<Integer> activityIds) {
        long startTime = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);

        for (Integer activityId : activityIds) {
            String currentWorkoutSessionId = getCurrentSessionWorkoutId();

            TaskEntry taskEntry = realm.where(TaskEntry.class)
                    .equalTo("exerciseId", currentWorkoutSessionId + "_" + activityId)
                    .findFirst();
            if (taskEntry == null) {
                if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
                    Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> markCurrentExerciseAsSynched: Error no activity found in the current session or no sessions is opened" + ((float) (System.currentTimeMillis() - startTime) / 1000) + " [sec]");
                continue;
            }
            // The transaction starts before storeDone because a managed Realm object can only be
            // changed inside a write transaction; each position gets its own transaction.
            realm.beginTransaction();
            taskEntry.storeDone(true);
            if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
                Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> markCurrentExerciseAsSynched Activity: " + taskEntry.fetchTitle() + "Sync :" + taskEntry.fetchDone() + ((float) (System.currentTimeMillis() - startTime) / 1000) + " [sec]");
            realm.insertOrUpdate(taskEntry);
            realm.commitTransaction();
        }
        realm.close();
    }

    public void markCurrentExercisesAsDoneOrNot(List<Integer> activityIds, boolean doneOrToDo) {
        long startTime = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        for (Integer activityId : activityIds) {
            String currentWorkoutSessionId = getCurrentSessionWorkoutId();

            TaskEntry taskEntry = realm
                    .where(TaskEntry.class)
                    .equalTo("exerciseId", currentWorkoutSessionId + "_" + activityId)
                    .findFirst();

            if (taskEntry == null) {
                if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
                    Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> markCurrentExercisesAsDoneOrNot: Error no activity :" + activityId + " found in the current session or no sessions is opened" + ((float) (System.currentTimeMillis() - startTime) / 1000) + " [sec]");
                continue;
            }
            realm.beginTransaction();
            taskEntry.storeStatus(doneOrToDo ? ActionStatus.Done.toString() : ActionStatus.ToDo.toString());

            // Any status change also resets the done flag to false, the value the unsynched
            // queries above filter on through "synched".
            taskEntry.storeDone(false);

            if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
                Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> markCurrentExercisesAsDoneOrNot Activity: " + taskEntry.fetchTitle() + taskEntry.fetchStatus() + " " + ((float) (System.currentTimeMillis() - startTime) / 1000) + " [sec]");
            realm.insertOrUpdate(taskEntry);
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Writes a record with toSync false that links the workout id and timestamp to the server's
     * idcr and calories; insertOrUpdate replaces any existing record with the same primary key.
     */
    public void markDisplayWorkoutSynched(String workoutId, long timestampGathering, int idcr, int calories) {
        long startTime = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        realm.beginTransaction();
        SessionRecord sessionRecord = new SessionRecord();
        sessionRecord.storeTimestamp(timestampGathering);
        sessionRecord.setId(workoutId);
        sessionRecord.setToSync(false);
        sessionRecord.setIdcr(idcr);
        sessionRecord.setCalories(calories);
        realm.insertOrUpdate(sessionRecord);
        realm.commitTransaction();
        if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> markDisplayWorkoutSynched: " + sessionRecord.getId() + " " + ((float) (System.currentTimeMillis() - startTime) / 1000) + " [sec]");
        realm.close();
    }

    public void setCurrentSessionWorkoutId(String sessionId) {
        // commit() writes to disk before returning, so the id is persisted by the time later calls
        // read it.
        preferences.edit().putString(KEY_CURRENT_SESSION_WORKOUT_ID, sessionId).commit();
    }

    public void setSuggestedWorkoutId(String workoutId) {
        preferences.edit().putString(KEY_SUGGESTED_WORKOUT_ID, workoutId).commit();
    }

    public void setLastSyncDateAllTargets(long timestamp) {
        preferences.edit().putLong(KEY_LAST_SYNC_DATE_ALL_TARGETS, timestamp).commit();
    }

    public void setLastSyncDateAllWorkouts(long timestamp) {
        preferences.edit().putLong(KEY_LAST_SYNC_DATE_ALL_WORKOUTS, timestamp).commit();
    }

    /**
     * All targets share one editor and one commit, so each gets the same timestamp under its own
     * key.
     */
    public void setLastSyncDateTargets(ArrayList<TargetItem> targetItems, long timestamp) {
        SharedPreferences.Editor editor = preferences.edit();
        for (TargetItem targetItem : targetItems) {
            editor.putLong(targetItem.getTarget(), timestamp);
        }
        editor.commit();
    }

    /**
     * Saves all exercises in one transaction. The key is the exercise id followed by the status
     * text, so one exercise can be stored once per status and saving it again under the same
     * status replaces the earlier entry.
     */
    public void setRecentPhysicalActivities(List<Exercise> activities, ItemStatus status) {
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        realm.beginTransaction();
        SerializedEntry entry;
        for (Exercise activity : activities) {
            entry = new SerializedEntry();
            entry.storeKey(activity.getId() + status.toString());
            entry.storeSubtitle(status.toString());
            entry.storeData(entry.encodeValue(activity));
            realm.insertOrUpdate(entry);
        }
        realm.commitTransaction();
        realm.close();
    }

    public void setLastSyncDateRecentPhysicalActivities(long timestamp) {
        // Uses apply(), unlike the other setters: the value is visible to getters at once, but the
        // disk write happens in the background.
        preferences.edit().putLong(KEY_LAST_SYNC_DATE_RECENT_PHYSICAL_ACTIVITIES, timestamp).apply();
    }

    /**
     * Builds one template row per target, with the full target also stored as JSON, then saves all
     * rows in a single transaction.
     */
    public void addSimpleTargets(List<TargetItem> targets) {
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        List<TemplateEntry> valuesForTargets = new ArrayList<>();
        for (TargetItem targetItem : targets) {
            long startTime = System.currentTimeMillis();
            TemplateEntry entry = new TemplateEntry();
            // The target string serves as the row identifier, so saving a target again replaces
            // its earlier row.
            entry.storeUuid(targetItem.getTarget());
            entry.storeDescription(targetItem.getImageUrl());
            entry.storeNotes(targetItem.getIconUrl());
            entry.storeTagName(targetItem.getName());
            entry.storePosition(targetItem.getOrder());
            try {
                entry.storeRemark(serializeTarget(targetItem));
                valuesForTargets.add(entry);
                if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
                    Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> addSimpleTarget: " + targetItem.getName() + " " + ((float) (System.currentTimeMillis() - startTime) / 1000) + " [sec]");
            } catch (Exception e) {
                e.printStackTrace();
                realm.close();
            }
        }
        realm.beginTransaction();
        realm.insertOrUpdate(valuesForTargets);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Replaces the stored JSON of the current session's exercise at the same position and resets
     * its done flag to false.
     */
    public void updateCurrentExercise(SessionExercise exercise) {
        long startTime = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        realm.beginTransaction();
        String currentWorkoutSessionId = getCurrentSessionWorkoutId();
        TaskEntry taskEntry = realm.where(TaskEntry.class)
                .equalTo("exerciseId", currentWorkoutSessionId + "_" + exercise.getPosition().toString())
                .findFirst();
        if (taskEntry == null) {
            if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
                Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> updateCurrentExercise: Error no activity found in the current session or no sessions is opened" + ((float) (System.currentTimeMillis() - startTime) / 1000) + " [sec]");
            realm.close();
            return;
        }
        taskEntry.storeDescription(serializeExercise(exercise));
        taskEntry.storeDone(false);
        if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> updateCurrentExercise Activity: " + exercise.getName() + " " + ((float) (System.currentTimeMillis() - startTime) / 1000) + " [sec]");
        realm.insertOrUpdate(taskEntry);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Opens or refreshes the current session. It saves the session id in preferences, writes the
     * session row with status 0, which closeCurrentWorkoutSession later sets to 1, and then merges
     * the exercises through syncCurrentExercises. The rawData argument is not read here.
     */
    public void updateCurrentWorkoutSession(CurrentWorkoutSession workoutSession, String rawData) {
        long timestamp = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);


        // The id is saved first because syncCurrentExercises and every later lookup build their
        // keys from it.
        setCurrentSessionWorkoutId(String.valueOf(workoutSession.getIdCr()));

        ExerciseEntity exerciseEntity = new ExerciseEntity();

        exerciseEntity.setIdcr(String.valueOf(workoutSession.getIdCr()));
        exerciseEntity.setEstimatedDate(workoutSession.getEstimatedDate());
        exerciseEntity.setStartDate(workoutSession.getStartedOn());
        exerciseEntity.setEndDate(workoutSession.getEndDate());
        exerciseEntity.setWorkoutType(workoutSession.getWorkoutType().toString());
        exerciseEntity.setStatus(0);

        // the exercises are stored apart, so they are left out of the session's json
        List<SessionExercise> exercises = workoutSession.getExercises();
        workoutSession.setExercises(null);
        exerciseEntity.storeImageData(JsonConverter.toJson(workoutSession));
        // The list is put back so the caller's session object looks unchanged after the call.
        workoutSession.setExercises(exercises);

        // Both efficacy fields must be present to be stored; otherwise -1 and "" are written, and
        // buildSession turns those markers back into nulls.
        if (workoutSession.getWorkoutEfficacy() != null && workoutSession.getWorkoutEfficacyQuality() != null) {
            exerciseEntity.setRatingValue(workoutSession.getWorkoutEfficacy());
            exerciseEntity.setFitnessRating(workoutSession.getWorkoutEfficacyQuality().toString());
        } else {
            exerciseEntity.setRatingValue(-1);
            exerciseEntity.setFitnessRating("");
        }

        if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> updateCurrentWorkoutSession: " + workoutSession.getStartedOn() + " " + ((float) (System.currentTimeMillis() - timestamp) / 1000) + " [sec]");

        realm.beginTransaction();
        realm.insertOrUpdate(exerciseEntity);
        realm.commitTransaction();
        realm.close();
        // Runs after this instance is closed; it opens its own instance and transaction.
        syncCurrentExercises(workoutSession);
    }


    /**
     * Merges the session's exercises into the exercise rows. All rows already synched are deleted,
     * rows not yet synched are kept untouched, and new rows are written only for positions that
     * have no unsynched row.
     */
    private void syncCurrentExercises(CurrentWorkoutSession session) {
        long timestamp = System.currentTimeMillis();
        Realm defaultInstance = Realm.getInstance(WorkoutEngineInitializer.realm);
        defaultInstance.beginTransaction();
        // This delete is not limited to the current session: synched rows of any session are
        // removed.
        defaultInstance.where(TaskEntry.class)
                .equalTo("synched", Boolean.TRUE)
                .findAll().deleteAllFromRealm();
        // Queried inside the same transaction after the delete, so only the remaining unsynched
        // rows are scanned.
        RealmResults<TaskEntry> currentActivities = defaultInstance.where(TaskEntry.class)
                .equalTo("synched", Boolean.FALSE)
                .findAll();
        ArrayList<TaskEntry> activitiesToUpdate = new ArrayList<>();
        // exercises with local changes not yet synched are kept as they are
        for (SessionExercise exercise : session.getExercises()) {
            boolean notInDatabase = true;
            // Example: session 42 with exercises at positions 1, 2 and 3, and an unsynched row
            // "42_2" already stored; only "42_1" and "42_3" are written.
            String currentWorkoutSessionId = session.getIdCr() + "_" + exercise.getPosition();
            // Linear scan over all unsynched rows for each exercise, so the work grows with
            // exercises times rows.
            for (TaskEntry taskEntry : currentActivities) {
                if (taskEntry.fetchTitle().equals(currentWorkoutSessionId)) {
                    notInDatabase = false;
                    break;
                }
            }
            if (notInDatabase) {
                TaskEntry taskEntry = new TaskEntry();
                taskEntry.storeTitle(currentWorkoutSessionId);
                taskEntry.storeStatus(exercise.getExecutionStatus().toString());
                // New rows start with the done flag set to true, matching what the server sent;
                // local edits later reset it to false.
                taskEntry.storeDone(true);
                taskEntry.storeDescription(serializeExercise(exercise));
                if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
                    Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> updateCurrentWorkoutSessionExercises Activity: " + exercise.getName() + " " + ((float) (System.currentTimeMillis() - timestamp) / 1000) + " [sec]");
                activitiesToUpdate.add(taskEntry);
            }
        }
        defaultInstance.insertOrUpdate(activitiesToUpdate);
        defaultInstance.commitTransaction();
        defaultInstance.close();
    }

    /**
     * Stores one workout, keeping selected fields as separate columns for queries and the whole
     * workout as a JSON payload for getDisplayWorkout.
     */
    public void addDisplayWorkout(Workout workout) {
        long startTime = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        ReminderEntry entry = new ReminderEntry();
        entry.storeIdentifier(workout.getId());
        entry.storeOwner(workout.getWorkoutSessionId());
        entry.setType(String.valueOf(workout.getWorkoutType()));
        entry.setDescription(workout.getDescription());
        entry.setName(workout.getName());
        entry.setLevel(workout.getIntensityLevel());
        // Tags are joined with a trailing ";", for example ["a","b"] becomes "a;b;".
        entry.storeTag(join(workout.getTags(), ";"));
        entry.setImageUrl(workout.getPictureUrl());
        entry.storePayload(serializeWorkout(workout));
        if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> addDisplayWorkout: " + workout.getName() + " " + ((float) (System.currentTimeMillis() - startTime) / 1000) + " [sec]");
        realm.beginTransaction();
        realm.insertOrUpdate(entry);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Same mapping as addDisplayWorkout for a whole list, saved in one transaction so either all
     * rows are written or none are.
     */
    public void addDisplayWorkouts(List<Workout> workouts) {
        long startTime = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        ReminderEntry reminderEntry;
        List<ReminderEntry> reminderEntries = new ArrayList<>();
        for (Workout workout : workouts) {
            reminderEntry = new ReminderEntry();
            reminderEntry.storeIdentifier(workout.getId());
            reminderEntry.storeOwner(workout.getWorkoutSessionId());
            reminderEntry.setType(String.valueOf(workout.getWorkoutType()));
            reminderEntry.setDescription(workout.getDescription());
            reminderEntry.setName(workout.getName());
            reminderEntry.setLevel(workout.getIntensityLevel());
            reminderEntry.storeTag(join(workout.getTags(), ";"));
            reminderEntry.setImageUrl(workout.getPictureUrl());
            reminderEntry.storePayload(serializeWorkout(workout));
            reminderEntries.add(reminderEntry);

            if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
                Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> addDisplayWorkout: " + workout.getName() + " " + ((float) (System.currentTimeMillis() - startTime) / 1000) + " [sec]");

        }


        realm.beginTransaction();
        realm.insertOrUpdate(reminderEntries);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Keeps a single training program row: the first existing row is deleted inside the same
     * transaction before the new one is inserted, since getTrainingProgram reads only the first
     * row.
     */
    public void setTrainingProgram(AssignedTrainingProgram trainingProgram) {
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        realm.beginTransaction();
        RawBlobEntry entry = realm.where(RawBlobEntry.class).findFirst();
        if (entry != null) {
            entry.deleteFromRealm();
        }
        entry = new RawBlobEntry();
        entry.storeKey(trainingProgram.getTrainingProgramId());
        entry.storeBytes(entry.encodePayload(trainingProgram));
        realm.insertOrUpdate(entry);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Queues a done workout for upload with its steps and gathering time; getDisplayWorkoutsToSync
     * returns it until markDisplayWorkoutSynched writes a record marked as synched.
     */
    public void addDisplayWorkoutToSync(String id, int steps, long timestampGatherings) {
        long startTime = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        SessionRecord sessionRecord = new SessionRecord();
        sessionRecord.storeTimestamp(timestampGatherings);
        sessionRecord.setId(id);
        sessionRecord.setSteps(steps);
        sessionRecord.setToSync(true);
        realm.beginTransaction();
        realm.insertOrUpdate(sessionRecord);
        realm.commitTransaction();

        if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> addDisplayWorkoutToSync id: " + id + " " + ((float) (System.currentTimeMillis() - startTime) / 1000) + " [sec]");
        realm.close();
    }

    /**
     * A null result or a result without a session is ignored, since the session's idCr is the row
     * key.
     */
    public void addWorkoutDetails(WorkoutSessionResult workoutSessionResult) {
        if (workoutSessionResult == null)
            return;
        if (workoutSessionResult.getWorkoutSession() == null)
            return;
        long startTime = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        try {
            OrderedEntry orderedEntry = new OrderedEntry();
            orderedEntry.setIdcr(workoutSessionResult.getWorkoutSession().getIdCr());
            // Stored as plain Gson JSON and read back with plain Gson in parseWorkoutDetails.
            orderedEntry.setJson(new Gson().toJson(workoutSessionResult));
            realm.beginTransaction();
            realm.insertOrUpdate(orderedEntry);
            realm.commitTransaction();
            realm.close();
            if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
                Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> addWorkoutDetails idcr: " + workoutSessionResult.getWorkoutSession().getIdCr() + ((float) (System.currentTimeMillis() - startTime) / 1000) + " [sec]");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            realm.close();
        }
    }


    /**
     * Marks the first session row still at status 0 as closed by setting status 1; the row and its
     * exercises stay stored and the saved session id is not cleared.
     */
    public void closeCurrentWorkoutSession() {
        long timestamp = System.currentTimeMillis();
        Realm realm = Realm.getInstance(WorkoutEngineInitializer.realm);
        ExerciseEntity defaultInstance = realm.where(ExerciseEntity.class)
                .equalTo("status", 0)
                .findFirst();
        if (defaultInstance != null) {
            realm.beginTransaction();
            defaultInstance.setStatus(1);
            realm.insertOrUpdate(defaultInstance);
            realm.commitTransaction();
            if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
                Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> closeCurrentWorkoutSession: No session opened" + ((float) (System.currentTimeMillis() - timestamp) / 1000) + " [sec]");

        } else if (context.getResources().getBoolean(ResourceFlags.loggingEnabled))
            Log.d("TgWorkoutEngine", "[DataStorageTgWorkoutEngine] -> closeCurrentWorkoutSession: No session opened" + ((float) (System.currentTimeMillis() - timestamp) / 1000) + " [sec]");
        realm.close();
    }


    /**
     * Date fields go through DateDeserializer; a malformed payload throws, and the callers catch
     * it and return null.
     */
    private static Workout parseWorkout(String rawData) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        return gsonBuilder.create().fromJson(rawData, Workout.class);
    }

    /**
     * Returns null instead of throwing when the JSON cannot be parsed.
     */
    private static WorkoutSessionResult parseWorkoutDetails(String rawData) {
        try {
            Gson parser = new Gson();
            return parser.fromJson(rawData, WorkoutSessionResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String serializeTarget(TargetItem targetItem) throws Exception {
        Gson parser = new Gson();
        return parser.toJson(targetItem);
    }

    /**
     * Appends the delimiter after every element, so the result always ends with it unless the list
     * is null or empty, which both give "".
     */
    private String join(List<String> list, String delim) {
        String res = "";
        if (list == null)
            return "";
        for (String s : list) {
            String i = s;
            res = res + i + delim;
        }
        return res;
    }


    private String serializeWorkout(Workout workout) {
        Gson parser = new Gson();
        return parser.toJson(workout);
    }

    /**
     * Returns null on malformed JSON, so callers receive null entries unless they skip them.
     */
    private SessionExercise parseExercise(String rawData) {
        try {
            Gson parser = new Gson();
            return parser.fromJson(rawData, SessionExercise.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String serializeExercise(SessionExercise activity) {
        Gson parser = new Gson();
        return parser.toJson(activity);
    }

    /**
     * Starts from the session definition held in the row and overwrites its id, dates, type and
     * efficacy with the stored columns. It then attaches the parsed exercises sorted with
     * ActivityIdComparator. Any exception, such as a non-numeric idcr or an unknown enum name, is
     * logged and gives null.
     */
    private CurrentWorkoutSession buildSession(ExerciseEntity exerciseEntity, List<TaskEntry> activities, Realm database) {
        try {
            CurrentWorkoutSession workoutSession = exerciseEntity.resolveDefinition();
            workoutSession.setIdCr(Integer.valueOf(exerciseEntity.getIdcr()));
            workoutSession.setStartedOn(exerciseEntity.getStartDate());
            workoutSession.setEndDate(exerciseEntity.getEndDate());
            // The stored text is the enum's toString() written by updateCurrentWorkoutSession,
            // read back with valueOf, so the two must match.
            workoutSession.setWorkoutType(WorkoutType.valueOf(exerciseEntity.getWorkoutType()));
            workoutSession.setEstimatedDate(exerciseEntity.getEstimatedDate());
            // -1 marks a missing rating value
            if (exerciseEntity.getRatingValue() == -1) {
                workoutSession.setWorkoutEfficacy(null);
            } else {
                workoutSession.setWorkoutEfficacy(exerciseEntity.getRatingValue());
            }

            // An empty string is the marker written when no efficacy quality was set.
            if (TextUtils.isEmpty(exerciseEntity.getFitnessRating())) {
                workoutSession.setWorkoutEfficacyQuality(null);
            } else {
                workoutSession.setWorkoutEfficacyQuality(FitnessRating.valueOf(exerciseEntity.getFitnessRating()));
            }
            SessionExercise currentActivity;
            List<SessionExercise> activitiesList = new ArrayList<>();
            for (TaskEntry taskEntry : activities) {
                currentActivity = parseExercise(taskEntry.fetchDescription());

                activitiesList.add(currentActivity);
            }
            Collections.sort(activitiesList, new ActivityIdComparator());
            workoutSession.setExercises(activitiesList);
            return workoutSession;
        } catch (Exception e) {
            Log.e("CurrentWorkout", "NullPointerException", e);
            return null;
        }
    }
}
