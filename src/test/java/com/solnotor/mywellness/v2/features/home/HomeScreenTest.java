package com.solnotor.mywellness.v2.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.v2.features.home.data.HomeInterface;
import com.solnotor.mywellness.v2.features.home.mymovementui.MyMovementFragment;
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void withASignedInAccountTheHomeOpensOnThePageItWasAskedFor() {
        Context context = RuntimeEnvironment.getApplication();
        Account account = AccountUtils.createAccount(context, "carl@example.com");
        AccountUtils.setAuthToken2(context, account, "token-9");
        AccountUtils.setUserId(context, account, "user-9");
        AccountUtils.storeAccountName(context, account);

        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.Launcher.createPageIntent(context, HomeInterface.MY_MOVEMENT)).setup();
        HomeActivity home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        MyWellnessNavigationView navigation = home.findViewById(R.id.navigation);
        assertEquals(2, navigation.getChildCount());
        assertEquals(context.getString(R.string.home_menu_facility_area), ((TextView) navigation.getChildAt(0)).getText().toString());
        assertEquals(context.getString(R.string.home_menu_my_movement), ((TextView) navigation.getChildAt(1)).getText().toString());
        assertEquals(HomeInterface.MY_MOVEMENT, navigation.getSelectedItem().getId());
        assertTrue(navigation.getChildAt(1).isSelected());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyMovementFragment);
        assertTrue(!home.isFinishing());
        // the home pages register process-wide broadcast receivers: a later test's broadcast must not reach them
        controller.pause().stop().destroy();
    }
}
