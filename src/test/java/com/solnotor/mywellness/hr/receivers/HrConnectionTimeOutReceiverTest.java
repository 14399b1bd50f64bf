/*
 * Checks that HrConnectionTimeOutReceiver, given an empty intent and no heart-rate connection set
 * up, sends one local broadcast with the unable_to_connect action.
 */
package com.solnotor.mywellness.hr.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HrConnectionTimeOutReceiverTest {

    @Test
    public void aTimeOutWithNoHeartRateLinkReportsUnableToConnect() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("unable_to_connect"));

        new HrConnectionTimeOutReceiver().onReceive(context, new Intent());
        // LocalBroadcastManager delivers sendBroadcast through a main-looper handler, so the
        // looper is idled before counting what arrived.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one delivery is expected, so a repeated send would also fail.
        assertEquals(1, received.size());
    }
}
