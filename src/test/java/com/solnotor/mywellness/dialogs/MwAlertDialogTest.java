/*
 * Shows MwAlertDialog from a DialogHostActivity and checks which callback each button press
 * reaches. With a Listener set, clicks go to the listener and the host records nothing. Without
 * one, the host activity's events list receives the choice together with the fragment's tag. Each
 * press is followed by a dismissal callback, so the recorded lists alternate between a choice and
 * a dismissal.
 */
package com.solnotor.mywellness.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solnotor.mywellness.ui.dialog.DialogHostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MwAlertDialogTest {

    private DialogHostActivity host;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(DialogHostActivity.class).setup().get();
    }

    private AlertDialog dialogOf(MwAlertDialog dialog) {
        // show only commits a transaction. Running it and idling the main looper makes the
        // fragment create its AlertDialog, which getDialog then returns.
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) dialog.getDialog();
    }

    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling after the click lets any posted dismissal work run before the events are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records each callback with its argument, in call order, so that tests can compare the whole
     * sequence.
     */
    private final MwAlertDialog.Listener recorder = new MwAlertDialog.Listener() {
        @Override
        public void onPositiveClick(String tag) { events.add("positive:" + tag); }

        @Override
        public void onNegativeClick() { events.add("negative"); }

        @Override
        public void onActionClicked(String action) { events.add("action:" + action); }

        @Override
        public void onDialogDismissed() { events.add("dismissed"); }
    };

    @Test
    public void positiveButtonReportsTheKeyToTheListener() {
        MwAlertDialog.Params params = new MwAlertDialog.Params();
        params.setTitle("Membership");
        params.setMessage("Upgrade your membership");
        params.setPositiveButton("OK");
        params.setKey("facility-42");
        MwAlertDialog fragment = MwAlertDialog.show(host.getSupportFragmentManager(), params);
        // The listener is set after show but before the pending transaction runs, and it still
        // receives the clicks.
        fragment.setListener(recorder);
        AlertDialog dialog = dialogOf(fragment);

        assertTrue(dialog.isShowing());
        // no negative label: no negative button
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        click(dialog, DialogInterface.BUTTON_POSITIVE);

        // With no positive tag set, the key is what onPositiveClick reports.
        assertEquals(Arrays.asList("positive:facility-42", "dismissed"), events);
        assertFalse(dialog.isShowing());
        // The host saw nothing, because the listener took the events.
        assertTrue(host.events.isEmpty());
    }

    @Test
    public void positiveTagWinsOverKeyAndActionCarriesItsName() {
        MwAlertDialog.Params params = new MwAlertDialog.Params();
        params.setMessage("Bluetooth is off");
        params.setPositiveButton("Turn on");
        params.setPositiveTag("enable_bt");
        params.setKey("EnableBT");
        params.setActionLabel("Open");
        params.setAction("open_appointment");
        MwAlertDialog fragment = MwAlertDialog.newInstance(params);
        fragment.setListener(recorder);
        fragment.show(host.getSupportFragmentManager(), "EnableBT");
        click(dialogOf(fragment), DialogInterface.BUTTON_POSITIVE);

        MwAlertDialog second = MwAlertDialog.newInstance(params);
        second.setListener(recorder);
        second.show(host.getSupportFragmentManager(), "EnableBT2");
        // The neutral button carries the action label, and pressing it reports the action name,
        // not the label or the key.
        click(dialogOf(second), DialogInterface.BUTTON_NEUTRAL);

        assertEquals(Arrays.asList("positive:enable_bt", "dismissed", "action:open_appointment", "dismissed"), events);
    }

    @Test
    public void withoutListenerTheHostActivityGetsTheChoice() {
        MwAlertDialog.Params params = new MwAlertDialog.Params();
        params.setMessage("Session closed");
        params.setPositiveButton("OK");
        params.setNegativeButton("Stay");
        MwAlertDialog fragment = MwAlertDialog.newInstance(params);
        fragment.show(host.getSupportFragmentManager(), "session_closed");
        click(dialogOf(fragment), DialogInterface.BUTTON_NEGATIVE);

        // The host's entries carry the tag passed to show, session_closed, although
        // onNegativeClick on a Listener takes no argument.
        assertEquals(Arrays.asList("negative:session_closed", "dismissed:session_closed"), host.events);
    }

    @Test
    public void aNotCancelableDialogStaysOnBack() {
        MwAlertDialog.Params params = new MwAlertDialog.Params();
        params.setMessage("Your session is no longer valid");
        params.setPositiveButton("OK");
        params.setCancelable(false);
        MwAlertDialog fragment = MwAlertDialog.show(host.getSupportFragmentManager(), params);
        AlertDialog dialog = dialogOf(fragment);
        assertFalse(fragment.isCancelable());
        // Back is pressed on the dialog directly, and with cancelable false the dialog must stay
        // showing after the looper runs.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }
}
