/*
 * Closes the current workout session locally and on the server, then starts follow-up syncs and
 * notifications. The static helpers queue the operation with a facility id and an optional rating.
 * handle closes the session in WorkoutLocalStorage, pushes done and not-done activities through
 * CloudSyncAdapter, then calls the server's closeWorkoutSession. Only after the server accepts
 * does it clear the local session, request workout and suggestion syncs, broadcast the closed
 * event and perhaps show a summary. The result bundle carries an error message under
 * outputErrorsArg, or the partition date, session idCr and a no-exercise flag.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.notifications.WorkoutNotifier;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.CloudSyncAdapter;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.SyncRequester;
import com.solnotor.mywellness.cloud.api.ResourceFlags;
import com.solnotor.mywellness.cloud.api.ResourceStrings;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.workout.model2.WorkoutSummary;
import com.solnotor.mywellness.api.request.training.CustomTaskRequest;
import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOperation;

/**
 * Object that close the workout session
 */
public class CloseWorkoutSession extends AsyncOperation {

    /**
     * Keys of the input bundle that handle reads; callers building the bundle themselves must use
     * these names.
     */
    public static String facilityIdArg = "args_facility_id";
    public static String workoutRatingArg = "args_workout_rating";
    public static String noExeDoneArg = "arg_has_no_exe_done";

    /**
     * Keys of the output bundle. The no-exercise flag is first copied from the input and is
     * overwritten after a successful close.
     */
    public static String resultIdArg = "result_id_cr";
    public static String resultPartitionDateArg = "result_partition_date";
    public static String resultNoExeDoneArg = "result_has_no_exe_done";

    /**
     * Set only when a step fails, and every failure returns at once; a successful result has no
     * value under this key.
     */
    public static String outputErrorsArg = "output_errors";

    /**
     * Requests to close workout session.
     *
     * @param asyncOpHelper Delegate that runs operations asynchronously.
     * @param facilityId    Facility identifier, may be null.
     */
    public static void closeWorkoutSession(AsyncOpHelper asyncOpHelper, String facilityId) {
        // A rating of 0 means no feedback, so no user comment is sent to the server.
        requestCloseWorkoutSession(asyncOpHelper, facilityId, 0);
    }

    /**
     * Requests to close workout session.
     *
     * @param asyncOpHelper Delegate that runs operations asynchronously.
     * @param facilityId    Facility identifier, may be null.
     * @param feedback      Feedback about session
     */
    public static void requestCloseWorkoutSession(AsyncOpHelper asyncOpHelper, String facilityId, int feedback) {
        Bundle input = new Bundle();
        input.putInt(workoutRatingArg, feedback);
        input.putString(facilityIdArg, facilityId);
        asyncOpHelper.execute("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.CLOSE_WORKOUT_SESSION_REQUEST", input);
    }

