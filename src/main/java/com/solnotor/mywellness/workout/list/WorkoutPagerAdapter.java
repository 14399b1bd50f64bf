/*
 * Supplies one ViewPager page per workout item and picks the fragment class from the item.
 * Multi-set items get a group fragment. Single items of type 0 get an edit or start fragment. Type
 * 1 gets a device-scan, set or generic activity fragment, depending on the exercise's connection,
 * target and mode, with the generic fragment as fallback. Only the page at initialPosition gets
 * the first-time flag and may start immediately, and both flags are cleared once that page is
 * created.
 */
package com.solnotor.mywellness.workout.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solnotor.mywellness.data.workout.ProgramTargetType;
import com.solnotor.mywellness.fragment.ToolbarFragment;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model.WorkoutItemList;
import com.solnotor.mywellness.workout.model2.ConnectionStatus;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.model2.ExerciseMode;
import com.solnotor.mywellness.workout.physicalactivity.DeviceScanFragment;
import com.solnotor.mywellness.workout.physicalactivity.EditWorkoutFragment;
import com.solnotor.mywellness.workout.physicalactivity.PhysicalActivityGroupFragment;
import com.solnotor.mywellness.workout.physicalactivity.StartWorkoutFragment;
import com.solnotor.mywellness.workout.physicalactivity.WorkoutPhysicalActivityFragment;
import com.solnotor.mywellness.workout.physicalactivity.WorkoutSetFragment;

public class WorkoutPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Owned by the adapter: setItems copies entries into it rather than keeping the caller's list.
     */
    private WorkoutItemList items;
    /**
     * Index of the page opened first; it becomes -1 once that page has been created.
     */
    private int initialPosition;
    private boolean startImmediately;
    private String pictureUrl;
    private boolean isPrescriptionEditing;
    private int workoutType;


    public WorkoutPagerAdapter(FragmentManager fm, int initialPosition, boolean startImmediately, boolean isPrescriptionEditing, int workoutType) {
        super(fm);
        this.initialPosition = initialPosition;
        this.startImmediately = startImmediately;
        this.items = new WorkoutItemList();
        this.isPrescriptionEditing = isPrescriptionEditing;
        this.workoutType = workoutType;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        ToolbarFragment fragment = null;
        WorkoutItem item = items.get(position);

        if(item.isMultiSet()){
            fragment = PhysicalActivityGroupFragment.newInstance(item,pictureUrl,isPrescriptionEditing);
        } else {

            WorkoutPhysicalActivityFragment.Args args=new WorkoutPhysicalActivityFragment.Args();
            args.workoutType=workoutType;
            // Example: with initialPosition 2 and startImmediately true, page 2 gets both flags
            // true and pages 0 and 1 get both false.
            args.showFirstTimeExperience=position == initialPosition;
            args.startImmediately=(position == initialPosition) && startImmediately;

            WorkoutPhysicalActivityFragment workoutFragment = null;
            // For type 0 the choice depends only on whether the prescription is being edited.
            if (item.getType() == 0){
                if (isPrescriptionEditing) {
                    workoutFragment = (EditWorkoutFragment.newInstance(args));
                    workoutFragment.workout = item;
                } else {
                    workoutFragment = (StartWorkoutFragment.newInstance(args));
                    workoutFragment.workout = item;
                }
            } else {

                if (item.getType() == 1){
                    SessionExercise exercise = item.getExercise();

                    // fully connected equipment, unless QR code use on training is explicitly disabled
                    Boolean isPowerStepEditionSupported = ConnectionStatus.FullConnected.equals(exercise.getEquipmentConnectedDevice()) &&
                            (exercise.getQrCodeEnabledOnTraining() == null || exercise.getQrCodeEnabledOnTraining());

                    if(isPowerStepEditionSupported) {
                        workoutFragment = DeviceScanFragment.newInstance(args);
                        workoutFragment.workout = item;
                    } else {
                        // Example: a Duration target in a mode other than Activity gets the set
                        // fragment; the same target in Activity mode falls through to the generic
                        // fragment.
                        boolean isTimeExercise = exercise.getTarget().equals(ProgramTargetType.StretchingSet) || exercise.getTarget().equals(ProgramTargetType.Duration);
                        boolean isTimeEx = exercise.getPhysicalActivityType().equals(ExerciseMode.Activity);
                        if (isTimeExercise && !isTimeEx) {
                            workoutFragment = WorkoutSetFragment.newInstance(args);
                            workoutFragment.workout = item;
                        }
                    }
                }

                // Covers type 1 items that matched neither branch above and any type other than 0
                // or 1.
                if (workoutFragment==null) {
                    workoutFragment = WorkoutPhysicalActivityFragment.newInstance(args);
                    workoutFragment.workout = item;
                }
            }
            fragment = workoutFragment;
        }

        // Cleared after the first creation so that if the pager recreates this page, it neither
        // starts immediately nor shows the first-time experience again.
        if(position == initialPosition){
            startImmediately = false;
            initialPosition = -1;
        }

        return fragment;
    }
    @Override
    public CharSequence getPageTitle(int position){
        // Pages have no titles; an empty string is returned for every position.
        return "";
    }

    public WorkoutItemList getItems() {
        return items;
    }

    public void setItems(WorkoutItemList items, String pictureUrl) {
        // The same list is cleared and refilled, so the reference returned by getItems stays
        // valid; a null argument leaves the adapter empty.
        this.items.clear();
        if(items != null) this.items.addAll(items);
        this.pictureUrl = pictureUrl;
        notifyDataSetChanged();
    }
}
