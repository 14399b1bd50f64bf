/*
 * Inflates the hr_workout_dialog layout as the fragment's content. When the dialog closes, the
 * same DialogInterface is forwarded to the host activity, but only if that activity is an
 * OnDismissListener.
 */
package com.solnotor.mywellness.hr.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.solnotor.mywellness.databinding.FrameContainerBinding;
import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * Heart-rate dialog shown when a workout ends (layout hr_workout_dialog). Closing it is passed on
 * to the host activity when it listens for dismissals.
 */
public class HrDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, because the DialogFragment places the returned view
        // itself. Only the binding's root is used.
        FrameContainerBinding binding = DataBindingUtil.inflate(inflater, R.layout.hr_workout_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }
    }
}
