/*
 * Runs the Flashbar builder inside a real DialogHostActivity under Robolectric and checks the
 * shown bar through its views. Each test sets up a FlashbarAction, calls show() to get the
 * Flashbar, and then either clicks views found in the activity's content frame or moves the main
 * looper clock forward. The find helper walks that content tree depth first. The assertions
 * therefore depend on the title being the first TextView and the action being the first Button in
 * the bar's layout.
 */
package com.solnotor.mywellness.v2.features.shared.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solnotor.mywellness.ui.dialog.DialogHostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlashbarTest {

    /**
     * setUp rebuilds this for every test, so a bar shown in one test never sits in another test's
     * content frame.
     */
    private DialogHostActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DialogHostActivity.class).setup().get();
    }

    /**
     * Pre-order, depth-first search that returns the first view of the requested type, the root
     * included. It returns null when nothing matches, so a caller dereferencing the result fails
     * with a NullPointerException rather than an assertion message.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void buttonAndBarTapsReachTheirCallbacks() {
        List<Flashbar> taps = new ArrayList<>();
        List<Flashbar> barTaps = new ArrayList<>();
        Flashbar.FlashbarAction action = new Flashbar.FlashbarAction(activity);
        action.setPosition(Flashbar.MessagePosition.TOP);
        action.setTitle("Welcome to the club");
        action.setMessage("Downtown");
        action.setButtonText("Continue");
        action.setButtonCallback(taps::add);
        action.setListener(barTaps::add);
        Flashbar bar = action.show();

        assertTrue(bar.isShowing());
        View content = activity.findViewById(android.R.id.content);
        assertEquals("Welcome to the club", find(content, TextView.class).getText().toString());
        Button button = find(content, Button.class);
        // performClick runs only the button's own listener and does not pass up to the parent. The
        // parent click that follows is what reaches the bar listener, so each list must end with
        // exactly one entry.
        button.performClick();
        ((View) button.getParent()).performClick();

        assertEquals(1, taps.size());
        assertSame(bar, taps.get(0));
        assertEquals(1, barTaps.size());
    }

    @Test
    public void hidesAfterItsDurationUnlessTheDurationIsNegative() {
        Flashbar.FlashbarAction timed = new Flashbar.FlashbarAction(activity);
        timed.setTitle("Booked");
        timed.setDuration(2500L);
        Flashbar timedBar = timed.show();

        Flashbar.FlashbarAction sticky = new Flashbar.FlashbarAction(activity);
        sticky.setTitle("Change club");
        sticky.setDuration(-1);
        sticky.setBlockable();
        Flashbar stickyBar = sticky.show();

        // The first 2400 ms stop 100 ms short of the 2500 ms duration, so the timed bar still
        // shows. The next 200 ms take the clock to 2600, past its deadline, so it hides. The
        // negative-duration bar survives the same 2600 ms and goes away only on dismiss().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertTrue(timedBar.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(timedBar.isShowing());
        assertTrue(stickyBar.isShowing());

        stickyBar.dismiss();
        assertFalse(stickyBar.isShowing());
    }

    @Test
    public void aCancelableBarIsDismissedByATouchOutside() {
        Flashbar.FlashbarAction action = new Flashbar.FlashbarAction(activity);
        action.setTitle("Tap outside");
        action.setDuration(-1);
        action.setCancelable();
        Flashbar bar = action.show();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The overlay is taken as the last child added to the content frame, which is the one
        // drawn on top. Clicking it stands in for a tap outside the bar.
        View overlay = content.getChildAt(content.getChildCount() - 1);
        overlay.performClick();
        assertFalse(bar.isShowing());
    }
}
