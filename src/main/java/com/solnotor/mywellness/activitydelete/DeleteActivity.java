/*
 * Deletes one tracked activity on the server and, when the server confirms it, removes the
 * matching local records so that screens showing those values refresh. The handle method receives
 * the activity id and a date in its argument bundle and calls the delete endpoint through
 * PerformedActivityClient. It then fills a result bundle with either the serialized errors or the
 * deletion flag and id. After a confirmed deletion, the local logbook entry and its day totals are
 * removed, and local broadcasts tell listeners which values changed. For some workout types, a
 * trend sync for that day is also requested.
 */
package com.solnotor.mywellness.activitydelete;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.solnotor.mywellness.webservice.client.PerformedActivityClient;
import com.solnotor.mywellness.workout.model2.DeletedStatus;
import com.solnotor.mywellness.api.request.data.TokenExtDataRequest;
import com.solnotor.mywellness.livedata.SessionHolder;
import com.solnotor.mywellness.sync2.SyncScheduler;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileStorage;
import com.solnotor.mywellness.sdk.android.tg_user_profile.utils.TgModelMapper;
import com.solnotor.mywellness.sdk.android.tg_user_profile.utils.TgUtils;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import lib.async.android.ops.AsyncOperation;

public class DeleteActivity extends AsyncOperation {

    @Override
    public Bundle handle(Context context, Bundle bundle) {

        // The bundle starts empty and is returned as it is if the request throws IOException or
        // returns neither errors nor data.
        Bundle result = new Bundle();
        Account account = AccountUtils.getStoredAccount(context);
        String id = bundle.getString("args_physical_activity_id");
        Date datePerformed = (Date) bundle.getSerializable("args_date");
        PerformedActivityClient client = new PerformedActivityClient(
                context,
                SessionHolder.getInstance(),
                id,
                account);

        try {
            // A non-empty error list takes priority, even if data is also present.
            ApiResponse<DeletedStatus> response = client.deleteTrackingActivityResult(new TokenExtDataRequest());
            if (response.getErrors() != null && response.getErrors().size() > 0) {
                result.putString("errors", new Gson().toJson(response.getErrors()));
            } else if (response.getData() != null) {
                // Both result keys are written before the local cleanup starts, so they are
                // returned whatever happens during that cleanup.
                result.putBoolean("result_performed_date", response.getData().getDeleted());
                result.putString("result_performed_activity_id", id);

                if (response.getData().getDeleted()) {
                    try {

                        TgUserProfileStorage storage = TgUserProfileStorage.create(context);
                        // The item is read before it is deleted because its creation date and its
                        // move and calorie measurements are still needed afterwards.
                        ProfileRecord item = storage.getLogbookItem(id, id);
                        PropertyMeasurement moveActiveElement = TgModelMapper.findPhysicalProperty(item.getItems(), WorkoutMetricType.Move);
                        PropertyMeasurement mEnergyElement = TgModelMapper.findPhysicalProperty(item.getItems(), WorkoutMetricType.Calories);

                        storage.deleteLogbookItem(id);
                        // The values are passed negated so that the day totals go down by the
                        // amount this activity added; for a move value of 120, the call passes
                        // -120.
                        storage.deleteDayPoint(item.getCreatedAt(), 0, -moveActiveElement.getValue().intValue());
                        storage.deleteDayPoint(item.getCreatedAt(), 1, -mEnergyElement.getValue().intValue());

                        sendUpdateBroadcast(context, "MOVE_VALUES_AND_TRENDS_BY_DATES");
                        sendUpdateBroadcast(context, "CALORIES_VALUES_AND_TRENDS_BY_DATES");

                        List<Integer> gpsTypes = TgUtils.getGpsWorkoutTypes(item);
                        if (gpsTypes.contains(2)) {
                            // The start and end dates are both the item's creation date, so the
                            // sync covers only that single day.
                            SyncScheduler.requestTrendSync(
                                    context,
                                    2,
                                    item.getCreatedAt(),
                                    item.getCreatedAt(),
                                    true);

                            sendUpdateBroadcast(context, "RUNNING_VALUES_AND_TRENDS_BY_DATES");
                        }
                        if (gpsTypes.contains(3)) {
                            SyncScheduler.requestTrendSync(
                                    context,
                                    3,
                                    item.getCreatedAt(),
                                    item.getCreatedAt(),
                                    true);

                            sendUpdateBroadcast(context, "CYCLING_VALUES_AND_TRENDS_BY_DATES");
                        }

                    } catch (Exception e) {

                    }
                }
            }
        } catch (IOException e) {
            Log.e("MyWellnessApp", "ERROR delete acitivty", e);
        }
        return result;
    }

    /**
     * Sends an app-local broadcast with no extras, so receivers can tell updates apart only by the
     * action string.
     */
    public void sendUpdateBroadcast(Context context, String action) {
        final Intent intent = new Intent();
        intent.setAction(action);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
