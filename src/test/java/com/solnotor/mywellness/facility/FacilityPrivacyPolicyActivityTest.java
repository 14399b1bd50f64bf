/*
 * Checks what FacilityPrivacyPolicyActivity shows for the extras built by its two intent
 * factories. It covers the action bar title, either picked from a type number or given outright,
 * and the HTML loaded into the WebView. Each test launches a fresh activity through the full
 * lifecycle and reads the page back from the WebView's shadow.
 */
package com.solnotor.mywellness.facility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import com.solnotor.mywellness.southpacifichealthclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FacilityPrivacyPolicyActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private FacilityPrivacyPolicyActivity launch(android.content.Intent intent) {
        // setup() runs create, start and resume and makes the activity visible, so the title and
        // the WebView content are in place when it returns.
        return Robolectric.buildActivity(FacilityPrivacyPolicyActivity.class, intent).setup().get();
    }

    private static String shownHtml(FacilityPrivacyPolicyActivity activity) {
        WebView webView = activity.findViewById(R.id.facility_privacy_policy_web_view);
        // Reads the data of the last loadDataWithBaseURL call, so content loaded any other way
        // would not be seen here.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void statementIsShownUnderTheTitleOfItsType() {
        FacilityPrivacyPolicyActivity activity = launch(
                FacilityPrivacyPolicyActivity.newIntentWithType(context, "<p>Club rules</p>", 2));
        assertEquals(context.getString(R.string.conditions_title), activity.getSupportActionBar().getTitle());
        assertEquals("<p>Club rules</p>", shownHtml(activity));
    }

    @Test
    public void explicitTitleWinsAndAnEmptyStatementShowsTheDefaultMessage() {
        FacilityPrivacyPolicyActivity activity = launch(
                FacilityPrivacyPolicyActivity.newIntentWithTitle(context, "", "Club privacy"));
        assertEquals("Club privacy", activity.getSupportActionBar().getTitle());
        // contains is used so any markup around the default message does not matter.
        assertTrue(shownHtml(activity).contains(context.getString(R.string.login_privacypolicy_default_message)));
    }

    @Test
    public void otherTypesFallBackToSalesConditions() {
        FacilityPrivacyPolicyActivity activity = launch(
                FacilityPrivacyPolicyActivity.newIntentWithType(context, "x", 3));
        // Type 2 gives the conditions title, as the first test shows, while 3 ends up with the
        // sales conditions title. Only the title is checked here.
        assertEquals(context.getString(R.string.payments_sales_conditions), activity.getSupportActionBar().getTitle());
    }
}
