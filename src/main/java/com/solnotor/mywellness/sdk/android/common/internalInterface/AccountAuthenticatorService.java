/*
 * Creates the authenticator once in onCreate and returns its binder on every bind, so all bound
 * clients share one instance.
 */
package com.solnotor.mywellness.sdk.android.common.internalInterface;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Bound service that hands the system the binder of the app's {@link AccountAuthenticator}. */
public class AccountAuthenticatorService extends Service {

    private AccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new AccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // onCreate runs before onBind, so authenticator is already set here.
        return authenticator.getIBinder();
    }
}
