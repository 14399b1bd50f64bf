/*
 * Shows a running workout session as a RecyclerView with these rows: a training-effectiveness
 * card, an optional heart-rate monitor row, an exercise-list header, one row per workout item and
 * a trailing add-exercise row. headerCount holds the number of rows before the first item.
 * getItemViewType, getItemCount and onBindViewHolder all use it to map positions to items, so it
 * must stay in step with the flag set by setShowHeartRateMonitor. setWorkoutData swaps in the
 * session and items and refreshes the whole list. Exercise, group and add rows report taps to the
 * WorkoutExerciseListener given to the constructor.
 */
package com.solnotor.mywellness.workout.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.solnotor.mywellness.analytics.ModelUtils;
import com.solnotor.mywellness.databinding.HeaderLabelItemBinding;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.support.view.TrainingIntensityView;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model.WorkoutItemList;
import com.solnotor.mywellness.workout.model.WorkoutRound;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;

public class WorkoutExerciseListAdapter extends RecyclerView.Adapter<WorkoutExerciseListAdapter.WorkoutViewHolder> {

    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder and onBindViewHolder
     * branch on them, so all three must use the same values.
     */
    protected static final int VIEWTYPE_HEADER = 2;
    protected static final int VIEWTYPE_EXERCISE = 4;
    protected static final int VIEWTYPE_EXERCISE_GROUP = 5;
    protected static final int VIEWTYPE_HEART_RATE_MONITOR = 1;
    protected static final int VIEWTYPE_ADD_EXERCISE = 6;
    protected static final int VIEWTYPE_TRAINING_EFFECTIVENESS = 3;


    /**
     * Session shown by the card at position 0; when it is null the card is left as it is.
     */
    private CurrentWorkoutSession trainingEffectiveness;

    public CurrentWorkoutSession getTrainingEffectiveness() {
        return trainingEffectiveness;
    }

    public WorkoutItemList getWorkoutExercises() {
        return workoutExercises;
    }

    /**
     * Starts empty so the fixed rows can be shown before setWorkoutData is called.
     */
    private WorkoutItemList workoutExercises=new WorkoutItemList();

    private LayoutInflater inflater;

    // Counts the exercises, also inside multi-set groups, whose execution status is not ToDo
    public int countUncompletedExercises() {
        int uncompletedExercises = 0;

        for (WorkoutItem exercise : workoutExercises) {

            if (exercise.isMultiSet()) {
                for (WorkoutRound setItem : exercise.getItems()){
                    for (WorkoutItem setEx : setItem.getItems()) {
                        if (!ActionStatus.ToDo.equals(setEx.getExercise().getExecutionStatus())) {
                            uncompletedExercises++;
                        }
                    }
                }
            } else {
                if (!ActionStatus.ToDo.equals(exercise.getExercise().getExecutionStatus())) {
                    uncompletedExercises++;
                }
            }
        }

        return uncompletedExercises;
    }

    @Override
    public void onBindViewHolder(WorkoutViewHolder holder, int position) {
        // Header, monitor and add rows have nothing to bind because their content is fixed when
        // the holder is created.
        switch (getItemViewType(position)) {
            case VIEWTYPE_TRAINING_EFFECTIVENESS:
                ((TrainingIntensityHolder)holder).bind(this.trainingEffectiveness);
                break;
            case VIEWTYPE_HEART_RATE_MONITOR:
                //nothing
                break;
            case VIEWTYPE_EXERCISE:
                ((ExerciseHolder)holder).bind(workoutExercises.get(position-headerCount));
                break;
            case VIEWTYPE_EXERCISE_GROUP:
                ((ExerciseGroupHolder)holder).bind(workoutExercises.get(position-headerCount));
                break;
        }
    }

    private WorkoutExerciseListener listener;

    public WorkoutExerciseListAdapter(WorkoutExerciseListener listener) {
        this.listener = listener;
    }

