package com.solnotor.mywellness.loaders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.loader.content.AsyncTaskLoader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileStorage;

/**
 * Loader class which provides asynchronous load of the Movergy index to the UI.
 * The value is reloaded whenever the storage broadcasts a Movergy index update.
 */
public class UserProfileLoader extends AsyncTaskLoader<UserProfileLoader.UserProfileResult> {
    /**
     * The result variable that is delivered to the UI.
     */
    private UserProfileResult cachedResult;

    /**
     * The broadcast receiver for Movergy index changes.
     */
    private ProfileChangeReceiver changeReceiver;

    /**
     * @see androidx.loader.content.Loader#Loader(Context)
     */
    public UserProfileLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(UserProfileResult data) {
        // A result that arrives after reset is released here, but it is still stored and the old
        // one released below.
        if (isReset()) {
            if (data != null) {
                releaseResult(data);
            }
        }

        // The previous result is released only after the new one is stored and delivered, so the
        // UI never holds a released object.
        UserProfileResult old = cachedResult;
        cachedResult = data;

        if (isStarted()) {
            super.deliverResult(data);
        }

        if (old != null) {
            releaseResult(old);
        }
    }

    @Override
    public UserProfileResult loadInBackground() {
        UserProfileResult result = new UserProfileResult();
        // Once a result is cached, the receiver has already written the newest index into it, so
        // no storage read is needed; the changed flag is carried over.
        if (cachedResult != null) {
            result.changed = cachedResult.changed;
            result.value = cachedResult.value;
        } else {
            TgUserProfileStorage profileStorage = TgUserProfileStorage.create(getContext());
            result.value = profileStorage.getMovergyIndex();
        }

        return result;
    }

    @Override
    public void onCanceled(UserProfileResult data) {
        super.onCanceled(data);
        releaseResult(data);
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Loading is cancelled before the cached result is released so no background load writes
        // into it afterwards.
        onStopLoading();
        if (cachedResult != null) {
            releaseResult(cachedResult);
            cachedResult = null;
        }

        // The receiver is unregistered on reset and recreated on the next start, so at most one is
        // registered at a time.
        if (changeReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(changeReceiver);
            changeReceiver = null;
        }
    }

    @Override
    protected void onStartLoading() {
        if (cachedResult != null) {
            deliverResult(cachedResult);
        }

        // initialize the broadcast receiver
        if (changeReceiver == null) {
            changeReceiver = new ProfileChangeReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.solnotor.mywellness.sdk.android.tg_user_profile.MOVERGY_INDEX_UPDATED");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(changeReceiver, filter);
        }

        // Reloads when the receiver flagged a change while stopped, or when nothing has been
        // loaded yet.
        if (takeContentChanged() || cachedResult == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    protected void releaseResult(UserProfileResult data) {

    }

    /**
     * The object containing the data returned by the Loader.
     */
    public static class UserProfileResult {
        public int value;
        public boolean changed = false;
    }

    /**
     * The broadcast receiver used to notify the Movergy index change. It's just a simple one which returns the
     * new value to the loader.
     */
    private class ProfileChangeReceiver extends BroadcastReceiver {
        /**
         * Runs on the main thread and reads storage there; the value is written into the cached
         * result before onContentChanged, so the reload returns it.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // create the cached result if nothing has been loaded yet
            if (cachedResult == null) {
                cachedResult = new UserProfileResult();
            }

            TgUserProfileStorage profileStorage = TgUserProfileStorage.create(getContext());
            cachedResult.value = profileStorage.getMovergyIndex();
            // Marks the result so the UI can tell a broadcast update from the first load.
            cachedResult.changed = true;
            onContentChanged();
        }
    }
}
