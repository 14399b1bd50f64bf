/*
 * Robolectric tests that start the home activity for a signed-in account and check its page
 * navigation and the current-workout row above the pages. Each test stores its account, and in the
 * second test a workout session, before building the activity, because the activity reads them
 * while it is set up. Both tests run the main looper by hand, in bounded loops where the result
 * comes from background work. Both finish by driving the activity through pause, stop and destroy,
 * so nothing the activity started outlives the test.
 */
package com.solnotor.mywellness.v2.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.storage.DataStorage;
import com.solnotor.mywellness.v2.features.home.data.HomeInterface;
import com.solnotor.mywellness.v2.features.home.mymovementui.MyMovementFragment;
import com.solnotor.mywellness.v2.features.home.other.OtherCardsFragment;
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView;

import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.workout.model2.WorkoutType;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void withASignedInAccountTheHomeOpensOnThePageItWasAskedFor() {
        // The account, token, user id and stored account name are all written before the activity
        // is built, since the test checks how the home opens for a signed-in account.
        Context context = RuntimeEnvironment.getApplication();
        Account account = AccountUtils.createAccount(context, "carl@example.com");
        AccountUtils.setAuthToken(context, account, "token-9");
        AccountUtils.setUserId(context, account, "user-9");
        AccountUtils.storeAccountName(context, account);

        // setup() runs create, start and resume with an intent that asks for the my-movement page,
        // so the first page shown comes from the intent and not from a tap.
        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.Launcher.createPageIntent(context, HomeInterface.MY_MOVEMENT)).setup();
        HomeActivity home = controller.get();
        // Runs the fragment transactions and other work the activity posted during setup, so the
        // container holds its page before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        MyWellnessNavigationView navigation = home.findViewById(R.id.navigation);
        // There are three entries in this order: facility area, my movement, and the settings page
        // that is checked further down.
        assertEquals(3, navigation.getChildCount());
        assertEquals(context.getString(R.string.home_menu_facility_area), ((TextView) navigation.getChildAt(0)).getText().toString());
        assertEquals(context.getString(R.string.home_menu_my_movement), ((TextView) navigation.getChildAt(1)).getText().toString());
        // The selected item's id equals the page id passed in the intent, and the matching second
        // entry is drawn as selected.
        assertEquals(HomeInterface.MY_MOVEMENT, navigation.getSelectedItem().getId());
        assertTrue(navigation.getChildAt(1).isSelected());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyMovementFragment);
        assertTrue(!home.isFinishing());

        // the settings menu is the third page
        assertEquals(context.getString(R.string.menu_settings), ((TextView) navigation.getChildAt(2)).getText().toString());
        // A click swaps the container's fragment, and idling the looper lets that transaction
        // finish before the check.
        navigation.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OtherCardsFragment);
        // tapping the open page again keeps it on screen
        navigation.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OtherCardsFragment);
        // the current-workout row's session sync (a pool thread) ends before the test, so it cannot take a later
        // test's replies; the home pages register process-wide broadcast receivers: a later test's broadcast must
        // not reach them
        View row = home.getSupportFragmentManager().findFragmentById(R.id.currentWorkout).requireView();
        // Waits at most five seconds of wall time for the row to hide. If it never hides, the loop
        // just ends, because no assertion follows and the teardown still has to run.
        long end = System.currentTimeMillis() + 5_000;
        while (row.getVisibility() != View.GONE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Runs the rest of the lifecycle in order, which is the step the comment above relies on
        // to keep this test's sync and receivers away from the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void aWorkoutSessionInProgressIsShownAboveThePages() {
        // Only the account, token and account name are stored here, with no user id.
        Context context = RuntimeEnvironment.getApplication();
        Account account = AccountUtils.createAccount(context, "carl@example.com");
        AccountUtils.setAuthToken(context, account, "token-9");
        AccountUtils.storeAccountName(context, account);
        // The stored session has id 42, a generic type, a start time of now and an empty exercise
        // list, and the row is expected to show its name.
        WorkoutLocalStorage.of(context).updateCurrentWorkoutSession(new CurrentWorkoutSession().setIdCr(42).setName("Monday strength")
                .setWorkoutType(WorkoutType.Generic).setStartedOn(new Date()).setExercises(new ArrayList<>()), null); // no picture
        // synced a moment ago: the stored session is shown as it is
        DataStorage.getInstance(context).putString("CurrentWorkoutLastUpdate", String.valueOf(System.currentTimeMillis()));

        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.Launcher.createPageIntent(context, HomeInterface.MY_MOVEMENT)).setup();
        View row = null;
        // Searches every fragment the manager holds. If none is a CurrentWorkoutFragment, row
        // stays null and the next assertion fails.
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof CurrentWorkoutFragment) row = page.requireView();
        }
        assertNotNull(row);
        long end = System.currentTimeMillis() + 5_000;
        // The name can be bound after setup returns, so the looper is idled until the row's
        // combined text contains it or five seconds pass.
        while (!shadowOf(row).innerText().contains("Monday strength") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The row's whole text is used as the failure message, so a failure shows what was drawn
        // instead.
        assertTrue(shadowOf(row).innerText(), shadowOf(row).innerText().contains("Monday strength"));
        assertEquals(View.VISIBLE, row.getVisibility());
        controller.pause().stop().destroy();
        // Removes the stored session after the activity is destroyed, so the session written above
        // is not left in storage.
        WorkoutLocalStorage.of(context).clearCurrentWorkoutSession();
    }
}
