/*
 * Builds an AlertDialog from a serializable Params object that is stored in the fragment
 * arguments, so a recreated fragment can rebuild the same dialog. show creates the dialog and adds
 * it under the params' key, or under a fixed fallback tag. Each button is added only when its
 * label is set. Every click and the final dismissal are reported to the listener if one is set,
 * and otherwise to the host activity when it is a ButtonListener. The host is given resultTag for
 * the positive button, the negative button and dismissal, and the action string for the neutral
 * button.
 */
package com.solnotor.mywellness.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.solnotor.mywellness.ui.dialog.MessageDialogFragment;
import com.squareup.picasso.Picasso;

import java.io.Serializable;

/**
 * The app's alert: an icon or a picture, a title, a message, up to two buttons and an action
 * button. The choice goes to the listener set on the dialog, or else to a host activity that is a
 * {@link MessageDialogFragment.ButtonListener}.
 */
public class MwAlertDialog extends DialogFragment {

    private static final String ARG_PARAMS = "params";

    /** What the dialog shows; each button is shown only when its label is set. */
    public static class Params implements Serializable {
        private String title;
        private String message;
        private String positiveButton;
        private String negativeButton;
        /**
         * A drawable resource id; 0 means no icon, and onCreateDialog skips it.
         */
        private int icon;
        private String imageUrl;
        /**
         * A drawable shown while the picture loads; 0 means the picture loads with no placeholder.
         */
        private int placeholderRes;
        private String actionLabel;
        /**
         * The string reported on a click of the neutral button whose text is actionLabel. It can
         * stay null even when the label is set.
         */
        private String action;
        /**
         * The first choice of resultTag, ahead of the key.
         */
        private String positiveTag;
        private String secondaryTag;
        /**
         * The fragment tag used by show, and the second choice of resultTag.
         */
        private String key;
        /**
         * Defaults to true; newInstance copies it onto the fragment.
         */
        private boolean cancelable = true;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        public String getPositiveButton() { return positiveButton; }
        public void setPositiveButton(String positiveButton) { this.positiveButton = positiveButton; }
        public String getNegativeButton() { return negativeButton; }
        public void setNegativeButton(String negativeButton) { this.negativeButton = negativeButton; }
        public int getIcon() { return icon; }
        public void setIcon(int icon) { this.icon = icon; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public int getPlaceholderRes() { return placeholderRes; }
        public void setPlaceholderRes(int placeholderRes) { this.placeholderRes = placeholderRes; }
        public String getActionLabel() { return actionLabel; }
        public void setActionLabel(String actionLabel) { this.actionLabel = actionLabel; }
        public String getAction() { return action; }
        public void setAction(String action) { this.action = action; }
        public String getPositiveTag() { return positiveTag; }
        public void setPositiveTag(String positiveTag) { this.positiveTag = positiveTag; }
        public String getSecondaryTag() { return secondaryTag; }
        public void setSecondaryTag(String secondaryTag) { this.secondaryTag = secondaryTag; }
        public String getKey() { return key; }
        public void setKey(String key) { this.key = key; }
        public boolean isCancelable() { return cancelable; }
        public void setCancelable(boolean cancelable) { this.cancelable = cancelable; }
    }

    /** The user's choice; the positive click carries the dialog's tag (see {@link #resultTag()}). */
    public interface Listener {
        default void onPositiveClick(String tag) {}

        default void onNegativeClick() {}

        default void onActionClicked(String action) {}

        default void onDialogDismissed() {}
    }

    /**
     * Held only in this instance and not in the arguments. A fragment that the system recreates
     * starts with no listener and falls back to the host activity.
     */
    private Listener listener;

    public static MwAlertDialog newInstance(Params params) {
        MwAlertDialog dialog = new MwAlertDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAMS, params);
        dialog.setArguments(args);
        // Set on the fragment before it is shown, so a dialog that cannot be cancelled also
        // ignores back presses and outside touches.
        dialog.setCancelable(params.isCancelable());
        return dialog;
    }

    /** Creates the dialog and shows it under the params' key. */
    public static MwAlertDialog show(FragmentManager fragmentManager, Params params) {
        MwAlertDialog dialog = newInstance(params);
        dialog.show(fragmentManager, params.getKey() != null ? params.getKey() : "MwAlertDialog");
        return dialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private Params params() {
        // requireArguments throws when there are no arguments, so only instances built through
        // newInstance or show can create their dialog.
        return (Params) requireArguments().getSerializable(ARG_PARAMS);
    }

    /** The positive tag when set, else the params' key, else the fragment tag. */
    private String resultTag() {
        // For example, positiveTag "a" with key "k" gives "a"; no positiveTag with key "k" gives
        // "k"; with neither set, the result is the fragment tag, which show sets to
        // "MwAlertDialog".
        Params params = params();
        if (params.getPositiveTag() != null) {
            return params.getPositiveTag();
        }
        return params.getKey() != null ? params.getKey() : getTag();
    }

    private MessageDialogFragment.ButtonListener hostListener() {
        // The activity is read on every call, so this is null while the fragment is detached or
        // when the host is not a ButtonListener.
        return getActivity() instanceof MessageDialogFragment.ButtonListener
                ? (MessageDialogFragment.ButtonListener) getActivity() : null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Params params = params();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(params.getTitle())
                .setMessage(params.getMessage());
        if (params.getIcon() != 0) {
            builder.setIcon(params.getIcon());
        }
        // TextUtils.isEmpty treats null and the empty string the same way, so either one means no
        // picture view is added. Picasso fills the view after the dialog is built.
        if (!TextUtils.isEmpty(params.getImageUrl())) {
            ImageView image = new ImageView(requireContext());
            image.setAdjustViewBounds(true);
            if (params.getPlaceholderRes() != 0) {
                Picasso.with(requireContext()).load(params.getImageUrl()).placeholder(params.getPlaceholderRes()).into(image);
            } else {
                Picasso.with(requireContext()).load(params.getImageUrl()).into(image);
            }
            builder.setView(image);
        }
        // Button labels are checked for null only, unlike the image URL, so an empty label still
        // adds its button.
        if (params.getPositiveButton() != null) {
            builder.setPositiveButton(params.getPositiveButton(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // An explicit listener always takes precedence; the host hears of the click
                    // only when no listener is set.
                    if (listener != null) {
                        listener.onPositiveClick(resultTag());
                    } else if (hostListener() != null) {
                        hostListener().onPositiveClicked(resultTag(), null);
                    }
                }
            });
        }
        if (params.getNegativeButton() != null) {
            builder.setNegativeButton(params.getNegativeButton(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onNegativeClick();
                    } else if (hostListener() != null) {
                        // The host receives resultTag for a negative click as well, although
                        // Listener.onNegativeClick receives nothing.
                        hostListener().onNegativeClicked(resultTag(), null);
                    }
                }
            });
        }
        if (params.getActionLabel() != null) {
            builder.setNeutralButton(params.getActionLabel(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onActionClicked(params.getAction());
                    } else if (hostListener() != null) {
                        hostListener().onNeutralClicked(params.getAction(), null);
                    }
                }
            });
        }
        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // AlertDialog dismisses itself after a button click, so every button click is followed by
        // this dismissal callback.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDialogDismissed();
        } else if (hostListener() != null) {
            hostListener().onDismissed(resultTag(), null);
        }
    }
}
