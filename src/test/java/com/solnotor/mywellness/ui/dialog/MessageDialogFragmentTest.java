/*
 * Shows MessageDialogFragment in DialogHostActivity, then presses or cancels the dialog and checks
 * which host callback fires, with which tag and which tag bundle. The tests pass the title and
 * message first, then the positive, negative and neutral labels, then the tag bundle. A null label
 * hides its button, and a null title or message is accepted. Plain instances cannot be cancelled,
 * while newInstanceFull takes a cancellable flag.
 */
package com.solnotor.mywellness.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogFragmentTest {

    private DialogHostActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(DialogHostActivity.class).setup().get();
    }

    /**
     * The cast requires the fragment to build a framework android.app.AlertDialog rather than the
     * AppCompat one.
     */
    private AlertDialog show(MessageDialogFragment fragment, String tag) {
        fragment.show(host.getSupportFragmentManager(), tag);
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void positiveButtonCallsBackWithTagAndCloses() {
        Bundle tagBundle = new Bundle();
        tagBundle.putInt("request", 7);
        MessageDialogFragment fragment = MessageDialogFragment.newInstance("Title", "Delete it?", "Yes", "No", null, tagBundle);
        AlertDialog dialog = show(fragment, "delete");

        assertTrue(dialog.isShowing());
        assertEquals("Delete it?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // a button without a label is not shown
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only one event is recorded, so the close that follows the click is not reported as
        // dismissed.
        assertEquals(Arrays.asList("positive:delete"), host.events);
        assertEquals(7, host.lastTagBundle.getInt("request"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void negativeAndNeutralButtonsCallTheirOwnCallbacks() {
        // Each dialog gets its own tag, so the ordered events show which press came from which
        // dialog.
        AlertDialog dialog = show(MessageDialogFragment.newInstance(null, "Sync now?", "Yes", "No", "Later", null), "sync");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        dialog = show(MessageDialogFragment.newInstance(null, "Sync now?", "Yes", "No", "Later", null), "sync2");
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("negative:sync", "neutral:sync2"), host.events);
    }

    @Test
    public void cancellingACancellableDialogReportsDismissed() {
        // The true argument is the cancellable flag, which isCancelable confirms below.
        MessageDialogFragment fragment = MessageDialogFragment.newInstanceFull("T", "M", true, "OK", null, null, null);
        AlertDialog dialog = show(fragment, "info");
        assertTrue(fragment.isCancelable());
        // Cancelling a cancellable dialog comes back as the dismissed callback and triggers no
        // button callback.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("dismissed:info"), host.events);
    }

    @Test
    public void aDialogWithoutMessageStillShows() {
        AlertDialog dialog = show(MessageDialogFragment.newInstance("Saved", null, "OK", null, null, null), "saved");

        assertTrue(dialog.isShowing());
    }

    @Test
    public void plainInstanceCannotBeCancelled() {
        // isCancelable is read before show, so the flag is already fixed when the fragment is
        // created.
        assertFalse(MessageDialogFragment.newInstance("T", "M", "OK", null, null, null).isCancelable());
    }
}
