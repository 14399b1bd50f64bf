/*
 * Lists a workout for editing in a RecyclerView: an instructions row, a title header, one row per
 * workout item and an add-exercise row at the end. getItemViewType maps position 0 to type 0,
 * position 1 to type 1 and the last position to type 4. The rows between become type 2 or 3,
 * depending on whether the item is a multi-set. onCreateViewHolder builds one holder per type.
 * onBindViewHolder fills only item and group rows, reading the item at position minus 2; the fixed
 * rows get their content when their holder is created.
 */
package com.solnotor.mywellness.workout.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.solnotor.mywellness.databinding.AddExerciseItemBinding;
import com.solnotor.mywellness.databinding.ExerciseViewerItemBinding;
import com.solnotor.mywellness.databinding.HeaderLabelItemBinding;
import com.solnotor.mywellness.databinding.WorkoutEngineViewerGroupBinding;
import com.solnotor.mywellness.databinding.WorkoutViewerDescItemBinding;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model.WorkoutItemList;

public class WorkoutDetailAdapter extends RecyclerView.Adapter<WorkoutDetailAdapter.DetailHolder> {

    private Workout workout;
    private Context context;
    private WorkoutExerciseListener listener;
    /**
     * Starts empty so the three fixed rows can be shown before any workout is set.
     */
    private WorkoutItemList items = new WorkoutItemList();

    public WorkoutDetailAdapter(Context context, WorkoutExerciseListener listener){
        this.context = context;
        // Stable ids are enabled, and getItemId uses the position itself as the id.
        this.setHasStableIds(true);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(DetailHolder holder, int position) {
        // These three holders carry only fixed text and listeners set at creation, so there is
        // nothing to bind.
        if (holder instanceof EditInstructionsHolder) return;
        if (holder instanceof AddExerciseHolder) return;
        if (holder instanceof TitleHolder) return;

            // Example: position 2 is item 0. With 4 items, position 5 is item 3, and position 6 is
            // the add row, which has already returned above.
            WorkoutItem model = this.items.get(position - 2);
        if (holder instanceof ItemHolder) {
            ExerciseViewerItemBinding binding = ((ItemHolder)holder).binding;
            binding.setWorkoutModel(model);
            ExerciseDefinition exercise = model.getExerciseDetail();
            RequestCreator requestCreator = Picasso
                    .with(context)
                    .load( exercise.getPictureUrl() );
            requestCreator.placeholder(R.drawable.place_holder_card_image);
            requestCreator.error(R.drawable.place_holder_card_image);
            // fit and centerCrop scale the image to the icon's bounds and crop it to fill them.
            requestCreator.fit();
            requestCreator.centerCrop();
            requestCreator.into( binding.icon );

            // TextUtils.isEmpty treats null and "" alike, so either one hides the title.
            if (TextUtils.isEmpty(exercise.getEquipmentName())) {
                binding.titleText                .setVisibility(View.GONE);
            } else {
                binding.titleText                .setVisibility(View.VISIBLE);
                binding.titleText.setText(exercise.getEquipmentName());
            }

            binding.subtitleText                .setText(exercise.getName());
            // The row is flagged as first when it is the only item, or when getCanDeletePrescribed
            // is explicitly false; a null value does not set the flag.
            binding.setFirst(this.items.size()==1 || (exercise.getCanDeletePrescribed()!=null && !exercise.getCanDeletePrescribed()));
        } else if (holder instanceof GroupHolder) {
            WorkoutEngineViewerGroupBinding binding = ((GroupHolder)holder).binding;
            binding.setExercise( model );
        }
    }

    private WorkoutItem lastItem;

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type codes must match getItemViewType; type 3 and any other unlisted code get a group
        // row.
        switch (viewType) {
            case 0:
                WorkoutViewerDescItemBinding binding = WorkoutViewerDescItemBinding.inflate(LayoutInflater.from(context), parent, false);
                return new EditInstructionsHolder(binding.getRoot());
            case 1: {
                HeaderLabelItemBinding binding2 = HeaderLabelItemBinding.inflate(LayoutInflater.from(context), parent, false);
                return new TitleHolder(binding2.getRoot());
            }
            case 4: {
                AddExerciseItemBinding binding2 = AddExerciseItemBinding.inflate(LayoutInflater.from(context), parent, false);
                return new AddExerciseHolder(binding2.getRoot(),listener);
            }
            case 2: {
                ExerciseViewerItemBinding binding2 = ExerciseViewerItemBinding.inflate(LayoutInflater.from(context), parent, false);
                return new ItemHolder(binding2.getRoot(),listener);
            }
            default: {
                WorkoutEngineViewerGroupBinding binding2 = WorkoutEngineViewerGroupBinding.inflate(LayoutInflater.from(context), parent, false);
                return new GroupHolder(binding2.getRoot(),listener);
            }
        }
    }

