/*
 * Starts AboutChallengeActivity through Robolectric with intent extras for the description and a
 * seven-entry boolean rule array. It checks that the description block and each rule row are
 * visible or gone to match. Rule index i drives the i-th row in the order listed in the test.
 */
package com.solnotor.mywellness.challengenew;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solnotor.mywellness.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutChallengeActivityTest {

    /**
     * setup() runs the activity through its startup lifecycle, so views are inflated and bound
     * before any lookup.
     */
    private AboutChallengeActivity launch(Intent intent) {
        return Robolectric.buildActivity(AboutChallengeActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheDescriptionAndOnlyTheRulesThatApply() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutChallengeActivity.class)
                .putExtra("args_challenge_description", "Run 100 km in March")
                .putExtra("args_challenge_rules", new boolean[]{true, false, true, false, false, true, false});
        AboutChallengeActivity activity = launch(intent);

        TextView description = activity.findViewById(ViewIds.challengeDescription);
        assertEquals(View.VISIBLE, description.getVisibility());
        assertEquals("Run 100 km in March", description.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.descriptionTitle).getVisibility());

        // Row order matches the rule array index: entry 0 true shows automaticInThisClub, and
        // entry 1 false hides manualclubData.
        int[] rows = {ViewIds.automaticInThisClub, ViewIds.manualclubData, ViewIds.automaticOutdoorAct,
                ViewIds.includeCalories, ViewIds.automaticInOthersClubs, ViewIds.manualEverywhere,
                ViewIds.automaticHrTraining};
        // Must mirror the array put into the intent.
        boolean[] shown = {true, false, true, false, false, true, false};
        for (int i = 0; i < rows.length; i++) {
            // Hidden rows must be GONE, not INVISIBLE; the row index in the message names the row
            // that failed.
            assertEquals("rule row " + i, shown[i] ? View.VISIBLE : View.GONE,
                    activity.findViewById(rows[i]).getVisibility());
        }
    }

    @Test
    public void withoutDescriptionTheDescriptionBlockStaysHidden() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutChallengeActivity.class)
                .putExtra("args_challenge_rules", new boolean[7]);
        AboutChallengeActivity activity = launch(intent);

        // Without the description extra, the description view is GONE.
        assertEquals(View.GONE, activity.findViewById(ViewIds.challengeDescription).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.automaticInThisClub).getVisibility());
    }
}
