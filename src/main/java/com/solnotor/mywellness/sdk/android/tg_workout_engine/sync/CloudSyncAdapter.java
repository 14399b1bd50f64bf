/*
 * Keeps workout data in sync between a remote training service and WorkoutLocalStorage, and tells
 * the rest of the app about each change through LocalBroadcastManager intents. Each public static
 * operation first builds a TrainingApiClient for the account's member id and the configured
 * facility. It then sends one request, or one request per pending item. Failures are sorted into
 * SyncResult counters and the method returns false; on success it writes the result to local
 * storage and broadcasts an action string. onPerformSync reads boolean flags from the sync extras
 * and runs the matching operations in a fixed order, stopping at the first one that fails. Some
 * operations chain others: starting a session fetches the current session, and marking a workout
 * done fetches that workout's details.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.library.workout.ResourceFlags;
import com.solnotor.mywellness.library.workout.StringKeys;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutStatus;
import com.solnotor.mywellness.workout.model2.DeletedPositionsData;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.model2.ExerciseList;
import com.solnotor.mywellness.workout.model2.IdCrPartition;
import com.solnotor.mywellness.workout.model2.ItemStatus;
import com.solnotor.mywellness.workout.model2.TargetItem;
import com.solnotor.mywellness.workout.model2.TargetList;
import com.solnotor.mywellness.workout.model2.TrainingProgramHolder;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.workout.model2.WorkoutIdResponse;
import com.solnotor.mywellness.workout.model2.WorkoutReference;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.workout.model2.WorkoutSessionResult;
import com.solnotor.mywellness.workout.model2.WorkoutSummary;
import com.solnotor.mywellness.workout.model2.WorkoutSyncData;
import com.solnotor.mywellness.api.request.training.CustomTaskRequest;
import com.solnotor.mywellness.api.request.training.DeviceStartRequest;
import com.solnotor.mywellness.api.request.training.EquipmentSyncRequest;
import com.solnotor.mywellness.api.request.training.FacilityAccessRequest;
import com.solnotor.mywellness.api.request.training.SuggestedWorkoutRequest;
import com.solnotor.mywellness.api.request.training.IdTokenRequest;
import com.solnotor.mywellness.api.request.training.PrescribedActivityRequest;
import com.solnotor.mywellness.api.request.training.RecentActivitiesRequest;
import com.solnotor.mywellness.api.request.training.SessionPartitionRequest;
import com.solnotor.mywellness.api.request.training.SessionPositionsRequest;
import com.solnotor.mywellness.api.request.training.TrainingTokenRequest;
import com.solnotor.mywellness.api.request.training.RoomWorkoutRequest;
import com.solnotor.mywellness.api.request.training.WorkoutSaveRequest;
import com.solnotor.mywellness.api.request.training.WorkoutStartRequest;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.EngineSettings;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.WorkoutStatusUtils;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.models.DisplayWorkoutDone;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.notifications.WorkoutNotifier;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine.RoutineMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The static operations need only a Context, an Account and a SyncResult, so they can be called
 * directly as well as from the sync framework; the instance exists for onPerformSync, which passes
 * its own getContext() to each of them.
 */