    @Override
    public WorkoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is created lazily from the first parent's context and reused for later
        // rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        if (viewType == VIEWTYPE_HEADER) {
            HeaderLabelItemBinding binding = HeaderLabelItemBinding.inflate(inflater, parent, false);
            return new WorkoutExerciseListHeaderHolder(binding.getRoot());
        }

        if (viewType == VIEWTYPE_HEART_RATE_MONITOR) {

            // The monitor layout is wrapped in a vertical LinearLayout, which becomes the row's
            // item view.
            LinearLayout linearLayout = new LinearLayout(parent.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            View monitorView = inflater.inflate(R.layout.view_hr_monitor, parent, false);
            linearLayout.addView(monitorView);

            return new HeartRateMonitorHolder(linearLayout);
        }


        if (viewType == VIEWTYPE_ADD_EXERCISE) {

            View itemView = inflater.inflate(R.layout.listitem_workout_add_exercise, parent, false);
            return new AddExerciseHolder(itemView, listener);
        }

        if (viewType == VIEWTYPE_TRAINING_EFFECTIVENESS) {

            // The effectiveness card is built in code rather than inflated from a layout.
            LinearLayout view = new TrainingIntensityView(parent.getContext());
            return new TrainingIntensityHolder((TrainingIntensityView)view);
        }

        else if (viewType == VIEWTYPE_EXERCISE_GROUP) {

            View itemView = inflater.inflate(R.layout.listitem_workout_physical_activity_group, parent, false);
            return new ExerciseGroupHolder(itemView, listener);
        }

        // Any other type, in practice VIEWTYPE_EXERCISE, gets a single exercise row.
        View itemView = inflater.inflate(R.layout.listitem_workout_physical_activity, parent, false);
        return new ExerciseHolder(itemView, listener);
    }

    /**
     * Rows before the first item: the card, the optional monitor row and the header.
     * setShowHeartRateMonitor sets this to 3 or 2.
     */
    private int headerCount = 3;
    private boolean showHeartRateMonitor;

    /**
     * Only updates the flag and the header count; the list shows the change at its next refresh,
     * such as the one setWorkoutData triggers.
     */
    public void setShowHeartRateMonitor(boolean value) {
        this.showHeartRateMonitor = value;
        if (this.showHeartRateMonitor) {
            this.headerCount = 3;
        } else {
            this.headerCount = 2;
        }
    }

    /**
     * Both values are replaced together and every row is redrawn; the list is kept by reference
     * and is the same object getWorkoutExercises returns.
     */
    public void setWorkoutData(CurrentWorkoutSession trainingEffectiveness, WorkoutItemList workoutExercises) {
        this.trainingEffectiveness = trainingEffectiveness;
        this.workoutExercises = workoutExercises;
        notifyDataSetChanged();
    }

    /**
     * Example: 5 items with the monitor shown give 5 + 3 + 1 = 9 rows; without it, 8.
     */
    @Override
    public int getItemCount() {
        //header rows + 1 footer
        return workoutExercises.size() + headerCount + 1;
    }


    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return VIEWTYPE_TRAINING_EFFECTIVENESS;
        }

        // The monitor check runs before the header check. With the monitor shown, position 1 is
        // the monitor and position 2 the header; without it, position 1 is the header.
        if (showHeartRateMonitor && position == 1) {
            return VIEWTYPE_HEART_RATE_MONITOR;
        }

        if( (showHeartRateMonitor && position == 2) || position == 1)
            return VIEWTYPE_HEADER;

        // The add row sits right after the last item and is checked before the lookup, so the
        // lookup never indexes past the list.
        if (position == (workoutExercises.size() + headerCount)) {
            return VIEWTYPE_ADD_EXERCISE;
        }

        WorkoutItem workoutExercise = workoutExercises.get(position - headerCount);

        if (workoutExercise.isMultiSet()) {
            return VIEWTYPE_EXERCISE_GROUP;
        } else
            return VIEWTYPE_EXERCISE;
    }

    protected static class WorkoutViewHolder extends RecyclerView.ViewHolder {
        public WorkoutViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected static class HeartRateMonitorHolder extends WorkoutViewHolder {
        public HeartRateMonitorHolder(View itemView) {
            super(itemView);
        }
    }

    protected static class AddExerciseHolder extends WorkoutViewHolder implements View.OnClickListener{

        public RelativeLayout exerciseItem;
        public WorkoutExerciseListener listener;

        public AddExerciseHolder(View itemView, WorkoutExerciseListener listener) {
            super(itemView);
            this.listener = listener;
            // Only the exerciseItem view inside the layout takes taps, and each tap calls
            // onAddExerciseClicked.
            exerciseItem = itemView.findViewById(R.id.exerciseItem);
            exerciseItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onAddExerciseClicked();
        }
    }

    protected static class TrainingIntensityHolder extends WorkoutViewHolder {
        TrainingIntensityView intensityView;

        public TrainingIntensityHolder(TrainingIntensityView itemView) {
            super(itemView);

            this.intensityView = itemView;
        }

        /**
         * With no session the card keeps whatever it showed. With no quality it shows 0, the
         * start-training label and the insufficient icon; otherwise it shows the efficacy value,
         * with label and icon derived from the quality by ModelUtils.
         */
        public void bind(CurrentWorkoutSession trainingEffectiveness) {
            if (trainingEffectiveness == null) {
                return;
            }
            // color and icon
            if (trainingEffectiveness.getWorkoutEfficacyQuality() == null) {
                this.intensityView.setValue("0");
                this.intensityView.setLevel(this.intensityView.getContext().getString(R.string.training_effectiveness_starttraining));
                this.intensityView.setIcon(R.drawable.ic_training_efficacy_insufficiente);
            } else {
                this.intensityView.setValue(String.valueOf(trainingEffectiveness.getWorkoutEfficacy()));
                this.intensityView.setLevel(ModelUtils.TrainingEffectUtils.efficacyLabel(this.itemView.getContext(), trainingEffectiveness.getWorkoutEfficacyQuality()));
                this.intensityView.setIcon(ModelUtils.TrainingEffectUtils.efficacyIcon(trainingEffectiveness.getWorkoutEfficacyQuality()));
            }

            // Progress is set independently of the quality: -1 when there is no efficacy value,
            // otherwise animated to that value.
            if (trainingEffectiveness.getWorkoutEfficacy() == null) {
                this.intensityView.setProgress(-1);
            } else {
                this.intensityView.setProgressWithAnimation(trainingEffectiveness.getWorkoutEfficacy());
            }
        }
    }

    protected static class WorkoutExerciseListHeaderHolder extends WorkoutViewHolder {

        HeaderLabelItemBinding binding;

        public WorkoutExerciseListHeaderHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // The label is set once at creation, which is why onBindViewHolder has no header case.
            binding.setLabel(itemView.getContext().getString(R.string.workout_exercise_list));
        }
    }

    protected static class ExerciseHolder extends WorkoutViewHolder implements View.OnClickListener {

        public RelativeLayout exerciseItem;
        public View doneMarker;
        public ImageView imageViewExercise;
        public TextView titleView;
        public TextView descriptionView;
        public WorkoutExerciseListener listener;

        public ExerciseHolder(View itemView, WorkoutExerciseListener listener) {
            super(itemView);
            this.listener = listener;

            doneMarker = itemView.findViewById(R.id.done_marker);
            imageViewExercise = itemView.findViewById(R.id.imageViewExercise);
            titleView = itemView.findViewById(R.id.txtViewExTitle);
            descriptionView = itemView.findViewById(R.id.txtViewExDescription);
            exerciseItem = itemView.findViewById(R.id.exerciseItem);
            exerciseItem.setOnClickListener(this);
        }

        public void bind(WorkoutItem model) {
            SessionExercise exercise = model.getExercise();

            doneMarker.setVisibility(ActionStatus.ToDo.equals(exercise.getExecutionStatus()) ? View.GONE : View.VISIBLE);

            RequestCreator requestCreator = Picasso
                    .with(itemView.getContext())
                    .load(exercise.getPictureUrl());
            requestCreator.placeholder(R.drawable.place_holder_card_image);
            requestCreator.error(R.drawable.place_holder_card_image);
            requestCreator.fit();
            requestCreator.centerCrop();

            requestCreator.into(imageViewExercise);

            if (exercise.getEquipmentName() != null && !exercise.getEquipmentName().equals("")) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(exercise.getEquipmentName());
            } else {
                descriptionView.setVisibility(View.GONE);
            }

            titleView.setText(exercise.getName());
            // onClick reads this tag, so a tap reports the item most recently bound to this
            // recycled holder.
            exerciseItem.setTag(model);
        }

        @Override
        public void onClick(View v) {
            listener.onExerciseClicked((WorkoutItem) v.getTag());
        }
    }

    protected static class ExerciseGroupHolder extends WorkoutViewHolder implements View.OnClickListener {

        public RelativeLayout exerciseItem;
        public View doneMarker;
        public TextView groupNameView;
        public TextView groupDescriptionView;
        public WorkoutExerciseListener listener;

        public ExerciseGroupHolder(View itemView, WorkoutExerciseListener listener) {
            super(itemView);
            this.listener = listener;
            doneMarker = itemView.findViewById(R.id.group_done_marker);
            groupNameView = itemView.findViewById(R.id.group_name);
            groupDescriptionView = itemView.findViewById(R.id.group_description);

            exerciseItem = itemView.findViewById(R.id.exerciseItem);
            exerciseItem.setOnClickListener(this);
        }

        /**
         * The row shows the group name, the round count formatted into the circuit_rounds string,
         * and the done marker when the item reports a completed set.
         */
        public void bind(WorkoutItem model) {
            exerciseItem.setTag(model);
            groupNameView.setText(model.getWorkoutGroup().getName());
            groupDescriptionView.setText(String.format(itemView.getContext().getString(R.string.circuit_rounds), model.getWorkoutGroup().getRoundTimes().toString()));
            doneMarker.setVisibility(model.hasCompletedSet()? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // The tag was set in bind, so the click reports the group item itself.
            listener.onExerciseClicked((WorkoutItem) v.getTag());
        }
    }
}
