/*
 * Checks that the add-exercise screen, started through its own launcher, pages between two tabs
 * titled with the recent and category strings.
 */
package com.solnotor.mywellness.workout.activity.add;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.southpacifichealthclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddExerciseActivityTest {

    @Test
    public void showsTheRecentAndCategoryTabs() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startForResult only records the launch on the host's shadow; the intent is taken back
        // and used to build the real screen, so it reads the same extras a real start would give
        // it.
        AddExerciseActivity.startForResult(host, new AddExerciseActivity.ExerciseRequestParams());
        Intent intent = shadowOf(host).getNextStartedActivity();

        AddExerciseActivity activity = Robolectric.buildActivity(AddExerciseActivity.class, intent).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        // The page count and the tab titles are checked apart: the pager must hold exactly two
        // pages, and the tabs must be recent first, category second.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(activity.getString(R.string.addexe_recent), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.addexe_category), tabs.getTabAt(1).getText().toString());
    }
}
