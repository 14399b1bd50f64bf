/*
 * Shows a dialog that holds only a progress spinner and cannot be cancelled, then removes it when
 * asked. The static show and hide helpers find the dialog by one fixed tag, so at most one is
 * added per fragment manager and hide needs no reference to it. The activity overloads just use
 * the activity's support fragment manager.
 */
package com.solnotor.mywellness.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The blocking progress dialog shown while a request runs: one instance at a time in a fragment
 * manager, found again by its tag to hide it.
 */
public class LoadingDialog extends DialogFragment {

    private static final String TAG = "LoadingDialog";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(new ProgressBar(requireContext()));
        // Back presses and outside touches leave the dialog up, so only hide removes it.
        setCancelable(false);
        return dialog;
    }

    /** Shows the dialog unless one is already shown in this fragment manager. */
    public static void show(FragmentManager fragmentManager) {
        // show returns early once state is saved, because showNow cannot commit then. A second
        // show while a dialog is present does nothing.
        if (fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        new LoadingDialog().showNow(fragmentManager, TAG);
    }

    public static void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager());
    }

    /** Dismisses the dialog shown in this fragment manager, if any. */
    public static void hide(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        // dismissAllowingStateLoss lets hide work even after state is saved, a point at which show
        // refuses to run.
        if (fragment instanceof LoadingDialog) {
            ((LoadingDialog) fragment).dismissAllowingStateLoss();
        }
    }

    public static void hide(FragmentActivity activity) {
        hide(activity.getSupportFragmentManager());
    }
}
