/*
 * Presents a cancelable confirmation dialog with a previous button and a close button and reports
 * the choice to a ConfirmationListener. A listener can be injected with setListener before the
 * dialog is shown. Otherwise onAttach uses the host context if it implements the interface, and
 * onDetach clears the reference again. The background is a blurred snapshot of the activity's root
 * view, taken at once or after the next layout pass if the view has no width yet.
 */
package com.solnotor.mywellness.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.DialogFragment;

import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.sdk.android.core.utils.BlurUtils;

public class OpenWorkoutConfirmationDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Comes either from setListener or from the host context, and is cleared in onDetach.
     */
    private ConfirmationListener listener;

    public static OpenWorkoutConfirmationDialog newInstance() {
        return new OpenWorkoutConfirmationDialog();
    }

    public void setListener(ConfirmationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The null check keeps a listener passed to setListener from being replaced by the
        // activity.
        if (context instanceof ConfirmationListener && listener == null)
            listener = (ConfirmationListener) context;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while the fragment is not added; once onDetach has run, the listener
        // is already null.
        if (!isAdded()) return;
        if (view.getId() == R.id.btnPrevious) {
            dismiss();
            listener.onPrevious();
        } else {
            dismiss();
            listener.onCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialog_open_workout_confirmation, container, false);
        root.findViewById(R.id.btnClose).setOnClickListener(this);
        root.findViewById(R.id.btnPrevious).setOnClickListener(this);
        Activity activity = getActivity();

        final View rootView = activity.findViewById(android.R.id.content).getRootView();
        // A width of zero means the root view is not measured yet, so the blur is deferred to the
        // next global layout.
        if (rootView.getWidth() > 0) {
            Bitmap b = BlurUtils.blurView(rootView);
            root.findViewById(R.id.background).setBackgroundDrawable(new BitmapDrawable(activity.getResources(), b));
        } else {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Unregistering first means the snapshot is taken only once.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Bitmap b = BlurUtils.blurView(rootView);
                    root.findViewById(R.id.background).setBackgroundDrawable(new BitmapDrawable(activity.getResources(), b));

                }
            });
        }
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener drops the reference to the old host, and because onAttach checks
        // for null, the next attach can pick up a new one.
        listener = null;
    }

    public interface ConfirmationListener {
        void onPrevious();

        void onCancel();
    }
}
