/*
 * Shows one workout group as a clickable card in a toolbar fragment and opens
 * PhysicalActivityGroupActivity for that group when tapped. The group, its picture URL and a
 * prescription-editing flag travel in the argument bundle, with the group stored as a Gson JSON
 * string. All three are read back in onCreateView before the click listener is attached. The card
 * is shown as selected unless prescription editing is on.
 */
package com.solnotor.mywellness.workout.physicalactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.solnotor.mywellness.databinding.PhysicalActivityGroupBinding;
import com.solnotor.mywellness.fragment.ToolbarFragment;
import com.solnotor.mywellness.workout.activity.workout.PhysicalActivityGroupActivity;
import com.solnotor.mywellness.workout.model.WorkoutItem;

public class PhysicalActivityGroupFragment extends ToolbarFragment implements View.OnClickListener {

    private WorkoutItem activityGroup;

    private boolean isPrescriptionEditing;

    private PhysicalActivityGroupBinding binding;

    private String pictureUrl;

    /**
     * The WorkoutItem is stored in the Bundle as a JSON string rather than as an object, and
     * onCreateView parses it back.
     */
    public static PhysicalActivityGroupFragment newInstance(WorkoutItem activityGroup, String pictureUrl, boolean prescriptionEditing) {
        PhysicalActivityGroupFragment fragment = new PhysicalActivityGroupFragment();
        Bundle args = new Bundle();
        args.putString("args_physical_activity_group", new Gson().toJson(activityGroup));
        args.putBoolean("args_prescription_editing", prescriptionEditing);
        args.putString("args_picture_url", pictureUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Uses the group and URL restored in onCreateView, which are set before the binding
        // receives this click listener.
        PhysicalActivityGroupActivity.launch(getActivity(), activityGroup, pictureUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PhysicalActivityGroupBinding.inflate(inflater, container, false);
        isPrescriptionEditing = getArguments().getBoolean("args_prescription_editing", false);
        activityGroup = new Gson().fromJson(getArguments().getString("args_physical_activity_group"), WorkoutItem.class);
        pictureUrl = getArguments().getString("args_picture_url");
        // Prescription editing turns the selected state off; by default the flag is false and the
        // card is selected.
        binding.setSelected(!isPrescriptionEditing);
        binding.setWorkoutSession(activityGroup.getWorkoutGroup());
        binding.setClickListener(this);
        return binding.getRoot();
    }
}
