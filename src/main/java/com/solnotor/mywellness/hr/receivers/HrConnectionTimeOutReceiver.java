package com.solnotor.mywellness.hr.receivers;

import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solnotor.sdk.btleheartrate.ActivityRepository;
import com.solnotor.sdk.btleheartrate.BleHeartRateService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * When this Receiver is called and the hr device is neither connected nor connecting, the tracking is stopped and an
 * "unable_to_connect" broadcast is sent.
 */
public class HrConnectionTimeOutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only states other than connected and connecting count as a failure, so a timeout firing
        // while a link is still being set up leaves tracking running.
        if (BleHeartRateService.getConnectionState() != BluetoothProfile.STATE_CONNECTED && BleHeartRateService.getConnectionState() != BluetoothProfile.STATE_CONNECTING) {

            ActivityRepository.getInstance(context).stopTracking();

            // The broadcast carries only the action string, no extras; listeners must rely on the
            // action alone.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent().setAction("unable_to_connect"));
        }
    }
}
