/*
 * Serves as the activity behind the dialog tests. Each callback from a shown dialog becomes a
 * "kind:tag" string appended to events, and the tag bundle and any picked item are kept for the
 * test to inspect. The two bind methods fill list rows and assume each row has a TextView with the
 * platform id text1, as simple_list_item_1 does.
 */
package com.solnotor.mywellness.ui.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/** A screen that hosts the shared dialogs and records what they report. */
public class DialogHostActivity extends AppCompatActivity implements MessageDialogFragment.ButtonListener,
        ListDialogFragment.OnItemSelectedListener, ListDialogFragment.ItemBinder {

    /**
     * Entries stay in arrival order, so a test can assert that exactly one callback fired, for
     * example only "positive:delete".
     */
    public final List<String> events = new ArrayList<>();
    public Bundle lastTagBundle;
    public Object lastItem;

    @Override
    public void onPositiveClicked(String tag, Bundle tagBundle) { record("positive:" + tag, tagBundle); }

    @Override
    public void onDismissed(String tag, Bundle tagBundle) { record("dismissed:" + tag, tagBundle); }

    @Override
    public void onNeutralClicked(String tag, Bundle tagBundle) { record("neutral:" + tag, tagBundle); }

    @Override
    public void onNegativeClicked(String tag, Bundle tagBundle) { record("negative:" + tag, tagBundle); }

    @Override
    public void onParcelableItemSelected(String tag, Bundle tagBundle, Parcelable item) {
        lastItem = item;
        record("parcelable:" + tag, tagBundle);
    }

    @Override
    public void onStringItemSelected(String tag, Bundle tagBundle, String item) {
        lastItem = item;
        record("string:" + tag, tagBundle);
    }

    @Override
    public void onBindStringItem(String tag, View itemView, String item) {
        ((TextView) itemView.findViewById(android.R.id.text1)).setText(item);
    }

    @Override
    public void onBindParcelableItem(String tag, View itemView, Parcelable item) {
        ((TextView) itemView.findViewById(android.R.id.text1)).setText(((Bundle) item).getString("name"));
    }

    private void record(String event, Bundle tagBundle) {
        events.add(event);
        lastTagBundle = tagBundle;
    }
}