    /**
     * Requests to close workout session.
     */
    @Override
    public Bundle handle(Context context, Bundle input) {
        String facilityId = input.getString(facilityIdArg);
        Bundle output = new Bundle();

        if (input != null) {
            // Copying the caller's flag first means an early error return still carries a value
            // under this key.
            output.putBoolean(resultNoExeDoneArg, input.getBoolean(noExeDoneArg, false));
        } else {
            output.putBoolean(resultNoExeDoneArg, false);
        }

        WorkoutLocalStorage storage = WorkoutLocalStorage.of(context);
        storage.closeCurrentWorkoutSession();
        // The session is read after closeCurrentWorkoutSession and kept for the syncs, broadcast
        // and result below; it is only cleared from storage once the server accepts the close.
        CurrentWorkoutSession workoutSession = storage.getCurrentWorkoutSession();

        Account account = AccountUtils.getStoredAccount(context);

        // Both activity syncs must succeed before the server close is attempted. If either fails,
        // the method returns with the local session still stored.
        if (!CloudSyncAdapter.markActivitiesAsDone(context, account, new SyncResult())) {
            output.putString(outputErrorsArg, "error to sync done activities");
            return output;
        }
        if (!CloudSyncAdapter.removeActivitiesAsDone(context, account, new SyncResult())) {
            output.putString(outputErrorsArg, "error to sync not done activities");
            return output;
        }

        if (context.getResources().getBoolean(ResourceFlags.debugLogs)) {
            Log.v("TgWorkoutEngine", "[CloudSyncAdapter] -> closeWorkoutSession");
        }

        SyncResult syncResult = new SyncResult();
        String accountId = AccountUtils.getUserId(context, account);
        String device = context.getString(ResourceStrings.device);
        // An empty device string from resources is sent to the client as null.
        if (device.length() == 0)
            device = null;

        TrainingApiClient trainingApiClient = new TrainingApiClient(context, new ApiClient(), device, accountId, account);
        ApiResponse<WorkoutSummary> apiResponse;
        CustomTaskRequest customTaskRequest = new CustomTaskRequest();

        int feedback = input.getInt(workoutRatingArg, 0);
        // A rating of 3 becomes the user comment "#feedback_3"; a rating of 0 or below sends no
        // comment.
        if (feedback > 0)
            customTaskRequest.setUserComment("#feedback_" + feedback);

        try {
            // Request to cloud
            apiResponse = trainingApiClient.closeWorkoutSession(customTaskRequest);

            // Any non-null error list fails the close, even an empty one. An error whose field is
            // "TokenNotValid" is reported with the server's message, and all others with the
            // generic "Error".
            if (apiResponse.getErrors() != null) {
                for (ApiError apiError : apiResponse.getErrors()) {
                    if (apiError.getField().equals("TokenNotValid")) {
                        syncResult.stats.numAuthExceptions++;
                        output.putString(outputErrorsArg, apiError.getErrorMessage());
                        return output;
                    }
                }

                syncResult.stats.numParseExceptions++;
                output.putString(outputErrorsArg, "Error");
                return output;

            } else if (apiResponse.getData() == null) {
                syncResult.stats.numParseExceptions++;
                output.putString(outputErrorsArg, "Error data");
                return output;
            }

        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            // The exception message is returned as the error text and may be null.
            output.putString(outputErrorsArg, e.getMessage());
            return output;
        }

        storage = WorkoutLocalStorage.of(context);

        // Only reached after a successful server close, so on any failure above the current
        // session remains in local storage.
        storage.clearCurrentWorkoutSession();

        // Request Workout Sync
        String workoutId = workoutSession != null ? workoutSession.getWorkoutSessionId() : null;
        // A workout sync is requested only when the stored session had a non-empty id.
        if (!TextUtils.isEmpty(workoutId)) {
            SyncRequester.requestWorkoutSync(context, workoutId);
        }

        // Without a facility id the general suggestion sync runs; with one, the facility-specific
        // sync runs.
        if (TextUtils.isEmpty(facilityId)) {
            SyncRequester.requestSuggestionSync(context);
        } else {
            SyncRequester.requestFacilitySuggestionSync(context, facilityId);
        }

        Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_CLOSED");
        // The broadcast and the optional summary are sent only when a session was found; otherwise
        // the intent is built but never sent.
        if (workoutSession != null) {
            intent.putExtra("workout_id", workoutSession.getWorkoutSessionId());
            intent.putExtra("workout_idcr", workoutSession.getIdCr());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            if (context.getResources().getBoolean(ResourceFlags.sessionSummary)) {
                WorkoutNotifier workoutNotifier = new WorkoutNotifier(context);
                workoutNotifier.showSessionSummary(workoutSession);
            }
        }

        // Replaces the earlier flag with true exactly when the server summary reports zero done
        // exercises.
        output.putBoolean(resultNoExeDoneArg, apiResponse.getData().getTotalDoneExe() == 0);
        output.putInt(resultPartitionDateArg, apiResponse.getData().getPartitionDate());
        // resultIdArg is absent when no current session existed, so readers should check for the
        // key.
        if (workoutSession != null) {
            output.putInt(resultIdArg, workoutSession.getIdCr());
        }

        return output;
    }
}
