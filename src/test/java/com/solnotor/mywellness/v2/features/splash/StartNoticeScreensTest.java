/*
 * Exercises two notice activities built through their companion newIntent factories.
 * RootActivity's intent must clear the task, and its title must contain the app name. Back must
 * not close it; only its button does. NewVersionActivity takes a package name and a third
 * argument. With 0 the button only finishes the screen; with 1 Back and the button leave it open,
 * and the button starts a VIEW intent for that package.
 */
package com.solnotor.mywellness.v2.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.solnotor.mywellness.southpacifichealthclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartNoticeScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theRootNoticeNamesTheAppAndOnlyItsButtonClosesIt() {
        Intent intent = RootActivity.Companion.newIntent(context);
        // Tests a single bit, so the assertion holds whatever other flags newIntent adds.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Activity activity = Robolectric.buildActivity(RootActivity.class, intent).setup().get();

        String title = ((TextView) activity.findViewById(R.id.root_title)).getText().toString();
        // The title is passed as the failure message. contains rather than equals lets the title
        // carry other words around the app name.
        assertTrue(title, title.contains(context.getString(R.string.application_name)));

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.root_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOptionalUpdateIsDismissedAndARequiredOneOpensTheStore() {
        Activity optional = Robolectric.buildActivity(NewVersionActivity.class,
                NewVersionActivity.Companion.newIntent(context, "com.example.club", 0)).setup().get();
        optional.findViewById(R.id.new_version_button).performClick();
        assertTrue(optional.isFinishing());
        // No activity is started: the optional path only finishes.
        assertNull(shadowOf(optional).getNextStartedActivity());

        Activity required = Robolectric.buildActivity(NewVersionActivity.class,
                NewVersionActivity.Companion.newIntent(context, "com.example.club", 1)).setup().get();
        // Back is called before the button so the isFinishing check below covers both actions. The
        // store intent's data must end in "id=" plus the package given to newIntent.
        required.onBackPressed();
        required.findViewById(R.id.new_version_button).performClick();
        assertFalse(required.isFinishing());
        Intent store = shadowOf(required).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("id=com.example.club"));
    }
}