public class CloudSyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * autoInitialize is passed straight to the framework superclass; this class adds no state of
     * its own.
     */
    public CloudSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }


    /**
     * Closes the server-side session with an empty CustomTaskRequest. Only after the server
     * accepts it does the method clear the local session and broadcast
     * DISPLAY_WORKOUT_SESSION_CLOSED. On any failure, local storage is left untouched, so the
     * local session stays until a later close or update succeeds.
     */
    public static boolean closeWorkoutSession(Context context, Account account, SyncResult syncResult) {
        if(context.getResources().getBoolean(ResourceFlags.debugLogging)) {
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> closeWorkoutSession");
        }

        String memberId = AccountUtils.getUserId(context, account);
        TrainingApiClient remoteService = new TrainingApiClient(context, new ApiClient(), getFacilityId(context), memberId, account);
        CustomTaskRequest simpleWorkoutRequest = new CustomTaskRequest();
        ApiResponse<WorkoutSummary> simpleWorkoutApiResponse;
        try {

            simpleWorkoutApiResponse = remoteService.closeWorkoutSession(simpleWorkoutRequest);
            // Any error list counts as a failure, even an empty one. An error whose field equals
            // TokenNotValid records an auth exception and stops the scan; otherwise one parse
            // exception is counted. A response with no errors but null data is also a parse
            // failure. The same classification is repeated in every operation below.
            if(simpleWorkoutApiResponse.getErrors() != null){
                for(ApiError error : simpleWorkoutApiResponse.getErrors()){
                    if(error.getField().equals("TokenNotValid")){
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
                syncResult.stats.numParseExceptions++;
                return false;
            } else if (simpleWorkoutApiResponse.getData() == null){
                syncResult.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            return false;
        }

        WorkoutLocalStorage workoutLocalStorage = WorkoutLocalStorage.of(context);

        // Cleared only after the server confirmed the close, so a failed request never drops the
        // local session.
        workoutLocalStorage.clearCurrentWorkoutSession();

        final Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_CLOSED");

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    /**
     * Always asks updateCurrentWorkoutSession to send its UI broadcasts; callers that only want
     * storage and notifications updated call that method with refreshUI false.
     */
    public static boolean fetchCurrentWorkoutSession(Context context, Account account, SyncResult syncResult){
        return updateCurrentWorkoutSession(context, account, syncResult, true);
    }

    /**
     * Reconciles the server's open session with the one stored locally. refreshUI only controls
     * the local broadcasts. Storage updates and the controller notification happen either way.
     */
    public static boolean updateCurrentWorkoutSession(Context context, Account account, SyncResult syncResult, boolean refreshUI) {
        if(context.getResources().getBoolean(ResourceFlags.debugLogging)) {
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> getCurrentWorkoutSession");
        }

        String memberId = AccountUtils.getUserId(context, account);
        TrainingApiClient remoteService = new TrainingApiClient(context, new ApiClient(), getFacilityId(context), memberId, account);

        IdTokenRequest workoutRequest = new IdTokenRequest();

        ApiResponse<CurrentWorkoutStatus> workoutApiResponse;
        try {
            workoutApiResponse = remoteService.getCurrentWorkoutSession(workoutRequest);
            if(workoutApiResponse.getErrors() != null){
                for(ApiError error : workoutApiResponse.getErrors()){
                    if(error.getField().equals("TokenNotValid")){
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
                syncResult.stats.numParseExceptions++;
                return false;
            } else if (workoutApiResponse.getData() == null){
                syncResult.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            return false;
        }

        // The server session is normalized before it is compared or stored; a null result is
        // handled below as the server having no open session.
        CurrentWorkoutSession currentWorkoutSession = RoutineMapper.normalizeRoutine(workoutApiResponse.getData().getWorkoutSession());

        WorkoutLocalStorage workoutLocalStorage = WorkoutLocalStorage.of(context);
        // The local session id is kept as a String and compared as an integer below, so when both
        // sides are present it must parse as a decimal integer.
        String workoutLocalId = workoutLocalStorage.getCurrentSessionWorkoutId();
        WorkoutNotifier workoutNotifier = null;
        // The notifier is created only when the workoutNotifications resource flag is on; with it
        // off, all notification calls below are skipped.
        if(context.getResources().getBoolean(ResourceFlags.workoutNotifications)) {
            workoutNotifier = new WorkoutNotifier(context);
        }

        // Four cases follow. If both sides are null, nothing changes. If only the server has a
        // session, it is stored and the notification shown. If only local storage has one, it is
        // cleared and LOCAL_SESSION_IS_DEAD is broadcast. If both exist, the ids decide whether to
        // replace the session or update it in place.
        if(currentWorkoutSession == null || workoutLocalId == null) {
            if(currentWorkoutSession == null && workoutLocalId == null){
                // Returning here also skips the UPDATED broadcasts at the end, since nothing
                // changed.
                return true;
            } else if(currentWorkoutSession != null){
                // Passing null as the second argument is how every call in this class stores a
                // session.
                workoutLocalStorage.updateCurrentWorkoutSession(currentWorkoutSession, null);
                if(workoutNotifier != null) {
                    workoutNotifier.showControllerNotification(currentWorkoutSession);
                }
            } else {
                // The server has no session but the device still does, so the local copy is
                // dropped.
                workoutLocalStorage.clearCurrentWorkoutSession();
                if(refreshUI) {
                    Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.LOCAL_SESSION_IS_DEAD");

                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        }else if(!currentWorkoutSession.getIdCr().equals(Integer.valueOf(workoutLocalId))){
            // Clearing before storing keeps data from the old session from being mixed into the
            // new one.
            workoutLocalStorage.clearCurrentWorkoutSession();
            workoutLocalStorage.updateCurrentWorkoutSession(currentWorkoutSession, null);
            if(refreshUI) {
                // Tells the UI that the session it showed was replaced by a different one started
                // on the server.
                Intent intentx = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.LOCAL_SESSION_OLD_START_NEW_SESSION");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intentx);
            }
            if(workoutNotifier != null) {
                workoutNotifier.showControllerNotification(currentWorkoutSession);
            }
        }else {
            // Same session on both sides: its contents are refreshed but no session-change
            // broadcast or notification is sent.
            workoutLocalStorage.updateCurrentWorkoutSession(currentWorkoutSession, null);
        }


        // Reached in every case except both-null, so the session screen and the workout data views
        // refresh after any change.
        if(refreshUI) {
            final Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_UPDATED");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            final Intent intent_activity = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DATA_UPDATED");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent_activity);
        }
        return true;
    }

    /**
     * An empty facility id resource becomes null, so the client is built with no facility rather
     * than an empty one.
     */
    private static String getFacilityId(Context context){
        String facility_id = context.getString(StringKeys.facilityId);
        return facility_id.length() == 0?null:facility_id;
    }

    /**
     * Fetches the full list of training targets and adds them to local storage, then broadcasts
     * WORKOUT_TARGETS_UPDATE.
     */
    public static boolean syncTrainingTargets(Context context, Account account, SyncResult syncResult) {
        if(context.getResources().getBoolean(ResourceFlags.debugLogging)) {
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> get simple workouts");
        }

        String memberId = AccountUtils.getUserId(context, account);
        TrainingApiClient remoteService = new TrainingApiClient(context, new ApiClient(), getFacilityId(context), memberId, account);

        TrainingTokenRequest simpleWorkoutRequest = new TrainingTokenRequest();

        ApiResponse<TargetList> simpleWorkoutApiResponse;
        try {
            simpleWorkoutApiResponse = remoteService.getTrainingTargets(simpleWorkoutRequest);
            if(simpleWorkoutApiResponse.getErrors() != null){
                for(ApiError error : simpleWorkoutApiResponse.getErrors()){
                    if(error.getField().equals("TokenNotValid")){
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
                syncResult.stats.numParseExceptions++;
                return false;
            } else if (simpleWorkoutApiResponse.getData() == null){
                syncResult.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            return false;
        }

        WorkoutLocalStorage workoutLocalStorage = WorkoutLocalStorage.of(context);
        // The all-targets sync time is taken from the device clock at the moment the response is
        // handled, not from the server.
        workoutLocalStorage.setLastSyncDateAllTargets(new Date().getTime());
        workoutLocalStorage.addSimpleTargets(simpleWorkoutApiResponse.getData().getTargets());


        final Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_TARGETS_UPDATE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }



    /**
     * Fetches one workout by id and adds it to the displayed workouts; the id is passed through to
     * the request as given.
     */
    public static boolean syncWorkout(Context context, Account account, String workout_id, SyncResult syncResult) {
        if(context.getResources().getBoolean(ResourceFlags.debugLogging)) {
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> get workouts");
        }

        String memberId = AccountUtils.getUserId(context, account);
        TrainingApiClient remoteService = new TrainingApiClient(context, new ApiClient(), getFacilityId(context), memberId, account);

        RoomWorkoutRequest workoutRequest = new RoomWorkoutRequest();
        workoutRequest.setWorkoutId(workout_id);

        ApiResponse<Workout> workoutsApiResponse;
        try {
            workoutsApiResponse = remoteService.getWorkout(workoutRequest);
            if(workoutsApiResponse.getErrors() != null){
                for(ApiError error : workoutsApiResponse.getErrors()){
                    if(error.getField().equals("TokenNotValid")){
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
                syncResult.stats.numParseExceptions++;
                return false;
            } else if (workoutsApiResponse.getData() == null){
                syncResult.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            return false;
        }

        WorkoutLocalStorage workoutLocalStorage = WorkoutLocalStorage.of(context);
        // The fetched workout is added without removing any others; bulk replacement happens in
        // syncWorkouts and syncFacilityUserTrainingProgram.
        workoutLocalStorage.addDisplayWorkout(workoutsApiResponse.getData());

        final Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_UPDATED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        return true;
    }

    /**
     * Incremental workout sync. It asks for changes since a stored date, applies the server's
     * deletions and additions, and then moves the stored sync dates forward. A null targets_ids
     * list means all workouts; a non-null list limits the request to those targets.
     */
    public static boolean syncWorkouts(Context context, Account account, ArrayList<String> targets_ids, SyncResult syncResult) {
        if(context.getResources().getBoolean(ResourceFlags.debugLogging)) {
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> sync workouts ");
        }

        WorkoutLocalStorage workoutLocalStorage = WorkoutLocalStorage.of(context);

        String memberId = AccountUtils.getUserId(context, account);
        TrainingApiClient remoteService = new TrainingApiClient(context, new ApiClient(), getFacilityId(context), memberId, account);
        EquipmentSyncRequest equipmentSyncRequest = new EquipmentSyncRequest();

        ApiResponse<WorkoutSyncData> workoutsApiResponse;

        // sync from the oldest update time among the requested targets
        Date updated_date;
        // The request uses the oldest sync date among the targets, so no target misses changes.
        // Example: targets with stored dates 1000 and 5000 and a clock at 9000 give a minimum of
        // 1000, so the request asks for changes since 1000. An empty list leaves the date at the
        // current time.
        if(targets_ids != null) {
            equipmentSyncRequest.setTargets(targets_ids);

            long default_date = System.currentTimeMillis();
            for (String target_id : targets_ids) {
                // Sync dates are looked up by TargetItem, so a throwaway item carrying just the
                // target id serves as the key.
                TargetItem targetItem = new TargetItem();
                targetItem.setTarget(target_id);
                long date = workoutLocalStorage.getLastSyncDate(targetItem);
                if (date < default_date) {
                    default_date = date;
                }
            }
            updated_date = new Date(default_date);
        } else {
            // Without targets, the server-supplied date saved by the previous all-workouts sync is
            // used.
            updated_date = new Date(workoutLocalStorage.getLastSyncDateAllWorkouts());
        }
        equipmentSyncRequest.setLastSyncDate(updated_date);

        try {
            workoutsApiResponse = remoteService.syncWorkouts(equipmentSyncRequest);
            if(workoutsApiResponse.getErrors() != null){
                for(ApiError error : workoutsApiResponse.getErrors()){
                    if(error.getField().equals("TokenNotValid")){
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
                syncResult.stats.numParseExceptions++;
                return false;
            } else if (workoutsApiResponse.getData() == null){
                syncResult.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            return false;
        }

        // Deletions are applied before the new or changed workouts are added.
        List<String> workoutLocalIds = workoutsApiResponse.getData().getWorkoutsToDelete();

        if(workoutLocalIds != null) {
            for (String workoutId : workoutLocalIds) {
                workoutLocalStorage.deleteWorkout(workoutId);
            }
        }
        if(workoutsApiResponse.getData().getWorkouts() != null) {
            workoutLocalStorage.addDisplayWorkouts(workoutsApiResponse.getData().getWorkouts());
        }
        // The server's sync date is stored whenever present, even when the request was limited to
        // targets.
        if(workoutsApiResponse.getData().getLastSyncDate() != null) {
            workoutLocalStorage.setLastSyncDateAllWorkouts(workoutsApiResponse.getData().getLastSyncDate().getTime());
        }

        // Each requested target gets the device's current time as its new sync date, which becomes
        // its lower bound on the next targeted sync.
        if(targets_ids != null) {
            ArrayList<TargetItem> targetItems = new ArrayList<>();
            for (String target_id : targets_ids) {
                TargetItem targetItem = new TargetItem();
                targetItem.setTarget(target_id);
                targetItems.add(targetItem);
            }
            workoutLocalStorage.setLastSyncDateTargets(targetItems, System.currentTimeMillis());
        }


        final Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_LIST_UPDATED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        return true;
    }


    /**
     * Pushes each exercise of the current session that is marked done but not yet synced, one
     * request at a time. The same request object is reused, and every field is overwritten each
     * pass. If any request fails the method returns at once without marking anything synced, so
     * exercises the server already accepted in this run are sent again next time.
     */
    public static boolean markActivitiesAsDone(Context context, Account account, SyncResult syncResult) {
        if(context.getResources().getBoolean(ResourceFlags.debugLogging)) {
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> markActivitiesAsDone");
        }

        WorkoutLocalStorage workoutLocalStorage = WorkoutLocalStorage.of(context);

        String memberId = AccountUtils.getUserId(context, account);
        TrainingApiClient remoteService = new TrainingApiClient(context, new ApiClient(), getFacilityId(context), memberId, account);
        PrescribedActivityRequest prescribedActivityRequest = new PrescribedActivityRequest();

        ApiResponse<Boolean> prescribedActivityApiResponse;

        List<SessionExercise> prescribedActivityList = workoutLocalStorage.getAllCurrentExercisesMarkedAsDone();

        // With nothing pending, no request or broadcast is made and the method still returns true.
        if(prescribedActivityList!= null && prescribedActivityList.size() >0) {

            ArrayList<Integer> c_sync_ids = new ArrayList<>();

            for (SessionExercise prescribedActivity : prescribedActivityList) {
                // The local exercise is mapped to the server's workout item form; position and
                // idCr identify where it belongs in the session.
                prescribedActivityRequest.setNewPrescribedPhysicalActivity(RoutineMapper.toWorkoutItem(prescribedActivity));
                prescribedActivityRequest.setPosition(prescribedActivity.getPosition());
                prescribedActivityRequest.setIdCr(prescribedActivity.getIdCr());
                try {
                    prescribedActivityApiResponse = remoteService.markActivityAsDone(prescribedActivityRequest);
                    if (prescribedActivityApiResponse.getErrors() != null) {
                        for (ApiError error : prescribedActivityApiResponse.getErrors()) {
                            if (error.getField().equals("TokenNotValid")) {
                                syncResult.stats.numAuthExceptions++;
                                return false;
                            }
                        }
                        syncResult.stats.numParseExceptions++;
                        return false;
                    } else if (prescribedActivityApiResponse.getData() == null) {
                        syncResult.stats.numParseExceptions++;
                        return false;
                    }

                } catch (Exception e) {
                    syncResult.stats.numIoExceptions++;
                    return false;
                }
                // A position is recorded only after its own request succeeded.
                c_sync_ids.add(prescribedActivity.getPosition());
            }
            // All recorded positions are marked synced in one call after the loop, then the
            // workout data views are refreshed.
            workoutLocalStorage.markCurrentExerciseAsSynched(c_sync_ids);
            final Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DATA_UPDATED");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        return true;
    }


    /**
     * Uploads every locally completed workout that is still waiting to be synced. Each one is
     * marked synced as soon as its own save succeeds, so a failure partway leaves the earlier ones
     * synced and the rest pending for a later run.
     */
    public static boolean syncAllWorkoutsDone(Context context, Account account, SyncResult syncResult) {
        String memberId = AccountUtils.getUserId(context, account);
        TrainingApiClient remoteService = new TrainingApiClient(context, new ApiClient(), getFacilityId(context), memberId, account);

        ApiResponse<IdCrPartition> workoutSaveApiResponse;
        WorkoutStartRequest workoutSaveRequest = new WorkoutStartRequest();
        WorkoutLocalStorage workoutLocalStorage = WorkoutLocalStorage.of(context);

        List<DisplayWorkoutDone> workoutDoneList = workoutLocalStorage.getDisplayWorkoutsToSync();
        for (DisplayWorkoutDone displayWorkoutDone : workoutDoneList) {

            // The request object is reused; start time and workout id are overwritten for each
            // pending workout.
            workoutSaveRequest.setStartedOn(new Date(displayWorkoutDone.getTimestamp()));
            workoutSaveRequest.setWorkoutId(displayWorkoutDone.getWorkoutId());

            try {
                workoutSaveApiResponse = remoteService.saveWorkoutDone(workoutSaveRequest);
                if (workoutSaveApiResponse.getErrors() != null) {
                    for (ApiError error : workoutSaveApiResponse.getErrors()) {
                        if (error.getField().equals("TokenNotValid")) {
                            syncResult.stats.numAuthExceptions++;
                            return false;
                        }
                    }
                    syncResult.stats.numParseExceptions++;
                    return false;
                } else if (workoutSaveApiResponse.getData() == null) {
                    syncResult.stats.numParseExceptions++;
                    return false;
                }

            } catch (Exception e) {
                // Besides counting the IO exception, the stack trace is printed to standard error.
                e.printStackTrace();
                syncResult.stats.numIoExceptions++;
                return false;
            }

            // The local record, keyed by workout id and timestamp, gains the server's idCr and
            // partition date, which together identify the saved session.
            workoutLocalStorage.markDisplayWorkoutSynched(displayWorkoutDone.getWorkoutId(), displayWorkoutDone.getTimestamp(), workoutSaveApiResponse.getData().getIdCr(), workoutSaveApiResponse.getData().getPartitionDate());
        }

        // Reaching this point means every pending workout was saved; the broadcast is skipped when
        // there was nothing to send.
        if (workoutDoneList.size() > 0) {
            final Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DONE_SYNCHED");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        return true;
    }

    /**
     * Saves one completed workout, marks it synced with the server's idCr and partition date, and
     * broadcasts WORKOUT_DONE_SYNCHED. It then downloads that session's details.
     */
    public static boolean markWorkoutAsDone(Context context, Account account, String workout_id, long timestamp, SyncResult syncResult) {
        String memberId = AccountUtils.getUserId(context, account);
        TrainingApiClient remoteService = new TrainingApiClient(context, new ApiClient(), getFacilityId(context), memberId, account);

        ApiResponse<IdCrPartition> workoutSaveApiResponse;

        WorkoutStartRequest workoutSaveRequest = new WorkoutStartRequest();
        workoutSaveRequest.setStartedOn(new Date(timestamp));
        workoutSaveRequest.setWorkoutId(workout_id);
        try {
            workoutSaveApiResponse = remoteService.saveWorkoutDone(workoutSaveRequest);
            if(workoutSaveApiResponse.getErrors() != null){
                for(ApiError error : workoutSaveApiResponse.getErrors()){
                    if(error.getField().equals("TokenNotValid")){
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
                syncResult.stats.numParseExceptions++;
                return false;
            } else if (workoutSaveApiResponse.getData() == null){
                syncResult.stats.numParseExceptions++;
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            syncResult.stats.numIoExceptions++;
            return false;
        }


        WorkoutLocalStorage workoutLocalStorage = WorkoutLocalStorage.of(context);
        workoutLocalStorage.markDisplayWorkoutSynched(workout_id, timestamp, workoutSaveApiResponse.getData().getIdCr(), workoutSaveApiResponse.getData().getPartitionDate());

        final Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DONE_SYNCHED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        // Details are fetched with the stored account and a new SyncResult, so their counters
        // never reach the caller's syncResult. A failure here returns false even though the save
        // has already been recorded locally.
        if(!syncWorkoutDetails(context, AccountUtils.getStoredAccount(context), workoutSaveApiResponse.getData().getIdCr(), workoutSaveApiResponse.getData().getPartitionDate(), new SyncResult())){
            return false;
        }

        return true;
    }


    /**
     * Sends, in one request, every current-session position marked as to-do that the server has
     * not yet been told about. Only the positions the server reports as deleted are then marked
     * synced.
     */
    public static boolean removeActivitiesAsDone(Context context, Account account, SyncResult syncResult) {
        if(context.getResources().getBoolean(ResourceFlags.debugLogging)) {
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> removeActivitiesAsDone");
        }

        WorkoutLocalStorage workoutLocalStorage = WorkoutLocalStorage.of(context);

        String memberId = AccountUtils.getUserId(context, account);
        TrainingApiClient remoteService = new TrainingApiClient(context, new ApiClient(), getFacilityId(context), memberId, account);
        SessionPositionsRequest prescribedActivityRequest = new SessionPositionsRequest();

        ApiResponse<DeletedPositionsData> prescribedActivityApiResponse;

        List<Integer> prescribedActivityList = workoutLocalStorage.getAllCurrentPositionsMarkedAsToDoNotSynched();

        // With nothing pending, no request is made and the method returns true.
        if(prescribedActivityList!= null && prescribedActivityList.size() >0) {

            // The current session id is read only when there is work to send, and it must parse as
            // an integer.
            prescribedActivityRequest.setIdCr(Integer.valueOf(workoutLocalStorage.getCurrentSessionWorkoutId()));
            prescribedActivityRequest.setPositions(prescribedActivityList);

            try {
                prescribedActivityApiResponse = remoteService.removeActivitiesAsDone(prescribedActivityRequest);
                if (prescribedActivityApiResponse.getErrors() != null) {
                    for (ApiError error : prescribedActivityApiResponse.getErrors()) {
                        if (error.getField().equals("TokenNotValid")) {
                            syncResult.stats.numAuthExceptions++;
                            return false;
                        }
                    }
                    syncResult.stats.numParseExceptions++;
                    return false;
                } else if (prescribedActivityApiResponse.getData() == null) {
                    syncResult.stats.numParseExceptions++;
                    return false;
                }

            } catch (Exception e) {
                syncResult.stats.numIoExceptions++;
                return false;
            }



            // Positions missing from the server's deleted list stay unsynced and are sent again on
            // the next run. A null list marks nothing and sends no broadcast, but the method still
            // returns true.
            List<Integer> delete_c_sync_ids = prescribedActivityApiResponse.getData().getDeletedPositions();
            if(delete_c_sync_ids != null) {
                workoutLocalStorage.markCurrentExerciseAsSynched(delete_c_sync_ids);
                final Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DATA_UPDATED");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }

        return true;
    }


    /**
     * Asks the server to start a free session on the given equipment. On success it refreshes the
     * current session and broadcasts FREE_WORKOUT_SESSION_STARTED.
     */
    public static boolean startFreeWorkoutSession(Context context, Account account, SyncResult syncResult, String eq_id) {

        String memberId = AccountUtils.getUserId(context, account);
        TrainingApiClient remoteService = new TrainingApiClient(context, new ApiClient(), getFacilityId(context), memberId, account);

        ApiResponse<Boolean> availableWorkoutFacilitiesApiResponse;


        try{
            DeviceStartRequest deviceStartRequest = new DeviceStartRequest();

            deviceStartRequest.setEquipmentId(eq_id);
            availableWorkoutFacilitiesApiResponse=remoteService.startFreeWorkoutSession(deviceStartRequest);
            if(availableWorkoutFacilitiesApiResponse.getErrors() != null){
                for(ApiError error : availableWorkoutFacilitiesApiResponse.getErrors()){
                    if(error.getField().equals("TokenNotValid")){
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
                syncResult.stats.numParseExceptions++;
                return false;
            } else if (availableWorkoutFacilitiesApiResponse.getData() == null){
                syncResult.stats.numParseExceptions++;
                return false;
            }

        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }


        // The fetch's return value is ignored. The started broadcast and the true result follow
        // even if the fetch failed, though its counters still land in the shared syncResult.
        fetchCurrentWorkoutSession(context, account, syncResult);
        final Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.FREE_WORKOUT_SESSION_STARTED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        return true;

    }

    /**
     * Ask to start an workout session
     */
    public static boolean startWorkoutSession(Context context, Account account, SyncResult syncResult, String workout_id) {
        // Passing a null facility means no start-in-facility id is set on the request.
        return startWorkoutSessionForWorkout(context, account, syncResult, workout_id, null);
    }

    /**
     * Ask to start an workout session
     */
    public static boolean startWorkoutSessionForWorkout(Context context, Account account, SyncResult syncResult, String workout_id, String facility_id) {
        // An empty equipment id is skipped by the TextUtils.isEmpty check, so no equipment is
        // sent.
        return startWorkoutSessionAndGetCurrentSession(context, account, syncResult, workout_id, facility_id, "");
    }

    /**
     * Ask to start an workout session
     * @param equipment_id optional
     */
    public static boolean startWorkoutSessionAndGetCurrentSession(Context context, Account account, SyncResult syncResult, String workout_id, String facility_id, String equipment_id) {
        // Starts a session for workout_id and then refreshes the current session, so local storage
        // and the UI follow what the server opened.
        if(context.getResources().getBoolean(ResourceFlags.debugLogging)) {
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> startWorkoutSessionAndGetCurrentSession");
        }

        String memberId = AccountUtils.getUserId(context, account);
        TrainingApiClient remoteService = new TrainingApiClient(context, new ApiClient(), getFacilityId(context), memberId, account);
        WorkoutSaveRequest workoutSaveRequest = new WorkoutSaveRequest();

        ApiResponse<WorkoutReference> workoutApiResponse;

        workoutSaveRequest.setWorkoutId(workout_id);

        // TextUtils.isEmpty treats both null and "" as absent, so neither is sent.
        if(!TextUtils.isEmpty(equipment_id)) {
            workoutSaveRequest.setEquipmentId(equipment_id);
        }

        // Only null is skipped here; an empty facility string would still be set on the request.
        if(facility_id!=null){
            workoutSaveRequest.setStartInFacilityId(facility_id);
        }

        try {
            workoutApiResponse = remoteService.startWorkoutSession(workoutSaveRequest);
            if(workoutApiResponse.getErrors() != null){
                for(ApiError error : workoutApiResponse.getErrors()){
                    if(error.getField().equals("TokenNotValid")){
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
                syncResult.stats.numParseExceptions++;
                return false;
            } else if (workoutApiResponse.getData() == null){
                syncResult.stats.numParseExceptions++;
                return false;
            }

        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            return false;
        }

        workoutApiResponse.getData().getWorkoutId();

        // The fetch runs with UI refresh on; its result is ignored and the method returns true
        // once the start itself succeeded.
        fetchCurrentWorkoutSession(context, account, syncResult);
        return true;
    }

    /**
     * Asks the server for a suggested workout id and stores it locally. The facility_id parameter
     * only filters the request; the client itself is built with the facility from resources.
     */
    public static boolean syncSuggestedWorkout(Context context, String facility_id, Account account, SyncResult syncResult) {
        if(context.getResources().getBoolean(ResourceFlags.debugLogging)) {
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> get simple workouts");
        }

        String memberId = AccountUtils.getUserId(context, account);
        TrainingApiClient remoteService = new TrainingApiClient(context, new ApiClient(), getFacilityId(context), memberId, account);

        SuggestedWorkoutRequest simpleWorkoutRequest = new SuggestedWorkoutRequest();
        // Null or empty facility ids are left off the request.
        if(facility_id != null && !facility_id.isEmpty()) {
            simpleWorkoutRequest.setFacilityId(facility_id);
        }

        ApiResponse<WorkoutIdResponse> simpleWorkoutApiResponse;
        try {
            simpleWorkoutApiResponse = remoteService.getSuggestedWorkout(simpleWorkoutRequest);
            if(simpleWorkoutApiResponse.getErrors() != null){
                for(ApiError error : simpleWorkoutApiResponse.getErrors()){
                    if(error.getField().equals("TokenNotValid")){
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
                syncResult.stats.numParseExceptions++;
                return false;
            } else if (simpleWorkoutApiResponse.getData() == null){
                syncResult.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            return false;
        }

        WorkoutLocalStorage workoutLocalStorage = WorkoutLocalStorage.of(context);
        // Only the id is stored; the workout itself is fetched separately, for example by
        // syncWorkout.
        workoutLocalStorage.setSuggestedWorkoutId(simpleWorkoutApiResponse.getData().getWorkoutId());

        final Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_ID_NEW_SUGGESTED_UPDATE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }


    /**
     * Loads the member's training program for a facility. Its outcome is reported in the
     * FACILITY_USER_TRAINING_PROGRAM_UPDATED intent: not assigned, assigned with no workouts, or
     * stored along with its workouts.
     */
    public static boolean syncFacilityUserTrainingProgram(Context context, Account account, String facility_id, SyncResult syncResult) {
        if(context.getResources().getBoolean(ResourceFlags.debugLogging)) {
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> syncFacilityUserTrainingProgram");
        }

        WorkoutLocalStorage workoutLocalStorage = WorkoutLocalStorage.of(context);

        String memberId = AccountUtils.getUserId(context, account);
        TrainingApiClient remoteService = new TrainingApiClient(context, new ApiClient(), getFacilityId(context), memberId, account);

        ApiResponse<TrainingProgramHolder> trainingProgramApiResponse;
        try {
            FacilityAccessRequest facilityRequest = new FacilityAccessRequest();
            facilityRequest.setFacilityId(facility_id);

            trainingProgramApiResponse = remoteService.getFacilityUserTrainingProgram(facilityRequest);
            if (trainingProgramApiResponse.getErrors() != null) {
                for (ApiError error : trainingProgramApiResponse.getErrors()) {
                    if (error.getField().equals("TokenNotValid")) {
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
                syncResult.stats.numParseExceptions++;
                return false;
            } else if (trainingProgramApiResponse.getData() == null) {
                syncResult.stats.numParseExceptions++;
                return false;
            }

            // The broadcast is built and sent inside the try, so a storage failure below is
            // counted as an IO exception and no broadcast goes out.
            final Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.FACILITY_USER_TRAINING_PROGRAM_UPDATED");

            // A missing program sets the not_assigned extra and stores nothing.
            if (trainingProgramApiResponse.getData() == null || trainingProgramApiResponse.getData().getTrainingProgram() == null) {
                intent.putExtra("user_training_program_not_assigned", true);
            } else {
                // A program that exists is stored whether or not it has workouts.
                workoutLocalStorage.setTrainingProgram(trainingProgramApiResponse.getData().getTrainingProgram());

                // With a null or empty workout list, the existing displayed workouts are left in
                // place.
                if (trainingProgramApiResponse.getData().getTrainingProgram().getWorkouts() == null || trainingProgramApiResponse.getData().getTrainingProgram().getWorkouts().size() <= 0) {
                    intent.putExtra("user_training_program_no_workouts", true);
                } else{
                    // All displayed workouts are removed first, so any workout no longer in the
                    // program disappears from the list.
                    workoutLocalStorage.deleteAllDisplayWorkouts();
                    workoutLocalStorage.addDisplayWorkouts(trainingProgramApiResponse.getData().getTrainingProgram().getWorkouts());
                }
            }

            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            return false;
        }

        return true;
    }


    /**
     * Replaces the locally cached recent physical activities with the server's list and broadcasts
     * RECENT_PHYSICAL_ACTIVITIES_RELOADED with an empty flag.
     */
    public static boolean syncRecentPhysicalActivities(Context context, Account account, SyncResult syncResult) {
        String memberId = AccountUtils.getUserId(context, account);

        TrainingApiClient apiClient = new TrainingApiClient(context, new ApiClient(), getFacilityId(context), memberId, account);
        ApiResponse<ExerciseList> response;
        try {
            response = apiClient.searchRecentPhysicalActivities(new RecentActivitiesRequest());

            if(response.getErrors() != null){
                for(ApiError error : response.getErrors()){
                    if(error.getField().equals("TokenNotValid")){
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
                syncResult.stats.numParseExceptions++;
                return false;
            } else if (response.getData() == null){
                syncResult.stats.numParseExceptions++;
                return false;
            }

            final WorkoutLocalStorage localStorage = WorkoutLocalStorage.of(context);
            // Deleting before inserting makes this a full replacement of the entries stored under
            // the _Undefined status.
            localStorage.deleteRecentPhysicalActivities(ItemStatus._Undefined);
            localStorage.setRecentPhysicalActivities(response.getData().getItems(), ItemStatus._Undefined);
            // The sync time comes from the device clock.
            localStorage.setLastSyncDateRecentPhysicalActivities(Calendar.getInstance().getTimeInMillis());

            final Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.RECENT_PHYSICAL_ACTIVITIES_RELOADED");
            // Example: a null list or one of size 0 gives empty=true; three items give
            // empty=false.
            intent.putExtra("empty", !(response.getData().getItems() != null && response.getData().getItems().size() > 0));
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }


    /**
     * Downloads the results of one saved session, identified by idCr and partition date, stores
     * them and broadcasts WORKOUT_DETAILS_UPDATED. Everything, including client creation, is
     * inside the try, so any exception is counted as IO.
     */
    public static boolean syncWorkoutDetails(Context context, Account account, int id_cr, int partition_date, SyncResult syncResult) {

        try {
            String memberId = AccountUtils.getUserId(context, account);
            TrainingApiClient remoteService = new TrainingApiClient(context, new ApiClient(), getFacilityId(context), memberId, account);

            SessionPartitionRequest sessionPartitionRequest = new SessionPartitionRequest();
            sessionPartitionRequest.setIdCr(id_cr);
            sessionPartitionRequest.setPartitionDate(partition_date);

            // The request carries the engine's configured details options as given.
            ApiResponse<WorkoutSessionResult> workoutSessionResultApiResponse = remoteService.getWorkoutDetails(sessionPartitionRequest, EngineSettings.detailsOptions);
            if (workoutSessionResultApiResponse.getErrors() != null) {
                for (ApiError error : workoutSessionResultApiResponse.getErrors()) {
                    if (error.getField().equals("TokenNotValid")) {
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
                syncResult.stats.numParseExceptions++;
                return false;
            } else if (workoutSessionResultApiResponse.getData() == null) {
                syncResult.stats.numParseExceptions++;
                return false;
            }

            WorkoutLocalStorage workoutLocalStorage = WorkoutLocalStorage.of(context);
            workoutLocalStorage.addWorkoutDetails(workoutSessionResultApiResponse.getData());
            final Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DETAILS_UPDATED");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            return false;
        }

        return true;


    }

    /**
     * Runs the flagged operations in the fixed order below. Each flag is independent, but the
     * first operation that returns false ends the whole run. Example: with sync_workouts and
     * sync_mark_activities_as_done both set, a failed workout sync means no activities are pushed
     * in this run. Flag keys must match exactly as written, including sync_training_targerts.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {

        String facility_id;
        String workout_id;


        if(extras.getBoolean("sync_suggest_me_a_workout", false)) {
            facility_id = extras.getString("facility_id", null);
            // A null facility id means the suggestion request is sent without a facility.
            if (!syncSuggestedWorkout(getContext(), facility_id, account, syncResult)) {
                return;
            }
        }

        if(extras.getBoolean("sync_training_targerts", false)) {
            if (!syncTrainingTargets(getContext(), account, syncResult)) {
                return;
            }
        }

        if(extras.getBoolean("sync_workout", false)) {
            // getString without a default yields null when the extra is missing.
            workout_id = extras.getString("workout_id");
            if (!syncWorkout(getContext(), account, workout_id, syncResult)) {
                return;
            }
        }

        if(extras.getBoolean("sync_workouts", false)) {
            String targets_string = extras.getString("targets_arraylist");
            // The targets arrive as one semicolon-separated string. If the split yields null,
            // syncWorkouts falls back to the all-workouts sync date.
            ArrayList<String> targets = WorkoutStatusUtils.splitSemicolonList(targets_string);
            if (!syncWorkouts(getContext(), account, targets, syncResult)) {
                return;
            }
        }

        if(extras.getBoolean("sync_facility_user_training_program", false)) {
            facility_id = extras.getString("facility_id", null);
            if (!syncFacilityUserTrainingProgram(getContext(), account, facility_id, syncResult)) {
                return;
            }
        }

        if(extras.getBoolean("sync_start_workout_and_get_current_session", false)) {
            workout_id = extras.getString("workout_id");
            // Starts the session with no facility and no equipment, then refreshes the current
            // session.
            if (!startWorkoutSession(getContext(), account, syncResult, workout_id)) {
                return;
            }
        }

        if(extras.getBoolean("sync_start_free_workout_session", false)) {
            // The equipment id is read from the facility_id extra.
            String eq_id = extras.getString("facility_id");
            if (!startFreeWorkoutSession(getContext(), account, syncResult, eq_id)) {
                return;
            }
        }

        // Local changes are pushed before the current session is fetched below, so the fetched
        // state already includes them.
        if(extras.getBoolean("sync_mark_activities_as_done", false) ){
            if (!markActivitiesAsDone(getContext(), account, syncResult)) {
                return;
            }
        }

        if(extras.getBoolean("sync_remove_activities_as_done", false) ){
            if (!removeActivitiesAsDone(getContext(), account, syncResult)) {
                return;
            }
        }

        // Runs with UI refresh on.
        if(extras.getBoolean("sync_current_workout_session", false) ){
            if (!fetchCurrentWorkoutSession(getContext(), account, syncResult)) {
                return;
            }
        }

        // Placed after the fetch, so when both flags are set the session is fetched first and then
        // closed.
        if(extras.getBoolean("sync_close_current_workout_session", false) ){
            if (!closeWorkoutSession(getContext(), account, syncResult)) {
                return;
            }
        }


        if(extras.getBoolean("sync_mark_workout_as_done", false) ){
            String id = extras.getString("id");
            // A missing timestamp defaults to the current time.
            long timestamp = extras.getLong("timestamp", System.currentTimeMillis());
            if (!markWorkoutAsDone(getContext(), account,  id, timestamp, syncResult)) {
                return;
            }
        }

        if(extras.getBoolean("sync_workout_details", false) ){
            // Missing id_cr or partition_date extras read as 0.
            int id_cr = extras.getInt("id_cr");
            int partition_date = extras.getInt("partition_date");
            if (!syncWorkoutDetails(getContext(), account, id_cr, partition_date, syncResult)) {
                return;
            }
        }

        // Runs after the single-workout save above, so a workout just saved there is no longer
        // pending.
        if(extras.getBoolean("sync_all_workout_to_sync", false) ){
            if (!syncAllWorkoutsDone(getContext(), account, syncResult)) {
                return;
            }
        }

        // Last step; its failure only ends the run, since nothing follows it.
        if(extras.getBoolean("sync_recent_physical_activities", false)){
            if (!syncRecentPhysicalActivities(getContext(), account, syncResult)) {
                return;
            }
        }

    }
}
