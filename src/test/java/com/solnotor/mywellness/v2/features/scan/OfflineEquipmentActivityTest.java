/*
 * Checks the result the offline-equipment screen hands back to its caller: the confirm button
 * finishes it with RESULT_OK, and the close button with RESULT_CANCELED. Both tests go through
 * launchActivityForResult, because getResult reads the result of a scenario started that way.
 */
package com.solnotor.mywellness.v2.features.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;

import com.solnotor.mywellness.ViewIds;
import com.solnotor.mywellness.southpacifichealthclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineEquipmentActivityTest {

    private ActivityScenario<OfflineEquipmentActivity> launch() {
        Intent intent = OfflineEquipmentActivity.createIntent(RuntimeEnvironment.getApplication());
        return ActivityScenario.launchActivityForResult(intent);
    }

    @Test
    public void goingAheadWithTheOfflineEquipmentTellsTheCallerToGoOn() {
        ActivityScenario<OfflineEquipmentActivity> scenario = launch();
        scenario.onActivity(activity -> {
            TextView confirm = activity.findViewById(ViewIds.confirmButton);
            // The label is compared with the string resource, so the test follows translations
            // instead of a fixed text.
            assertEquals(activity.getString(R.string.scan_offline_equipment_confirm), confirm.getText().toString());
            confirm.performClick();
            // Checked inside onActivity, while the activity is still reachable, before the result
            // is read outside.
            assertTrue(activity.isFinishing());
        });
        assertEquals(Activity.RESULT_OK, scenario.getResult().getResultCode());
    }

    @Test
    public void closingDoesNotLetTheCallerGoOn() {
        ActivityScenario<OfflineEquipmentActivity> scenario = launch();
        scenario.onActivity(activity -> activity.findViewById(ViewIds.closeButton).performClick());
        assertEquals(Activity.RESULT_CANCELED, scenario.getResult().getResultCode());
    }
}
