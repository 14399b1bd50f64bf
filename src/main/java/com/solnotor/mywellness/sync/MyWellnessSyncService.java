/*
 * Creates one sync adapter per process on the first onCreate and returns its binder on every bind,
 * so all bindings of the service share that adapter.
 */
package com.solnotor.mywellness.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound service that hands the system the binder of the account's {@link MyWellnessSyncAdapter},
 * which runs the jobs that {@link SyncManager} requests.
 */
public class MyWellnessSyncService extends Service {

    private static final Object lock = new Object();

    private static MyWellnessSyncAdapter syncAdapter = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // The lock stops two services created at the same moment from each building an adapter,
        // and the static field keeps the adapter beyond this service instance.
        synchronized (lock) {
            if (syncAdapter == null) {
                syncAdapter = new MyWellnessSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
