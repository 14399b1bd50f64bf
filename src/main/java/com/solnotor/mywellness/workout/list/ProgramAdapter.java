/*
 * Feeds a RecyclerView with an optional training-program info card, a fixed exercise-list header
 * and one row per workout item. When a program is set, position 0 is the card; the header follows,
 * then the items. Every item lookup therefore subtracts 2 with a program and 1 without.
 * getItemViewType picks type 0 for the card, 1 for the header, 2 for a single exercise and 3 for a
 * multi-set group. onCreateViewHolder builds the matching holder, and onBindViewHolder fills it
 * from the shared program and items fields.
 */
package com.solnotor.mywellness.workout.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.solnotor.mywellness.databinding.ExerciseViewerItemBinding;
import com.solnotor.mywellness.databinding.HeaderLabelItemBinding;
import com.solnotor.mywellness.databinding.WorkoutEngineViewerGroupBinding;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.workout.model.TrainingProgram;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model.WorkoutItemList;
import com.solnotor.mywellness.workout.widget.TrainingProgramInfoWidget;

public class ProgramAdapter extends RecyclerView.Adapter<ProgramAdapter.ProgramHolder> {
    private TrainingProgram program;
    private Workout workout;
    private WorkoutExerciseListener listener;
    /**
     * Starts empty so counts and lookups work before setWorkout is called; until then only the
     * header, plus the card if a program is set, is listed.
     */
    private WorkoutItemList items = new WorkoutItemList();

    private LayoutInflater inflater;

    /**
     * The inflater comes from the given context once and is reused for every layout inflated in
     * onCreateViewHolder.
     */
    public ProgramAdapter(Context context, WorkoutExerciseListener listener){
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ProgramHolder holder, int position) {
        // Header rows get their fixed label when the holder is built, so nothing is bound here.
        if (holder instanceof HeaderHolder) return;

        if (holder instanceof ProgramInfoHolder) {
            // The card is rebound on each bind so it shows the current program. Its callbacks go
            // to the listener, which is also a program-info listener through the interface it
            // extends.
            TrainingProgramInfoWidget view = (TrainingProgramInfoWidget)((ProgramInfoHolder) holder).itemView;
            view.setTrainingProgram(program);
            view.setOnTrainingProgramInfoListener(listener);
        } else if (holder instanceof ViewerItemHolder) {
            ((ViewerItemHolder)holder).bind(items.get(position - (program == null ? 1 : 2)));
        } else {
            // Any holder not matched above is a group holder, created for view type 3.
            ViewerGroupHolder viewerGroupHolder = (ViewerGroupHolder)holder;
            viewerGroupHolder.binding.setExercise(items.get(position - (program == null ? 1 : 2)));
        }
    }

    private WorkoutItem lastItem;

    @Override
    public ProgramHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type codes must match those from getItemViewType. The program card is built in code
        // rather than inflated, and it spans the full list width.
        if(viewType == 0) {
            TrainingProgramInfoWidget view = new TrainingProgramInfoWidget(parent.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            return new ProgramInfoHolder(view);

        } else if (viewType == 1) {
            HeaderLabelItemBinding binding = HeaderLabelItemBinding.inflate(inflater, parent, false);
            return new HeaderHolder(binding.getRoot());

        } else if (viewType == 2) {
            ExerciseViewerItemBinding binding = ExerciseViewerItemBinding.inflate(inflater, parent, false);
            return new ViewerItemHolder(binding.getRoot(),listener);

        } else {
            WorkoutEngineViewerGroupBinding binding = WorkoutEngineViewerGroupBinding.inflate(inflater, parent, false);
            return new ViewerGroupHolder(binding.getRoot(),listener);
        }
    }

    /**
     * A null program is ignored, so once set the card stays. No refresh is sent here; the changed
     * row offset shows at the next refresh, such as the one setWorkout triggers.
     */
    public void setProgram(TrainingProgram program) {
        if (program != null) {
            this.program = program;
        }
    }

    /**
     * A null workout is ignored and the previous items stay shown.
     */
    public void setWorkout(Workout workout) {
        if (workout != null) {
            this.workout = workout;
            this.items = WorkoutItemList.WorkoutItemListFactory.fromWorkout(this.workout);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Example: three items with a program give 3 + 2 = 5 rows; with no program, 3 + 1 = 4.
        return items.size() + (program != null ? 2 : 1);
    }

    @Override
    public int getItemViewType(int position) {

        if(position==0 && program!=null)
            return 0;//program info

        if( ( this.program == null && position == 0) ||
                ( this.program != null && position == 1) )
            return 1;//header

        // Items start after the card and header, so the same offset as in onBindViewHolder is
        // subtracted.
        lastItem = items.get(position - (this.program != null ? 2 : 1));
        return lastItem.isMultiSet() ? 3 : 2;
    }



    /**
     * Common base type so the adapter can return its four kinds of holder.
     */
    static class ProgramHolder extends RecyclerView.ViewHolder {
        public ProgramHolder(View itemView) {
            super(itemView);
        }
    }

    static class ProgramInfoHolder extends ProgramHolder {
        public ProgramInfoHolder(View itemView) {
            super(itemView);
        }


    }

    static class HeaderHolder extends ProgramHolder {
        HeaderLabelItemBinding binding;
        public HeaderHolder(View itemView) {
            super(itemView);
            // The binding is taken from the root already inflated in onCreateViewHolder, and the
            // label is set once.
            this.binding = DataBindingUtil.bind(itemView);
            this.binding.setLabel(itemView.getContext().getString(R.string.workout_exercise_list));
        }
    }

    static class ViewerItemHolder extends ProgramHolder {
        ExerciseViewerItemBinding binding;

        public ViewerItemHolder(View itemView,WorkoutExerciseListener listener) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
            // Every single-exercise row receives the listener as its exercise model and is marked
            // as first.
            this.binding.setExerciseModel(listener);
            this.binding.setFirst( true );
        }

        /**
         * Loads the picture with Picasso, using the card placeholder both while loading and on
         * failure. Shows the equipment name only when it is non-empty and puts the exercise name
         * in the subtitle.
         */
        public void bind(WorkoutItem model) {
            this.binding.setWorkoutModel(model);
            ExerciseDefinition exercise = model.getExerciseDetail();
            RequestCreator requestCreator = Picasso
                    .with(this.itemView.getContext())
                    .load( exercise.getPictureUrl() );
            requestCreator.placeholder(R.drawable.place_holder_card_image);
            requestCreator.error(R.drawable.place_holder_card_image);
            requestCreator.into( this.binding.icon );

            // Null and empty equipment names both hide the title; GONE also frees its space in the
            // layout.
            if (exercise.getEquipmentName() != null && !exercise.getEquipmentName().equals("")) {
                this.binding.titleText                .setVisibility(View.VISIBLE);
                this.binding.titleText.setText(exercise.getEquipmentName());
            } else {
                this.binding.titleText.setVisibility(View.GONE);
            }

            this.binding.subtitleText                .setText(exercise.getName());
        }
    }

    static class ViewerGroupHolder extends ProgramHolder {
        WorkoutEngineViewerGroupBinding binding;

        public ViewerGroupHolder(View itemView,WorkoutExerciseListener listener) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
            this.binding.setListener(listener);
        }
    }
}
