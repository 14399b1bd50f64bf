/*
 * Loads equipment lists off the main thread for an androidx loader and caches the last result, so
 * a restarted loader redelivers it without querying again. In my-items mode it fetches only the
 * user's own items. Otherwise it runs two usage-type queries, home and professional plus rehab,
 * each narrowed by the optional search text. While active, a local broadcast receiver listens for
 * two equipment-update actions; a broadcast marks content changed, which reloads now if started or
 * on the next start. onReset cancels loading, drops the cache and unregisters the receiver.
 */
package com.solnotor.mywellness.equipment.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.equipment.storage.EquipmentDataStore;
import com.solnotor.mywellness.data.workout.UsageContext;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGGenericEquipmentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that asynchronously load all equipment item.
 */
public class EquipmentLoader extends AsyncTaskLoader<EquipmentLoader.EquipmentResult> {

    /**
     * Last result passed through deliverResult; onStartLoading redelivers it and skips a reload
     * when it is present.
     */
    private EquipmentResult cachedResult;
    private ContentChangeReceiver contentReceiver;
    /**
     * Fixed at construction; picks which lists loadInBackground fills.
     */
    private boolean myItemsOnly = false;
    /**
     * While null, getEquipmentItems applies no text filter.
     */
    private String searchText;
    private boolean autoReload = true;


    public EquipmentLoader (Context context, boolean myItemsOnly) {
        super(context);
        this.myItemsOnly = myItemsOnly;
    }

    @Override
    public void deliverResult(EquipmentResult result) {
        if (isReset()) {
            if (result != null) {
                releaseResult(result);
            }
        }

        // The old result is released only after the new one is cached and handed on, so a consumer
        // never holds a result that was already released.
        EquipmentResult oldResult = cachedResult;
        cachedResult = result;
        if (isStarted()) {
            super.deliverResult(result);
        }
        if (oldResult != null) {
            releaseResult(oldResult);
        }
    }

    @Override
    public EquipmentResult loadInBackground() {
        EquipmentDataStore dataStorage = EquipmentDataStore.getInstance(getContext());

        EquipmentResult result = new EquipmentResult();
        // Exactly one mode runs: my-items mode leaves homeItems and professionalItems null, the
        // other mode leaves myItems null.
        if (myItemsOnly) {
            result.myItems = dataStorage.getMyEquipmentItems();
        } else {
            ArrayList<UsageContext> categories = new ArrayList<>();
            categories.add(UsageContext.Home);
            result.homeItems = dataStorage.getEquipmentItems(searchText, categories);
            // The same list is reused for the second query, so it must be cleared or Home items
            // would also match the professional query.
            categories.clear();
            categories.add(UsageContext.Professional);
            categories.add(UsageContext.RehabAndPrevention);
            result.professionalItems = dataStorage.getEquipmentItems(searchText, categories);
            dataStorage.getSuggestions();
            if(result.professionalItems != null){
            }
        }
        return result;
    }

    @Override
    public void onCanceled(EquipmentResult result) {
        super.onCanceled(result);
        // A result from a cancelled load is never delivered, so it is released here.
        releaseResult(result);
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Cancels any running load before the cache and receiver are dropped.
        onStopLoading();
        if (cachedResult != null) {
            releaseResult(cachedResult);
            cachedResult = null;
        }
        if (contentReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(contentReceiver);
            contentReceiver = null;
        }
    }

    @Override
    protected void onStartLoading() {
        // Shows cached data at once, while any reload below still runs.
        if (cachedResult != null) deliverResult(cachedResult);
        // Registered once per loader lifetime; onReset unregisters it and nulls the field, so the
        // next start registers it again.
        if (contentReceiver == null) {
            contentReceiver = new ContentChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.solnotor.mywellness.sdk.android.tg_equipment.MY_EQUIPMENT_ITEMS_UPDATED");
            filter.addAction("com.solnotor.mywellness.sdk.android.tg_equipment.EQUIPMENT_ITEMS_UPDATED");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(contentReceiver, filter);
        }
        // Reloads when an update broadcast arrived while stopped, or on first start when nothing
        // is cached yet.
        if (takeContentChanged() || cachedResult == null) forceLoad();
    }

    @Override
    protected void onStopLoading() {
        // A load cancelled here ends in onCanceled instead of deliverResult.
        cancelLoad();
    }

    protected void releaseResult(EquipmentResult result) {
        // Results only hold lists, so there is nothing to release.
    }

    private class ContentChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // While started, onContentChanged forces a load; while stopped, it sets the flag that
            // takeContentChanged reads in onStartLoading.
            EquipmentLoader.this.onContentChanged();
        }
    }

    public static class EquipmentResult  {

        public List<TGGenericEquipmentItem> professionalItems;
        public List<TGGenericEquipmentItem> homeItems;
        public List<TGGenericEquipmentItem> myItems;
    }
}
