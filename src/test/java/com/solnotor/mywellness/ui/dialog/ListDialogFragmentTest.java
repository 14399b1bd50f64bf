/*
 * Shows ListDialogFragment in DialogHostActivity, then clicks or cancels its list and checks which
 * host callback fired and with what arguments. Each path must report exactly one event. A pick
 * passes its typed item and closes the dialog without a separate dismissed event, while a cancel
 * reports only dismissed.
 */
package com.solnotor.mywellness.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.solnotor.mywellness.resources.ids.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListDialogFragmentTest {

    private DialogHostActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(DialogHostActivity.class).setup().get();
    }

    /**
     * Runs the fragment transaction at once and idles the main looper, so getDialog returns the
     * built dialog rather than null.
     */
    private Dialog show(ListDialogFragment fragment, String tag) {
        fragment.show(host.getSupportFragmentManager(), tag);
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getDialog();
    }

    @Test
    public void pickingAStringReturnsThatItemAndCloses() {
        Bundle tagBundle = new Bundle();
        tagBundle.putString("field", "gender");
        ListDialogFragment fragment = ListDialogFragment.newStringInstance(true, "Gender",
                new ArrayList<>(Arrays.asList("Female", "Male", "Other")), android.R.layout.simple_list_item_1, tagBundle);
        Dialog dialog = show(fragment, "gender");
        ListView list = dialog.findViewById(ViewIds.dialogList);

        // The adapter holds all three strings in the order they were given.
        assertEquals(3, list.getAdapter().getCount());
        // rows are filled by the host's binder
        TextView row = (TextView) list.getAdapter().getView(1, null, list);
        assertEquals("Male", row.getText().toString());

        // performItemClick takes the row view, the position and the id; position 1 is the second
        // string.
        list.performItemClick(row, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("string:gender"), host.events);
        assertEquals("Male", host.lastItem);
        assertEquals("gender", host.lastTagBundle.getString("field"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickingAParcelableReturnsThatItem() {
        ArrayList<Bundle> items = new ArrayList<>();
        for (String name : new String[]{"Gym", "Pool"}) {
            Bundle item = new Bundle();
            item.putString("name", name);
            items.add(item);
        }
        // No tag bundle is given here, so the host later receives a null bundle.
        Dialog dialog = show(ListDialogFragment.newInstanceNoTitle(true, items, android.R.layout.simple_list_item_1), "area");
        ListView list = dialog.findViewById(ViewIds.dialogList);
        // The click passes no view; position 1 alone selects the second Bundle.
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("parcelable:area"), host.events);
        assertEquals("Pool", ((Bundle) host.lastItem).getString("name"));
        assertNull(host.lastTagBundle);
    }

    @Test
    public void cancellingReportsDismissedOnly() {
        Dialog dialog = show(ListDialogFragment.newStringInstanceNoTitle(true,
                new ArrayList<>(Arrays.asList("a", "b")), android.R.layout.simple_list_item_1), "letters");
        // cancel goes through the dialog's cancel and dismiss handling rather than the item click,
        // so no item reaches the host.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("dismissed:letters"), host.events);
        assertNull(host.lastItem);
    }
}
