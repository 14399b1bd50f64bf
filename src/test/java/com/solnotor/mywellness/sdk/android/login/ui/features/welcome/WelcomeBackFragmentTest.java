/*
 * Checks that the welcome-back screen still shows the account it was given after its host activity
 * is recreated. A minimal host activity supplies the listener the fragment needs. The fragment is
 * built through its factory with an account and attached. The activity is then recreated through
 * the Robolectric controller, and the account line is read from the new instance.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solnotor.mywellness.southpacifichealthclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeBackFragmentTest {

    /**
     * The host exists only so the fragment finds a listener in its activity, and the callback does
     * nothing.
     */
    public static class Host extends FragmentActivity implements WelcomeBackFragment.WelcomeBackListener {
        @Override
        public void onCreateAccount() {
        }
    }

    @Test
    public void theFoundAccountIsStillShownAfterTheScreenIsRecreated() {
        // setup() takes the activity through create, start and resume, so the transaction below
        // runs on a live activity.
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, WelcomeBackFragment.Factory.newInstance(new Account("dora@example.com", "com.google")))
                .commitNow();

        // recreate() moves the controller to a new activity instance, and the fragment manager
        // restores the fragment into it from saved state.
        Host turned = controller.recreate().get();

        TextView found = turned.findViewById(R.id.text_foundAccount);
        assertEquals(turned.getString(R.string.accountFound, "dora@example.com"), found.getText().toString());
    }
}
