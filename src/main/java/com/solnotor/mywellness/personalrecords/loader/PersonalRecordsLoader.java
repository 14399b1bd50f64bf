package com.solnotor.mywellness.personalrecords.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.challenge.model.ActivityMetric;
import com.solnotor.mywellness.challenge.model.ActivityRecord;
import com.solnotor.mywellness.storage.DataStorage;

import java.util.List;

public class PersonalRecordsLoader extends AsyncTaskLoader<PersonalRecordsLoader.PersonalRecordsResult> {

    public static class PersonalRecordsResult {
        public List<ActivityRecord> records;
    }

    private PersonalRecordsResult result;

    private ActivityMetric request;

    private RecordsChangeReceiver receiver;

    /**
     * The request is kept for the loader's lifetime and passed to every background load.
     */
    public PersonalRecordsLoader(Context context, ActivityMetric request) {
        super(context);
        this.request = request;
    }

    @Override
    public void deliverResult(PersonalRecordsResult data) {
        if (isReset() && data != null) {
            // The Loader has been reset; ignore the result and invalidate the data.
            releaseResult(data);
        }

        // Hold a reference to the old data so it doesn't get garbage collected.
        // We must protect it until the new data has been delivered.
        PersonalRecordsResult oldData = this.result;
        this.result = data;

        if (isStarted()) {
            // If the Loader is in a started state, deliver the results to the
            // client. The superclass method does this for us.
            super.deliverResult(data);
        }

        // Invalidate the old data as we don't need it any more.
        if (oldData != null) {
            releaseResult(oldData);
        }
    }

    @Override
    public PersonalRecordsResult loadInBackground() {
        // A new result object is returned even when the query fails. Because the result is then
        // non-null, onStartLoading does not reload it unless a content change is pending.
        final PersonalRecordsResult result = new PersonalRecordsResult();

        try {
            // Any exception is only printed, so a failed read delivers a result whose records
            // field is null. Clients must handle null records.
            result.records = DataStorage.getInstance(getContext()).getPersonalRecords(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Handles a request to cancel a load.
     */
    @Override
    public void onCanceled(PersonalRecordsResult data) {
        super.onCanceled(data);

        // At this point we can release the resources associated with 'data'
        // if needed.
        releaseResult(data);
    }

    protected void releaseResult(PersonalRecordsResult data) {
        // Nothing to release here; subclasses may override.
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override
    protected void onReset() {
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
        if (result != null) {
            // If we currently have a result available, deliver it
            // immediately.
            deliverResult(result);
        }

        // The receiver stays registered while the loader is stopped and is removed only in
        // onReset. A broadcast that arrives while stopped is recorded as a pending change and
        // reloaded on the next start.
        if (receiver == null) {
            receiver = new RecordsChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_UPDATE_PERSONAL_RECORDS");

            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
        }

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

    private class RecordsChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the loader is started, this forces a reload. Otherwise it sets the flag that
            // takeContentChanged() reads in onStartLoading.
            onContentChanged();
        }
    }
}
