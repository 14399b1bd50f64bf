package com.solnotor.mywellness.workout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.solnotor.mywellness.workout.model2.EquipmentSummary;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple Adapter for showing a list of training items with an
 * Icon and a text
 */
public class TrainingItemAdapter extends RecyclerView.Adapter<TrainingItemAdapter.TrainingViewHolder> implements View.OnClickListener {

    private OnTrainingClickListener listener;
    /**
     * The list passed in is kept by reference, so addItems also adds to the caller's list.
     */
    private List<EquipmentSummary> items;

    /**
     * Constructor of the {@link TrainingItemAdapter}
     *
     * @param items List of the items to display in the Adapter
     * @param listener Object to receive a callback when a item is selected
     */
    public TrainingItemAdapter(List<EquipmentSummary> items, OnTrainingClickListener listener) {
        this.listener = listener;
        this.items = items;
    }

    /**
     * Add new data to the end of the list and notify the inserted range
     *
     * @param items the new list of Training items
     */
    public void addItems(ArrayList<EquipmentSummary> items) {
        // Appending and then notifying only the new range keeps the existing rows untouched. For
        // example, with 10 rows plus 5 added, the range starts at 15 - 5 = 10 and has a count of
        // 5.
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    /**
     * Callback used to render an item given a specific position in the list
     *
     * @param holder   Reference to the Holder used to render the single item
     * @param position The position of the item we want to show
     */
    @Override
    public void onBindViewHolder(final TrainingViewHolder holder, int position) {
        EquipmentSummary item = items.get(position);

        holder.nameView.setText(item.getName());
        RequestCreator requestCreator = Picasso.with(holder.itemView.getContext()).load(item.getPictureUrl());
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.into(holder.imageView);

        // The bound item is stored as the row's tag for onClick to read back.
        holder.itemView.setTag(item);
    }

    @Override
    public TrainingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_generic, parent, false);
        // The same adapter listener handles every row, and the clicked item comes from the view
        // tag.
        view.setOnClickListener(this);
        return new TrainingViewHolder(view);
    }

    /**
     * Get the number of items displayed in the Adapter
     *
     * @return an integer representing the number of items
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Callback  when an item is selected
     */
    public interface OnTrainingClickListener {
        /**
         * Handles the fact that an item of the list has been selected
         *
         * @param item the data object selected
         */
        void onItemClick(EquipmentSummary item);
    }

    /**
     * Callback used to send back the click on an item
     *
     * @param v Reference to the View selected
     */
    @Override
    public void onClick(View v) {
        // This is null if the row was never bound, and the listener then receives null.
        final EquipmentSummary item = (EquipmentSummary) v.getTag();
        if (null != listener) {
            listener.onItemClick(item);
        }
    }

    /**
     * The Content of the single card
     */
    protected static class TrainingViewHolder extends RecyclerView.ViewHolder {

        /**
         * Name to display
         */
        public TextView nameView;

        /**
         * Image to display
         */
        public ImageView imageView;

        /**
         * Constructor for the {@link TrainingViewHolder}
         *
         * @param view View to initialize
         */
        public TrainingViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name);
            imageView = (ImageView) view.findViewById(R.id.image);
        }
    }
}
