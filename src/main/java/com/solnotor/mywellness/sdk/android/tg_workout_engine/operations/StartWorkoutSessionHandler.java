/*
 * Starts a workout session for a caller. The static helpers pack a workout id, facility id and
 * name into a bundle and dispatch it by action string, and handle later unpacks the same keys.
 * Starting the session is delegated to CloudSyncAdapter with the stored account and a fresh
 * SyncResult. Success returns an empty bundle and sends a local WORKOUT_SESSION_STARTED broadcast.
 * Each failure instead returns output_errors with a message and sends no broadcast.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import lib.async.android.ops.AsyncOpHelper;

import lib.async.android.ops.AsyncOperation;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.CloudSyncAdapter;

public class StartWorkoutSessionHandler extends AsyncOperation {
	/**
	 * The senders and handle both read these keys, so the bundle written by
	 * sendStartWorkoutRequest matches what handle looks up.
	 */
	public static String facilityIdKey = "facility_id";
	public static String workoutIdKey = "args_workout_id";
	public static String workoutNameKey = "args_workout_name";
	public static String outputErrorsKey = "output_errors";

	public static void requestStartWorkout(AsyncOpHelper helper, String workoutId, String facilityId) {
		// An empty name is sent here, and handle treats it the same as a missing name because its
		// default is also empty.
		sendStartWorkoutRequest(helper, workoutId, facilityId, "");
	}

	public static void sendStartWorkoutRequest(AsyncOpHelper helper, String workoutId, String facilityId, String workoutName) {
		Bundle input = new Bundle();
		input.putString(facilityIdKey, facilityId);
		input.putString(workoutIdKey, workoutId);
		input.putString(workoutNameKey, workoutName);

		helper.execute("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.START_WORKOUT_SESSION_REQUEST", input);
	}

	@Override
	public Bundle handle(Context context, Bundle input) {
		Bundle out = new Bundle();
		String workoutId = input.getString(workoutIdKey);
		// Without a workout id, nothing is attempted and no account is looked up, so the caller
		// gets the error at once.
		if (workoutId == null) {
			out.putString(outputErrorsKey, "Can't find workout id");
			return out;
		}


		String facilityId = input.getString(facilityIdKey, null);
		String workoutName = input.getString(workoutNameKey, "");

		Account account = AccountUtils.getStoredAccount(context);
		boolean successfullyStarted;
		try {
			successfullyStarted = CloudSyncAdapter.startWorkoutSessionAndGetCurrentSession(context, account, new SyncResult(), workoutId, facilityId, workoutName);
			if (!successfullyStarted) {
				out.putString(outputErrorsKey, "Can't start workout session");
				return out;
			}
		} catch (Exception e) {
			// An exception here is reported as an error and no started broadcast is sent.
			e.printStackTrace();
			out.putString(outputErrorsKey, "Can't start workout session");
			return out;
		}

		Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_SESSION_STARTED");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

		return out;
	}
}
