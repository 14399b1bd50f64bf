/*
 * Lets the user change the sets of a physical activity that already belongs to a workout session,
 * reusing the parent fragment's screen with the start button turned into a save button. Each edit
 * to the step list, such as deleting a set or appending a copy of the last one, is followed by
 * updateViews so the table stays in step with the model. Pressing the button saves through
 * saveWorkout. The result of the matching update operation re-enables the button and, on failure,
 * shows the errors carried in the output bundle.
 */
package com.solnotor.mywellness.workout.physicalactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.data.workout.ExerciseExecution;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.ui.fragment.EditPropertyDialogFragment;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.training.util.WorkoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen to edit a physical activity of an existing workout session.
 */
public class EditWorkoutFragment extends WorkoutPhysicalActivityFragment {

    public static EditWorkoutFragment newInstance(Args args) {
        EditWorkoutFragment fragment = new EditWorkoutFragment();
        Bundle bundle = new Bundle();
        args.writeToBundle(bundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void run() {
        /** NOOP */
    }

    @Override
    protected void markDoneDelayed() {
        // The inherited button press saves the edited workout instead of marking anything done.
        saveWorkout();
    }

    @Override
    public void onDeleteRequested(int index) {
        // A set is removed only while more than one exists, so this path never deletes the last
        // remaining set. For example, with three sets, deleting index 1 leaves two, which
        // renumberSets labels 1 and 2.
        if (workout.getExerciseDetail().getSteps().size() > 1) {
            workout.getExerciseDetail().getSteps().remove(index);
            renumberSets();
            updateViews();
        }
    }

    @Override
    public void onAsyncOpResult(int token, String operation, Bundle input, Bundle output) {
        if ("com.solnotor.mywellness.workout.asyncop.UPDATE_USER_WORKOUT_SESSION_PHYSICAL_ACTIVITY".equals(operation)) {
            // Whatever the outcome, the button is shown again and unselected so the user can
            // retry.
            binding.setVisible(true);
            binding.setSelected(false);
            // A missing result flag counts as failure. The errors string is parsed as JSON into a
            // list of ApiError for showErrors.
            if (!output.getBoolean("result", false)) {
                Gson gson = new Gson();
                List<ApiError> errors = gson.fromJson(output.getString("errors"),
                        new TypeToken<List<ApiError>>() { }.getType());
                showErrors(errors);
            }
        } else {
            super.onAsyncOpResult(token, operation, input, output);
        }
    }

    @Override
    protected void renumberSets() {
        List<ExerciseExecution> sets = workout.getExerciseDetail().getSteps();
        for (int i = 0; i < sets.size(); i++) {
            // Positions are 1-based and follow list order, so after a removal they run without
            // gaps.
            sets.get(i).setPosition(i + 1);
        }
        workout.getExerciseDetail().setSteps(sets);
    }

    @Override
    protected void addSet() {
        /* Add a copy of the last set at the end */
        ExerciseExecution last = workout.getExerciseDetail().getSteps().get(workout.getExerciseDetail().getSteps().size() - 1);
        workout.getExerciseDetail().getSteps().add(WorkoutHelper.copyGroup(last));
        updateViews();
        // Scrolling is posted so it runs after the container lays out the added row; scrolling
        // right away could stop short of the new bottom.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @Override
    protected boolean isToDoActivity() {
        return false;
    }

    @Override
    protected String getStartButtonText() {
        return getString(R.string.common_save);
    }

    @Override
    protected void showSetDialog(int index) {
        EditPropertyDialogFragment dialog = EditPropertyDialogFragment.newInstance(index,
                workout.getExerciseDetail().getProperties().get(index),
                new ArrayList<>(workout.getExerciseDetail().getConstraints()));
        FragmentManager fm = getFragmentManager();
        dialog.setCallback(this);
        dialog.show(fm, "fragment_dialog");
    }

    @Override
    protected void showWorkloadDialog(final int index) {
        ExerciseExecution group = workout.getExerciseDetail().getSteps().get(index);
        // Deletion is offered in the dialog only while more than one set exists, matching the
        // guard in onDeleteRequested. The property and constraint lists are passed as new
        // ArrayList copies.
        EditPropertyDialogFragment dialog = EditPropertyDialogFragment.newInstanceWithDelete(index,
                new ArrayList<>(group.getProperties()),
                new ArrayList<>(workout.getExerciseDetail().getConstraints()),
                true, workout.getExerciseDetail().getSteps().size() > 1);
        dialog.setCallback(this);
        dialog.show(getFragmentManager(), "fragment_dialog");
    }

    @Override
    protected void updateViews() {
        ExerciseDefinition definition = workout.getExerciseDetail();
        binding.setDetailText(getStartButtonText());
        binding.setName(definition.getName());
        binding.setSubtitle(definition.getPictureUrl());
        binding.setSummary(definition.getEquipmentName());
        binding.setExpanded(!TextUtils.isEmpty(definition.getTutorialVideoUrl()));
        String notes = definition.getNotes();
        binding.setEnabled(!TextUtils.isEmpty(notes));
        binding.setTitle(notes);
        binding.exerciseTable.populate(getContext(),
                definition.getConstraints(),
                definition.getProperties(),
                definition.getSteps());
        // A null canEditWorkloads counts as false, which hides the button, removes the table's
        // click listener and turns off expansion.
        canEditSets = definition.getCanEditWorkloads() != null && definition.getCanEditWorkloads();
        binding.setVisible(canEditSets && !executionLocked);
        binding.exerciseTable.setOnSingleClickListener(canEditSets ? this : null);
        // Expansion also needs a non-null, non-empty step list.
        binding.setExpandable(canEditSets && !executionLocked && definition.getSteps() != null &&
                definition.getSteps().size() > 0);
    }

    @Override
    public void onPropertiesSaved(int index, List<PropertyValue> values, boolean delete) {
        // Only refreshes the views from the definition; the index, values and delete flag are not
        // read here.
        updateViews();
    }

}
