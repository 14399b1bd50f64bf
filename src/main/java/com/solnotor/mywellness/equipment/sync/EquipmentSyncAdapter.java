/*
 * Runs equipment synchronisation for an Android account: onPerformSync reads boolean flags from
 * the sync extras and calls the matching static step in a fixed order, stopping at the first step
 * that returns false. Each step builds an API client and request and records failures in the
 * shared SyncResult stats. On success it writes the results into the EquipmentDataStore singleton
 * and sends a local broadcast so listeners can reload. syncLastUpdate reuses syncAllEquipment when
 * the server reports newer data, and the add and remove steps send queued local changes and clear
 * them once the server accepts them.
 */
package com.solnotor.mywellness.equipment.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGEquipmentTags;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGGenericEquipmentItem;
import com.solnotor.mywellness.data.workout.SortOrder;
import com.solnotor.mywellness.equipment.EquipmentStringRes;
import com.solnotor.mywellness.equipment.storage.EquipmentDataStore;
import com.solnotor.mywellness.webservice.client.EquipmentDetailsClient;
import com.solnotor.mywellness.webservice.client.EquipmentTagsClient;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.workout.model2.EquipmentDetail;
import com.solnotor.mywellness.workout.model2.EquipmentFilter;
import com.solnotor.mywellness.workout.model2.EquipmentPage;
import com.solnotor.mywellness.workout.model2.EquipmentSummary;
import com.solnotor.mywellness.workout.model2.EquipmentTagsResponse;
import com.solnotor.mywellness.workout.model2.EquipmentSortField;
import com.solnotor.mywellness.workout.model2.SyncInfo;
import com.solnotor.mywellness.api.service.user.UserTokenRequest;
import com.solnotor.mywellness.api.service.token.JsonPayload;
import com.solnotor.mywellness.api.request.training.EquipmentListRequest;
import com.solnotor.mywellness.api.request.training.EquipmentSearchRequest;
import com.solnotor.mywellness.api.request.training.EquipmentsRequest;
import com.solnotor.mywellness.api.service.token.TokenRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The work steps are static and take their Context, Account and SyncResult as arguments, so they
 * can also be called outside onPerformSync.
 */
public class EquipmentSyncAdapter extends AbstractThreadedSyncAdapter {

