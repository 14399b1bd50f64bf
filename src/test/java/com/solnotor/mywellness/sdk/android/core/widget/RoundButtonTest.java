/*
 * Checks RoundButton's progress states: the dots animation started by a click, the done state,
 * disabled loading, and reset back to the label. Customizations are built with the button's
 * builder and applied before any interaction. The tests then read readiness, animation,
 * clickability, text colour and label to tell the states apart. Events from the animation listener
 * and the click listener share one list so their relative order can be asserted.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoundButtonTest {

    /**
     * One application context serves every test; the buttons are never attached to a window.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void progressOnClickShowsDotsUntilResetAndTellsTheListener() {
        List<String> events = new ArrayList<>();
        RoundButton button = new RoundButton(context);
        button.setText("Get program");
        button.setCustomizations(RoundButton.builder().backgroundColor(Color.BLUE).textColor(Color.WHITE)
                .progressType(RoundButton.ProgressType.DOTS).progressOnClick(true).progressColor(Color.YELLOW));
        button.setButtonAnimationListener(new RoundButton.ButtonAnimationListener() {
            @Override public void onAnimationStart() { events.add("start"); }
            @Override public void onAnimationEnd() { events.add("end"); }
            @Override public void onAnimationCancel() { }
            @Override public void onAnimationRepeat() { }
        });
        button.setOnClickListener(v -> events.add("click"));

        assertTrue(button.isReady());
        button.performClick();
        // The animation listener's start fires before the ordinary click listener when
        // progressOnClick is on.
        assertEquals(List.of("start", "click"), events);
        assertTrue(button.isAnimating());
        assertFalse(button.isClickable());
        // While progressing the text takes the progress colour, yellow here; reset restores white
        // and clickability.
        assertEquals(Color.YELLOW, button.getCurrentTextColor());

        button.reset();
        assertEquals(List.of("start", "click", "end"), events);
        assertEquals("Get program", button.getText().toString());
        assertTrue(button.isClickable());
        assertEquals(Color.WHITE, button.getCurrentTextColor());
    }

    @Test
    public void doneKeepsTheLabelForResetAndALabelSetMeanwhileWins() {
        RoundButton button = new RoundButton(context);
        button.setText("Add");
        button.showDone();
        assertFalse(button.isReady());
        assertFalse(button.isAnimating());
        // showDone leaves the button neither ready nor animating and replaces the visible text.
        assertFalse("Add".equals(button.getText().toString()));

        // A label set through customizations while done replaces the one kept from before
        // showDone, so reset shows "Added", not "Add".
        button.setCustomizations(RoundButton.newBuilder().label("Added"));
        button.reset();
        assertEquals("Added", button.getText().toString());
    }

    @Test
    public void loadingDisabledIgnoresProgress() {
        RoundButton button = new RoundButton(context);
        button.setText("Save");
        // With loading turned off, startLoading changes nothing: the button stays ready and keeps
        // "Save".
        button.setCustomizations(RoundButton.newBuilder().setLoadingEnabled(false));
        button.startLoading();
        assertTrue(button.isReady());
        assertEquals("Save", button.getText().toString());
    }
}
