/*
 * Opens SamsungConnectActivity through its createIntent factory. It checks that the connect button
 * starts a VIEW intent whose data is a deep link with the connected-services destination.
 * AnalyticsHelper is initialized through its Companion before the activity is built.
 */
package com.solnotor.mywellness.v2.features.thirdparties.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.solnotor.mywellness.analytics.AnalyticsHelper;
import com.solnotor.mywellness.southpacifichealthclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SamsungConnectActivityTest {

    @Test
    public void theConnectButtonOpensSamsungHealthConnectedServices() {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsHelper.Companion.initialize(app);
        Activity activity = Robolectric.buildActivity(SamsungConnectActivity.class,
                SamsungConnectActivity.Companion.createIntent(app)).setup().get();

        activity.findViewById(R.id.connect_button).performClick();

        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The data string is the failure message. startsWith and contains, rather than equals,
        // leave the other query parameters free.
        assertTrue(link.getDataString(), link.getDataString().startsWith("https://shealth.samsung.com/deepLink"));
        assertTrue(link.getDataString(), link.getDataString().contains("destination=settings.connectedservice"));
    }
}
