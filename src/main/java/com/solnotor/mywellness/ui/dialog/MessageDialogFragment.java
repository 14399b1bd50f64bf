/*
 * Shows an alert with an optional title and message and up to three buttons, each added only when
 * its label is non-null. The factory stores everything in the arguments, and onCreateDialog
 * rebuilds the dialog from them, so the content survives recreation. Button clicks and cancels are
 * forwarded to a ButtonListener found on attach, together with the fragment tag and the caller's
 * tag Bundle that identify the dialog.
 */
package com.solnotor.mywellness.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;

import com.solnotor.mywellness.resources.ids.StringIds;

public class MessageDialogFragment extends DialogFragment {

    /**
     * Taken from the parent fragment first, then the activity; it may stay null, and then the
     * buttons only dismiss.
     */
    private ButtonListener listener;

    /**
     * Shortcut that always makes the dialog non-cancelable, so it can be closed only through a
     * button.
     */
    public static MessageDialogFragment newInstance(String title, String message, String positiveButton, String negativeButton, String neutralButton, Bundle tagBundle) {
        return newInstanceFull(title, message, false, positiveButton, negativeButton, neutralButton, tagBundle);
    }
    public static MessageDialogFragment newInstanceFull(String title, String message, boolean isCancellable, String positiveButton, String negativeButton, String neutralButton, Bundle tagBundle) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positive_button", positiveButton);
        args.putString("negative_button", negativeButton);
        args.putString("neutral_button", neutralButton);
        args.putBundle("tag", tagBundle);
        fragment.setArguments(args);
        // With false, the back key and outside taps do not cancel the dialog, so they never lead
        // to onDismissed.
        fragment.setCancelable(isCancellable);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getParentFragment() != null && getParentFragment() instanceof ButtonListener) {
            listener = (ButtonListener) getParentFragment();
        } else if (activity instanceof ButtonListener) {
            listener = (ButtonListener) activity;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The tag Bundle is read again from the arguments because onCreateDialog keeps its copy
        // only in a local variable.
        super.onCancel(dialog);
        if (listener != null) {
            Bundle tagsBundle = getArguments().getBundle("tag");
            listener.onDismissed(getTag(), tagsBundle);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("title");
        String message = getArguments().getString("message");
        // The default of 0 means no custom view; it is inflated only when this is non-zero and the
        // message is null.
        int viewResId = getArguments().getInt("view_res_id", 0);
        String positiveButton = getArguments().getString("positive_button");
        String negativeButton = getArguments().getString("negative_button");
        String neutralButton = getArguments().getString("neutral_button");
        // Declared final so the anonymous click listeners below can capture it.
        final Bundle tagBundle = getArguments().getBundle("tag");
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), StringIds.dialogTheme);
        // A null message replaces the message with an inflated custom view, when one is set.
        if (message != null) {
            builder.setMessage(message);
        } else if (viewResId != 0) {
            builder.setView(
                    LayoutInflater.from(getActivity()).inflate(viewResId, null, false)
            );
        }
        if (title != null) {
            builder.setTitle(title);
        }
        if (positiveButton != null) {
            builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismisses before notifying, and this dismiss does not trigger onCancel, so a
                    // button click never also reports onDismissed.
                    dialog.dismiss();
                    if (listener != null) {
                        // The listener field is read at click time, not captured when the dialog
                        // is built, so it reflects the latest attach.
                        listener.onPositiveClicked(getTag(), tagBundle);
                    }
                }
            });
        }
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Same order as the positive button: close first, then report.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onNegativeClicked(getTag(), tagBundle);
                    }
                }
            });
        }
        if (neutralButton != null) {
            builder.setNeutralButton(neutralButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Same order as the other buttons.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onNeutralClicked(getTag(), tagBundle);
                    }
                }
            });
        }
        return builder.create();
    }

    public interface ButtonListener {

        void onPositiveClicked(String tag, Bundle tagBundle);

        void onDismissed(String tag, Bundle tagBundle);

        void onNeutralClicked(String tag, Bundle tagBundle);

        void onNegativeClicked(String tag, Bundle tagBundle);

    }

}
