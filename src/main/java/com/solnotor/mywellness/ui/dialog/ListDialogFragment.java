/*
 * Shows a list of either Parcelable or String items in an alert dialog and reports the choice back
 * to its host. The factories pack the title, items, row layout and an opaque tag Bundle into the
 * fragment arguments, and onCreateDialog rebuilds the list from them, choosing the adapter by the
 * withString flag. On attach the host is probed for two callbacks: OnItemSelectedListener receives
 * selections and cancels, and ItemBinder fills each row view. A parent fragment that implements an
 * interface wins over the activity, so a dialog shown through a child fragment manager talks to
 * that fragment.
 */
package com.solnotor.mywellness.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.solnotor.mywellness.resources.ids.PropertyLayoutIds;
import com.solnotor.mywellness.resources.ids.StringIds;
import com.solnotor.mywellness.resources.ids.ViewIds;

import java.util.ArrayList;

public class ListDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener, DialogInterface.OnCancelListener {

    /**
     * Null when neither the parent fragment nor the activity implements the interface; every call
     * site checks for null, so the dialog still works but reports nothing.
     */
    private OnItemSelectedListener listener;
    /**
     * Null-safe in the same way; without a binder, rows are inflated but left as their layout
     * declares them.
     */
    private ItemBinder binder;
    /**
     * Filled in onCreateDialog from the "tag" argument and passed back unchanged with every
     * callback, so the host can tell which dialog called.
     */
    private Bundle tagBundle;

    /**
     * Title and tag Bundle may be null, and a null title leaves the dialog untitled. Cancelable is
     * set on the fragment, so the back key and outside taps reach onCancel only when it is true.
     */
    public static ListDialogFragment newInstance(boolean cancelable, String title, ArrayList<? extends Parcelable> items, int layoutId, Bundle tagBundle) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelableArrayList("items", items);
        args.putInt("view_resource", layoutId);
        args.putBundle("tag", tagBundle);
        ListDialogFragment fragment = new ListDialogFragment();
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        return fragment;
    }

    public static ListDialogFragment newInstanceNoTitle(boolean cancelable, ArrayList<? extends Parcelable> items, int layoutId) {
        return newInstance(cancelable, null, items, layoutId, null);
    }

    /**
     * Sets withString so that onCreateDialog reads the items as a string list; the Parcelable
     * factories leave it unset, which getBoolean reads as false.
     */
    public static ListDialogFragment newStringInstance(boolean cancelable, String title, ArrayList<String> items, int layoutId, Bundle tagBundle) {
        Bundle args = new Bundle();
        args.putBoolean("withString", true);
        args.putString("title", title);
        args.putStringArrayList("items", items);
        args.putInt("view_resource", layoutId);
        args.putBundle("tag", tagBundle);
        ListDialogFragment fragment = new ListDialogFragment();
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        return fragment;
    }

    public static ListDialogFragment newStringInstanceNoTitle(boolean cancelable, ArrayList<String> items, int layoutId) {
        return newStringInstance(cancelable, null, items, layoutId, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The parent fragment is checked first; the activity is only a fallback.
        if (getParentFragment() != null && getParentFragment() instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) getParentFragment();
        } else if (activity instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) activity;
        }
        // The binder is resolved independently of the listener, so the two may live on different
        // hosts.
        if (getParentFragment() != null && getParentFragment() instanceof ItemBinder) {
            binder = (ItemBinder) getParentFragment();
        } else if (activity instanceof ItemBinder) {
            binder = (ItemBinder) activity;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only real cancels arrive here; an item click calls dismiss(), which does not go through
        // onCancel, so a selection is not also reported as onDismissed.
        if (listener != null) {
            listener.onDismissed(getTag(), tagBundle);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("title");
        // Both reads use the same "items" key; only the one that matches the withString flag is
        // used below.
        ArrayList<Parcelable> parcelableItems = getArguments().getParcelableArrayList("items");
        ArrayList<String> stringItems = getArguments().getStringArrayList("items");
        int viewResource = getArguments().getInt("view_resource");
        tagBundle = getArguments().getBundle("tag");
        // The list itself comes from a shared layout; viewResource is only the per-row layout
        // handed to the adapter.
        View contentView = LayoutInflater.from(getActivity()).inflate(PropertyLayoutIds.listDialog, null, false);
        ListView listView = (ListView) contentView.findViewById(ViewIds.dialogList);
        if (getArguments().getBoolean("withString")) {
            StringItemAdapter adapter = new StringItemAdapter(getActivity(), stringItems, viewResource);
            listView.setAdapter(adapter);
        } else {
            ParcelableItemAdapter adapter = new ParcelableItemAdapter(getActivity(), parcelableItems, viewResource);
            listView.setAdapter(adapter);
        }
        listView.setOnItemClickListener(this);
        return new AlertDialog.Builder(getActivity(), StringIds.dialogTheme)
                .setTitle(title)
                .setView(contentView)
                .create();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // Dispatch is by runtime type: anything that is not a Parcelable is cast to String,
            // which matches the two adapters this dialog can hold.
            Object clickedItem = parent.getItemAtPosition(position);
            if (clickedItem instanceof Parcelable) {
                listener.onParcelableItemSelected(getTag(), tagBundle, (Parcelable) clickedItem);
            } else {
                listener.onStringItemSelected(getTag(), tagBundle, (String) clickedItem);
            }
        }
        // Runs even when there is no listener, so a click always closes the dialog.
        dismiss();
    }

    public interface OnItemSelectedListener {

        void onDismissed(String tag, Bundle tagBundle);

        void onParcelableItemSelected(String tag, Bundle tagBundle, Parcelable item);

        void onStringItemSelected(String tag, Bundle tagBundle, String item);

    }

    public interface ItemBinder {

        void onBindStringItem(String tag, View itemView, String item);

        void onBindParcelableItem(String tag, View itemView, Parcelable item);

    }

    /**
     * An inner, non-static class, so getView can reach the fragment's binder and getTag(); it can
     * only be created from a ListDialogFragment instance.
     */
    public class ParcelableItemAdapter extends ArrayAdapter<Parcelable> {

        private int viewResource;

        public ParcelableItemAdapter(Context context, ArrayList<Parcelable> items, int resource) {
            super(context, resource, items);
            viewResource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled through convertView, so the binder has to set every field of a
                // row each time, or values from another item stay visible.
                convertView = LayoutInflater.from(getContext()).inflate(viewResource, parent, false);
            }
            Parcelable item = getItem(position);
            if (binder != null) {
                // getTag() here is the fragment's tag, which lets one binder serve several
                // dialogs.
                binder.onBindParcelableItem(getTag(), convertView, item);
            }
            return convertView;
        }

    }

    /**
     * Mirrors ParcelableItemAdapter for String rows; because getView is overridden, the resource
     * given to super is never used for ArrayAdapter's default text binding.
     */
    public class StringItemAdapter extends ArrayAdapter<String> {

        private int viewResource;

        public StringItemAdapter(Context context, ArrayList<String> items, int resource) {
            super(context, resource, items);
            viewResource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(viewResource, parent, false);
            }
            String item = getItem(position);
            if (binder != null) {
                binder.onBindStringItem(getTag(), convertView, item);
            }
            return convertView;
        }

    }

}
