/*
 * Builds a SolnotorTextTabItem directly in an activity. It checks that setTitle writes the title
 * view and that setTabSelected switches the indicator between VISIBLE and GONE. The deselect runs
 * after a select, so the test sees a real change and not just the default state.
 */
package com.solnotor.mywellness.v2.features.shared.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.solnotor.mywellness.southpacifichealthclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolnotorTextTabItemTest {

    @Test
    public void selectionShowsTheIndicatorOnlyOnTheSelectedTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SolnotorTextTabItem tab = new SolnotorTextTabItem(activity);
        tab.setTitle("Classes");
        assertEquals("Classes", ((TextView) tab.findViewById(R.id.title)).getText().toString());

        tab.setTabSelected(true);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.indicator).getVisibility());
        tab.setTabSelected(false);
        assertEquals(View.GONE, tab.findViewById(R.id.indicator).getVisibility());
    }
}
