/*
 * Base for screens that need a host callback, connectivity checks, a path built from arguments,
 * and message dialogs. On attach the host activity is cast to Callback, and notifyRetry and
 * notifyStop forward to it, doing nothing when it is absent. Message dialogs go to the child
 * fragment manager, so MessageDialogFragment resolves this fragment as its ButtonListener before
 * it tries the activity.
 */
package com.solnotor.mywellness.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.solnotor.mywellness.ui.dialog.MessageDialogFragment;

public abstract class BaseFragment extends Fragment {

    private Callback callback;
    /**
     * Overwritten in onCreate from the "args_path" argument, which can set it to null; getFullPath
     * handles that case.
     */
    public String argsPath = "";
    private String subPath = "";

    /**
     * Needs an attached activity; returns true only when an active network exists and reports
     * itself both available and connected.
     */
    protected boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Example: argsPath "a" and subPath "b" give "a/b"; argsPath "a" and a null subPath give "a/";
     * a null or empty argsPath gives subPath, or "" when that is null.
     */
    public String getFullPath() {
        if (argsPath != null && (argsPath == null || !TextUtils.isEmpty(argsPath))) {
            String prefix = argsPath + "/";
            String path = subPath;
            if (path == null) {
                path = "";
            }
            return prefix + path;
        }
        String path = subPath;
        return path != null ? path : "";
    }

    protected void notifyRetry() {
        if (callback != null) {
            callback.onRetry();
        }
    }

    protected void showMessageDialog(String tag, String title, String message, String positiveButton, String negativeButton, String neutralButton, Bundle tagBundle) {
        showMessageDialogCancelable(tag, title, message, false, positiveButton, negativeButton, neutralButton, tagBundle);
    }

    /**
     * The tag names the fragment transaction and comes back to the ButtonListener through
     * getTag().
     */
    protected void showMessageDialogCancelable(String tag, String title, String message, boolean isCancelable, String positiveButton, String negativeButton, String neutralButton, Bundle tagBundle) {
        MessageDialogFragment.newInstanceFull(title, message, isCancelable, positiveButton, negativeButton, neutralButton, tagBundle)
                .show(getChildFragmentManager(), tag);
    }

    protected void notifyStop() {
        if (callback != null) {
            callback.onStopRequested();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the activity is considered; unlike the dialog fragments, no parent fragment is
        // checked.
        if (activity instanceof Callback) {
            callback = (Callback) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The containsKey guard keeps the "" default when the key is absent.
            if (getArguments().containsKey("args_path")) {
                argsPath = getArguments().getString("args_path");
            }
        }
    }

    public interface Callback {
        void onRetry();

        void onStopRequested();
    }
}