    public void setWorkout(Workout workout) {
        if (workout != null) {
            this.workout = workout;
            this.items = WorkoutItemList.WorkoutItemListFactory.fromWorkout(this.workout);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 4 items give 7 rows, positions 0 to 6.
        return this.items.size() + 3 /* instructions edit + title + add exercise */;
    }

    @Override
    public int getItemViewType(int position) {

        if( (position == 0) )
            return 0;//instructions item

        if(position == 1)
            return 1;//header

        // Checked before the item lookup so the last position never indexes past the items; with
        // no items, position 2 is the add row.
        if(position == (getItemCount() -1) ) //add exercise item
            return 4;


        lastItem = this.items.get(position - 2);
        return lastItem.isMultiSet() ? 3 : 2;//exercise item or group
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, not the identity of the item shown there.
        return position;
    }

    static class DetailHolder extends RecyclerView.ViewHolder {
        public DetailHolder(View itemView) {
            super(itemView);
        }
    }

    static class EditInstructionsHolder extends DetailHolder {
        WorkoutViewerDescItemBinding binding;

        public EditInstructionsHolder(View itemView) {
            super(itemView);

            // The binding wraps the root inflated in onCreateViewHolder, and the instruction text
            // is set once.
            this.binding                =DataBindingUtil.bind(itemView);

            this.binding.setDescription(itemView.getContext().getString(R.string.workout_edit_instructions));
        }
    }

    static class TitleHolder extends DetailHolder {
        HeaderLabelItemBinding binding;

        public TitleHolder(View itemView) {
            super(itemView);

            this.binding                =DataBindingUtil.bind(itemView);
            this.binding.setLabel(itemView.getContext().getString(R.string.workout_title));
        }
    }


    static class ItemHolder extends DetailHolder {
        ExerciseViewerItemBinding binding;

        public ItemHolder(View itemView,WorkoutExerciseListener listener) {
            super(itemView);

            this.binding                =DataBindingUtil.bind(itemView);
            // Every item row is marked as last and given the listener as its exercise model.
            this.binding.setLast( true );
            this.binding                .setExerciseModel(listener);
        }
    }

    static class GroupHolder extends DetailHolder {
        WorkoutEngineViewerGroupBinding binding;

        public GroupHolder(View itemView,WorkoutExerciseListener listener) {
            super(itemView);

            this.binding                =DataBindingUtil.bind(itemView);
            // Group rows are created already selected, with the listener attached.
            this.binding                .setSelected(true);
            this.binding.setListener(listener);
        }
    }

    static class AddExerciseHolder extends DetailHolder {
        AddExerciseItemBinding binding;

        public AddExerciseHolder(View itemView,WorkoutExerciseListener listener) {
            super(itemView);

            this.binding                =DataBindingUtil.bind(itemView);
            // The add row hands the listener to its layout binding as its item.
            this.binding.setItem(listener);
        }
    }
}