    public EquipmentSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle bundle, String authority, ContentProviderClient provider, SyncResult syncResult) {
        if (bundle.getBoolean("sync_my_equipment", false)) {
            if (!syncMyEquipment(getContext(), account, syncResult)) {
                return;
            }
        }

        if (bundle.getBoolean("sync_all_equipment", false)) {
            if (!syncAllEquipment(getContext(), account, syncResult)) {
                return;
            }
        }

        if (bundle.getBoolean("sync_equipment_last_update", false)) {
            if (!syncLastUpdate(getContext(), account, syncResult)) {
                return;
            }
        }

        if (bundle.getBoolean("sync_equipment_tags", false)) {
            if (!syncEquipmentTags(getContext(), account, syncResult)) {
                return;
            }
        }

        if (bundle.getBoolean("sync_equipment_details", false)) {
            // Read only when the details flag is set; a missing key gives null, which is passed on
            // unchanged to the details step.
            String equipmentId = bundle.getString("equipment_id");
            if (!syncEquipmentDetails(getContext(), account, syncResult, equipmentId)) {
                return;
            }
        }
        if (bundle.getBoolean("sync_add_user_equipments", false)) {
            if (!syncAddUserEquipment(getContext(), account, syncResult)) {
                return;
            }
        }

        if(bundle.getBoolean("sync_removed_user_equipments", false)) {
            if (!syncRemovedUserEquipment(getContext(), account, syncResult)) {
                return;
            }
        }
    }

    /**
     * Downloads the user's own equipment and marks each returned item as mine in the store. Unlike
     * the other steps, any non-null error list fails here: as an auth error for TokenNotValid, or
     * as a parse error otherwise.
     */
    public static boolean syncMyEquipment(Context context, Account account, SyncResult syncResult) {
        // Verbose logs are written only when the TgEquipmentConstant tag is loggable at VERBOSE,
        // which Android leaves off by default.
        if (Log.isLoggable("TgEquipmentConstant", Log.VERBOSE)) {
            Log.v("TgEquipmentConstant", "[CloudSyncAdapter] -> sync my equipment");
        }

        String userId = AccountUtils.getUserId(context, account);
        TrainingApiClient client = new TrainingApiClient(context, new ApiClient(), null, userId, account);

        TokenRequest request = new TokenRequest();
        EquipmentDataStore store = EquipmentDataStore.getInstance(context);

        ApiResponse response;
        try {
            response = client.myEquipment(request);

            // Each step sorts failures into SyncResult counters. Auth and parse errors count as
            // hard errors for the sync framework, while the I/O counter, used for any exception
            // during the call, counts as a soft error that the framework may retry.
            if (response.getErrors() != null) {
                for (ApiError e : (List<ApiError>) response.getErrors()) {
                    if (e.getField().equals("TokenNotValid")) {
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
                // Any other reported error also fails this sync
                syncResult.stats.numParseExceptions++;
                return false;
            }
            if (null == response.getData()) {
                syncResult.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            return false;
        }

        EquipmentFilter page = (EquipmentFilter) response.getData();
        // This loop only saves each returned item; it removes nothing itself.
        for (EquipmentSummary item: page.getEquipmentsId()) {
            store.saveAsMine(item);
        }

        // The broadcast is sent only after every item is saved, so a receiver that reloads from
        // the store sees the complete result.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intentNotifyEquipmentUpdated = new Intent("com.solnotor.mywellness.sdk.android.tg_equipment.MY_EQUIPMENT_ITEMS_UPDATED");
        localBroadcastManager.sendBroadcast(intentNotifyEquipmentUpdated);
        return true;
    }

    /**
     * Fetches the equipment catalogue as a single search sorted by name ascending, saves every
     * item and rebuilds the search suggestions from the results. Only errors whose field is
     * TokenNotValid fail early. Other errors fall through to the null-data check, so a response
     * that has both errors and data is still stored.
     */
    public static boolean syncAllEquipment(Context context, Account account, SyncResult syncResult) {
        if (Log.isLoggable("TgEquipmentConstant", Log.VERBOSE)) {
            Log.v("TgEquipmentConstant", "[CloudSyncAdapter] -> sync all equipment");
        }

        String userId = AccountUtils.getUserId(context, account);
        TrainingApiClient client = new TrainingApiClient(context, new ApiClient(), null, userId, account);

        EquipmentSearchRequest request = new EquipmentSearchRequest();
        request.setSortField(EquipmentSortField.SortByEquipmentName);
        request.setSortOrder(SortOrder.Asc);
        request.setAllNoFilter(true);
        // One request covers positions starting at 1 with a limit of 500; no further pages are
        // requested, so the store receives at most what this single page returns.
        request.setLimits(500);
        request.setFrom(1);

        EquipmentDataStore store = EquipmentDataStore.getInstance(context);

        ApiResponse response;
        try {
            response = client.searchEquipment(request);

            if (response.getErrors() != null) {
                for (ApiError e : (List<ApiError>) response.getErrors()) {
                    if (e.getField().equals("TokenNotValid")) {
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
            }
            // A response with no data counts as a parse error even when it has no error list.
            if (null == response.getData()) {
                syncResult.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            return false;
        }

        EquipmentPage page = (EquipmentPage) response.getData();
        // Two suggestions are added per item, name then type name, in result order, and duplicates
        // are kept. For example, items (Bench, Free weights) and (Rack, Free weights) give four
        // entries, with Free weights twice.
        ArrayList<String> suggestions = new ArrayList<>();
        for (EquipmentSummary item: page.getItems()) {
            store.saveEquipmentItem(item);
            suggestions.add(item.getName());
            suggestions.add(item.getEquipmentTypeName());
        }

        // The whole array is passed in one call after the loop, so suggestions are saved only once
        // every item has been stored.
        String[] array = suggestions.toArray(new String[suggestions.size()]);
        store.saveSuggestions(array);

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intentNotifyEquipmentUpdated = new Intent("com.solnotor.mywellness.sdk.android.tg_equipment.EQUIPMENT_ITEMS_UPDATED");
        localBroadcastManager.sendBroadcast(intentNotifyEquipmentUpdated);
        return true;
    }

    /**
     * Asks the server when the equipment data last changed and runs the full catalogue sync only
     * if that time is later than the one stored locally.
     */
    public static boolean syncLastUpdate(Context context, Account account, SyncResult syncResult) {
        if (Log.isLoggable("TgEquipmentConstant", Log.VERBOSE)) {
            Log.v("TgEquipmentConstant", "[CloudSyncAdapter] -> sync all equipment");
        }

        AccountUtils.getUserId(context, account);

        EquipmentTagsClient client = new EquipmentTagsClient(context, new ApiClient(), null, context.getString(EquipmentStringRes.equipmentTitle), account);
        JsonPayload request = new JsonPayload();

        ApiResponse response;
        try {
            response = client.getEquipmentLastUpdate(request);
            if (response.getErrors() != null) {
                for (ApiError e : (List<ApiError>) response.getErrors()) {
                    if (e.getField().equals("TokenNotValid")) {
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
            }
            if (null == response.getData()) {
                syncResult.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            return false;
        }

        SyncInfo syncInfo = (SyncInfo) response.getData();
        EquipmentDataStore store = EquipmentDataStore.getInstance(context);
        // Example: a stored 1000 and a remote 2000 run the catalogue sync and then save 2000,
        // while a remote value equal to or below the stored one returns true with no further
        // request.
        long lastUpdateTimeStamp = store.getLastUpdateTime();

        long remoteUpdateTimeStamp = syncInfo.getLastUpdate().getTime();
        if(remoteUpdateTimeStamp > lastUpdateTimeStamp) {
            // The new time is saved only after the catalogue sync succeeds, so a failed sync is
            // retried on the next check.
            if (!syncAllEquipment(context, account, syncResult)) {
                return false;
            }
            store.saveLastUpdateTime(remoteUpdateTimeStamp);
            return true;
        }

        return true;
    }

    /**
     * Downloads the tag data, copies the tag ids and the list from getStrengthEqCodesWithActiveNFC
     * into one TGEquipmentTags object, saves it and broadcasts that the tags changed.
     */
    public static boolean syncEquipmentTags(Context context, Account account, SyncResult syncResult) {
        if (Log.isLoggable("TgEquipmentConstant", Log.VERBOSE)) {
            Log.v("TgEquipmentConstant", "[CloudSyncAdapter] -> sync all equipment");
        }

        EquipmentTagsClient client = new EquipmentTagsClient(context, new ApiClient(), null, context.getString(EquipmentStringRes.equipmentTitle), account);
        TokenRequest request = new TokenRequest();

        ApiResponse response;
        try {
            response = client.submitEquipmentTags(request);
            if (response.getErrors() != null) {
                for (ApiError e : (List<ApiError>) response.getErrors()) {
                    if (e.getField().equals("TokenNotValid")) {
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
            }
            if (null == response.getData()) {
                syncResult.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            return false;
        }

        EquipmentTagsResponse tagsResponse = (EquipmentTagsResponse) response.getData();

        // Both lists go into one object saved in a single call, so the store gets ids and NFC
        // codes from the same response.
        TGEquipmentTags tgEquipmentTags = new TGEquipmentTags();
        tgEquipmentTags.setIdTags(tagsResponse.getTags());
        tgEquipmentTags.setNfcCodes(tagsResponse.getStrengthEqCodesWithActiveNFC());

        EquipmentDataStore store = EquipmentDataStore.getInstance(context);
        store.saveEquipmentTags(tgEquipmentTags);

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intentNotifyEquipmentUpdated = new Intent("com.solnotor.mywellness.sdk.android.tg_equipment.EQUIPMENT_TAGS_UPDATED");
        localBroadcastManager.sendBroadcast(intentNotifyEquipmentUpdated);
        return true;
    }

    /**
     * Fetches the details of the equipment whose id was given, adds them to the store's display
     * data and broadcasts EQUIPMENT_DISPLAY_DATA_UPDATED. The id reaches the server only through
     * the client's constructor.
     */
    public static boolean syncEquipmentDetails(Context context, Account account, SyncResult syncResult, String equipmentId) {
        if (Log.isLoggable("TgEquipmentConstant", Log.VERBOSE)) {
            Log.v("TgEquipmentConstant", "[CloudSyncAdapter] -> sync all equipment");
        }

        EquipmentDetailsClient client = new EquipmentDetailsClient(context, new ApiClient(), null, equipmentId, account);
        UserTokenRequest request = new UserTokenRequest();

        ApiResponse response;
        try {
            response = client.submitEquipmentDetails(request);
            if (response.getErrors() != null) {
                for (ApiError e : (List<ApiError>) response.getErrors()) {
                    if (e.getField().equals("TokenNotValid")) {
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
            }
            if (null == response.getData()) {
                syncResult.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            return false;
        }

        EquipmentDetail equipmentDetail = (EquipmentDetail) response.getData();
        EquipmentDataStore store = EquipmentDataStore.getInstance(context);
        store.addDisplayData(equipmentDetail);

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intentNotifyEquipmentUpdated = new Intent("com.solnotor.mywellness.sdk.android.tg_equipment.EQUIPMENT_DISPLAY_DATA_UPDATED");
        localBroadcastManager.sendBroadcast(intentNotifyEquipmentUpdated);
        return true;
    }

    /**
     * Sends the names of items the store has queued for adding to the user's equipment, then
     * clears the queued operation of each name once the server accepts them.
     */
    public static boolean syncAddUserEquipment(Context context, Account account, SyncResult syncResult) {
        if (Log.isLoggable("TgEquipmentConstant", Log.VERBOSE)) {
            Log.v("TgEquipmentConstant", "[CloudSyncAdapter] -> add user equipment");
        }

        String userId = AccountUtils.getUserId(context, account);
        TrainingApiClient client = new TrainingApiClient(context, new ApiClient(), null, userId, account);

        EquipmentsRequest request = new EquipmentsRequest();
        EquipmentDataStore store = EquipmentDataStore.getInstance(context);
        List<TGGenericEquipmentItem> itemsToAdd = store.getItemsToAdd();
        // The name list is fixed before the request and reused for clearing, so an item queued
        // while the request runs keeps its pending operation for the next sync. An empty queue
        // still sends a request with an empty list.
        ArrayList<String> equipmentList = new ArrayList<>();
        for (TGGenericEquipmentItem item: itemsToAdd) {
            equipmentList.add(item.getName());
        }
        request.setEquipments(equipmentList);

        ApiResponse response;
        try {
            response = client.addUserEquipments(request);

            if (response.getErrors() != null) {
                for (ApiError e : (List<ApiError>) response.getErrors()) {
                    if (e.getField().equals("TokenNotValid")) {
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
            }
            if (null == response.getData()) {
                syncResult.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            return false;
        }

        // Clearing happens only after a response with data; on any failure the queued items stay
        // pending and are sent again by the next add sync.
        for (String equipmentId: equipmentList) {
            store.clearOperation(equipmentId);
        }

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intentNotifyEquipmentUpdated = new Intent("com.solnotor.mywellness.sdk.android.tg_equipment.EQUIPMENT_DISPLAY_DATA_UPDATED");
        localBroadcastManager.sendBroadcast(intentNotifyEquipmentUpdated);
        return true;
    }

    /**
     * Mirrors syncAddUserEquipment for items queued for deletion, using removeUserEquipments with
     * an EquipmentListRequest. It also broadcasts EQUIPMENT_DISPLAY_DATA_UPDATED, so listeners
     * cannot tell an add from a removal by the action alone.
     */
    public static boolean syncRemovedUserEquipment(Context context, Account account, SyncResult syncResult) {
        if (Log.isLoggable("TgEquipmentConstant", Log.VERBOSE)) {
            Log.v("TgEquipmentConstant", "[CloudSyncAdapter] -> add user equipment");
        }

        String userId = AccountUtils.getUserId(context, account);
        TrainingApiClient client = new TrainingApiClient(context, new ApiClient(), null, userId, account);

        EquipmentListRequest request = new EquipmentListRequest();
        EquipmentDataStore store = EquipmentDataStore.getInstance(context);
        List<TGGenericEquipmentItem> itemsToDelete = store.getItemsToDelete();
        ArrayList<String> equipmentList = new ArrayList<>();
        for (TGGenericEquipmentItem item: itemsToDelete) {
            equipmentList.add(item.getName());
        }
        request.setEquipments(equipmentList);

        ApiResponse response;
        try {
            response = client.removeUserEquipments(request);

            if (response.getErrors() != null) {
                for (ApiError e : (List<ApiError>) response.getErrors()) {
                    if (e.getField().equals("TokenNotValid")) {
                        syncResult.stats.numAuthExceptions++;
                        return false;
                    }
                }
            }
            if (null == response.getData()) {
                syncResult.stats.numParseExceptions++;
                return false;
            }
        } catch (Exception e) {
            syncResult.stats.numIoExceptions++;
            return false;
        }

        // As in the add step, only the names sent in this request are cleared, and only after the
        // server returned data.
        for (String equipmentId: equipmentList) {
            store.clearOperation(equipmentId);
        }


        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intentNotifyEquipmentUpdated = new Intent("com.solnotor.mywellness.sdk.android.tg_equipment.EQUIPMENT_DISPLAY_DATA_UPDATED");
        localBroadcastManager.sendBroadcast(intentNotifyEquipmentUpdated);
        return true;
    }
}
