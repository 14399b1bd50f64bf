/*
 * Lists a workout's items in a RecyclerView and picks a layout for each item: an item with an
 * exercise gets the exercise row, and any other item gets the group row. Both kinds of row pass
 * their clicks to the one WorkoutActionListener given at construction. The adapter owns its list
 * of rows and exposes it through getItems. A caller removing a swiped row edits that list and then
 * notifies the adapter itself.
 */
package com.solnotor.mywellness.adapters.workout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.databinding.ExerciseGroupItemBinding;
import com.solnotor.mywellness.databinding.WorkoutExerciseBinding;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model.WorkoutItemList;

import java.util.ArrayList;

/**
 * The exercises of a performed workout: one listitem_results_workout_exercise row for an exercise,
 * one listitem_results_workout_exercise_group row for a group. Each row carries its item under
 * R.id.physical_activity, where the swipe-to-delete callback reads it.
 */
public class WorkoutItemAdapter extends RecyclerView.Adapter<WorkoutItemAdapter.ItemHolder> {

    private static final int TYPE_EXERCISE = 0;
    private static final int TYPE_GROUP = 1;

    public interface WorkoutActionListener {
        void onItemClick(View v, WorkoutItem item);
    }

    private final WorkoutActionListener listener;
    /**
     * Refilled by copying on each setItems, so edits made through getItems never touch the
     * caller's WorkoutItemList.
     */
    private final ArrayList<WorkoutItem> items = new ArrayList<>();

    public WorkoutItemAdapter(WorkoutActionListener listener, WorkoutItemList items) {
        this.listener = listener;
        setItems(items);
    }

    /** Replaces the rows; a null list shows none. */
    public void setItems(WorkoutItemList list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** The live rows: removing or adding here and notifying changes what is shown. */
    public ArrayList<WorkoutItem> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item whose getExercise() is null is treated as a group.
        return items.get(position).getExercise() != null ? TYPE_EXERCISE : TYPE_GROUP;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType comes from getItemViewType, so only the two constants arrive here. Any value
        // other than TYPE_EXERCISE would get the group layout.
        ViewDataBinding binding = viewType == TYPE_EXERCISE
                ? WorkoutExerciseBinding.inflate(inflater, parent, false)
                : ExerciseGroupItemBinding.inflate(inflater, parent, false);
        return new ItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        WorkoutItem item = items.get(position);
        // The tag is set on every bind. Without this, a recycled view would keep the item of the
        // position it showed before, and a swipe would act on the wrong item.
        holder.itemView.setTag(R.id.physical_activity, item);
        // The binding's class identifies the kind of row, matching the choice made in
        // onCreateViewHolder.
        if (holder.binding instanceof WorkoutExerciseBinding) {
            WorkoutExerciseBinding row = (WorkoutExerciseBinding) holder.binding;
            row.setWorkout(item);
            // The binding receives the listener's onItemClick as its click handler, and the
            // binding calls it with a view and an item.
            row.setExercise(listener::onItemClick);
        } else {
            ExerciseGroupItemBinding row = (ExerciseGroupItemBinding) holder.binding;
            row.setWorkout(item);
            row.setListener(listener::onItemClick);
        }
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        ItemHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
