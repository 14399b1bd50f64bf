// Stand-in for the Samsung Health Data SDK's HealthDataStore (no served artifact): the Samsung Health app is not on this host, so connecting fails as "not installed".
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class HealthDataStore {

    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    private final ConnectionListener listener;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    /** Reports the outcome on the main thread, as the service binding would. */
    public void connectService() {
        // Only onConnectionFailed is ever called here, never onConnected, which the SDK calls once
        // the connection succeeds.
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onConnectionFailed(new HealthConnectionErrorResult(HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED)));
    }

    /** Never connected here, so there is nothing to close. */
    public void disconnectService() {
    }
}
