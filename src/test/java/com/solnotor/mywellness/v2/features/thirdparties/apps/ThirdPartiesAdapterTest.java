/*
 * Tests ThirdPartiesAdapter in a bare AppCompat activity holding two accounts: the first
 * disconnected, the second connected. setUp wires the listener to two lists that record which
 * account each click reached. layout() measures and places the RecyclerView at exactly 480 by 800
 * px, so child indexes line up with adapter positions. An info tap inserts a DescriptionItem below
 * its account and marks the account expanded; the close icon removes that item and clears the
 * mark.
 */
package com.solnotor.mywellness.v2.features.thirdparties.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.AccountItem;
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.DescriptionItem;
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.ThirdPartiesApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartiesAdapterTest {

    private RecyclerView recyclerView;
    private ThirdPartiesAdapter adapter;
    private final List<AccountItem> connectClicks = new ArrayList<>();
    private final List<AccountItem> disconnectClicks = new ArrayList<>();

    private static AccountItem account(String code, boolean connected) {
        // The description is "About " plus the code, which the description assertions match
        // against.
        AccountItem item = new AccountItem(0, 1);
        item.setCode(code);
        item.setDescription("About " + code);
        item.setConnected(connected);
        return item;
    }

    private void layout() {
        // EXACTLY specs give the list a fixed size. Running measure and layout again after an
        // adapter change attaches views for rows that were just inserted.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
    }

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // Set on the activity before setup(), so AppCompat views find an AppCompat theme when the
        // content is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity activity = controller.setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        List<ThirdPartiesApp> items = new ArrayList<>();
        items.add(account("strava", false));
        items.add(account("garmin", true));
        adapter = new ThirdPartiesAdapter(recyclerView, items, new ThirdPartiesAdapter.Listener() {
            @Override public void scrollToY(float yPos) { }
            @Override public void onConnectClick(AccountItem item) { connectClicks.add(item); }
            @Override public void onDisconnectClick(AccountItem item) { disconnectClicks.add(item); }
        });
        recyclerView.setAdapter(adapter);
        layout();
    }

    @Test
    public void infoOpensTheDescriptionBelowItsAccountOnceAndCloseRemovesIt() {
        // The tap inserts the description at position 1 and pushes the second account to position
        // 2, giving 3 items. layout() runs again so the new row has a child view at index 1.
        recyclerView.getChildAt(0).findViewById(R.id.info_social).performClick();
        layout();
        assertEquals(3, adapter.getItemCount());
        assertTrue(adapter.getItems().get(1) instanceof DescriptionItem);
        assertEquals("About strava", ((DescriptionItem) adapter.getItems().get(1)).getDescription());
        assertTrue(((AccountItem) adapter.getItems().get(0)).getExpanded());

        // a second tap on an open account adds nothing
        recyclerView.getChildAt(0).findViewById(R.id.info_social).performClick();
        assertEquals(3, adapter.getItemCount());

        TextView shown = recyclerView.getChildAt(1).findViewById(R.id.text_social);
        assertEquals("About strava", shown.getText().toString());
        // The close icon sits on the description row. Removing that row returns the count to 2 and
        // sets the first account back to not expanded.
        recyclerView.getChildAt(1).findViewById(R.id.close_icon).performClick();
        assertEquals(2, adapter.getItemCount());
        assertFalse(((AccountItem) adapter.getItems().get(0)).getExpanded());
    }

    @Test
    public void theButtonConnectsOrDisconnectsByTheAccountState() {
        TextView first = recyclerView.getChildAt(0).findViewById(R.id.connect_social);
        TextView second = recyclerView.getChildAt(1).findViewById(R.id.connect_social);
        // The label follows the connected state. A click goes to onConnectClick or
        // onDisconnectClick according to that state, and the recorded codes show which account
        // reached which callback.
        assertEquals("Connect", first.getText().toString());
        assertEquals("Connected", second.getText().toString());
        first.performClick();
        second.performClick();
        assertEquals("strava", connectClicks.get(0).getCode());
        assertEquals("garmin", disconnectClicks.get(0).getCode());
    }
}
