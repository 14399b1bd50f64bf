/*
 * Shows a cancelable dialog for an exercise that matches an entry already in the workout, so the
 * user can open that entry or continue with the new exercise. The exercise is stored in the
 * argument bundle as a Gson JSON string, next to the matching position, and both are read back in
 * onCreateView before any button can be clicked. The choice goes to the host through
 * ActivityDetailListener, which onAttach takes from the context. The background is a blurred
 * snapshot of the activity's root view, taken at once if the view is laid out and otherwise after
 * the next global layout.
 */
package com.solnotor.mywellness.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.sdk.android.core.utils.BlurUtils;
import com.solnotor.mywellness.workout.model2.Exercise;

public class ExerciseAlreadyExistsDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set only when the attaching context implements ActivityDetailListener; otherwise it stays
     * null.
     */
    private ActivityDetailListener listener;

    /**
     * Position and exercise are both restored from the arguments in onCreateView, so they are
     * filled in before a button click can arrive.
     */
    private int position;

    private Exercise exercise;

    /**
     * The Exercise goes into the Bundle as a JSON string rather than as an object, so the
     * arguments can be rebuilt when the fragment is recreated.
     */
    public static ExerciseAlreadyExistsDialog newInstance(Exercise pa, int matchingPosition) {
        ExerciseAlreadyExistsDialog dialog = new ExerciseAlreadyExistsDialog();

        Bundle args = new Bundle();
        args.putInt("args_position_in_workout", matchingPosition);
        args.putString("args_physical_activity", new Gson().toJson(pa));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityDetailListener)
            listener = (ActivityDetailListener) context;
    }

    @Override
    public void onClick(View view) {
        // Any click that is not btn_continue, which here means btn_open, opens the matching
        // exercise at its stored position.
        if (view.getId() == R.id.btn_continue) {
            dismiss();
            listener.onContinueWithExercise(exercise);
        } else {
            dismiss();
            listener.onOpenExercise(exercise, position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialog_exercise_already_exists, container, false);

        position = getArguments().getInt("args_position_in_workout");
        exercise = new Gson().fromJson(getArguments().getString("args_physical_activity"), Exercise.class);

        root.findViewById(R.id.btn_open).setOnClickListener(this);
        root.findViewById(R.id.btn_continue).setOnClickListener(this);

        final View rootView = getActivity().findViewById(android.R.id.content).getRootView();
        // A width of zero means the root view has not been measured yet, so the blur waits for the
        // first layout pass.
        if (rootView.getWidth() > 0) {
            Bitmap b = BlurUtils.blurView(rootView);
            root.findViewById(R.id.background).setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), b));
        } else {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the snapshot is blurred once rather
                    // than on every later layout.
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Bitmap b = BlurUtils.blurView(rootView);
                    root.findViewById(R.id.background).setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), b));

                }
            });
        }
        return root;
    }

    /**
     * Implemented by the host; onOpenExercise also receives the position of the matching entry,
     * while onContinueWithExercise receives only the exercise.
     */
    public interface ActivityDetailListener {
        void onOpenExercise(Exercise physicalActivity, int position);

        void onContinueWithExercise(Exercise pa);
    }
}
