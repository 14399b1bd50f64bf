/*
 * Starts the rower connect screen for a named equipment item and lets its timed steps run out. It
 * then checks that the exit button shown afterwards closes the screen with the result code the
 * caller receives.
 */
package com.solnotor.mywellness.scan.rower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGGenericEquipmentItem;
import com.solnotor.mywellness.southpacifichealthclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RowerConnectActivityTest {

    @Test
    public void theExitButtonShownAfterConnectingClosesTheScreenAsConnected() {
        // the rower scan opens the connect screen for the equipment it connected to
        Activity scan = Robolectric.buildActivity(Activity.class).setup().get();
        // The empty category and the false flag go through start into the intent the screen is
        // built from.
        RowerConnectActivity.start(scan, new TGGenericEquipmentItem().setName("Rower").setCategory(""), false);
        Intent intent = shadowOf(scan).getNextStartedActivity();
        RowerConnectActivity activity = Robolectric.buildActivity(RowerConnectActivity.class, intent).setup().get();

        // Advances Robolectric's main-looper clock by eleven seconds, running every message posted
        // with a delay up to then, so the result container shows without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.track_result_container).getVisibility());
        TextView exit = activity.findViewById(R.id.btn_track_result);
        assertEquals(activity.getString(R.string.rower_app_done_close), exit.getText().toString());
        exit.performClick();

        assertTrue(activity.isFinishing());
        // Finishing through the exit button sets this result code for the screen that started it.
        assertEquals(14, shadowOf(activity).getResultCode());
    }
}
