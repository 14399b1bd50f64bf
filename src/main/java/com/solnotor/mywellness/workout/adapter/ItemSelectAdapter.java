package com.solnotor.mywellness.workout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.solnotor.mywellness.workout.model2.Exercise;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple Adapter for showing a list of {@link com.solnotor.mywellness.workout.model2.Exercise}
 */
public class ItemSelectAdapter extends RecyclerView.Adapter<ItemSelectAdapter.SelectViewHolder> implements View.OnClickListener {

    private Context context;
    private OnItemSelectedListener listener;
    private List<Exercise> items;

    /**
     * Creates a new {@link ItemSelectAdapter}
     *
     * @param context Reference to the Context
     * @param listener The Callback to the Adapter
     */
    public ItemSelectAdapter(Context context, OnItemSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        // The adapter owns its own list, so callers' lists are copied in and are never changed by
        // it.
        this.items = new ArrayList<>();
    }

    /**
     * Add new items to the internal container and notify to the screen that the data changed.
     * If the passed list is null it will keep the old items (if not empty)
     *
     * @param items List containing the new items
     */
    public void addItems(List<Exercise> items) {
        // A null argument adds nothing, but a full refresh is still notified.
        if (items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    /**
     * This method updates (or sets if empty) the list of items in the adapter.
     * If there were still items present the method will replace them
     *
     * @param items List containing the new items to show
     */
    public void setItems(List<Exercise> items) {
        // Clearing first means a null argument empties the list instead of keeping the old items.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    /**
     * Callback method which is used when we need to show a specific item to the user
     *
     * @param holder  the ViewHolder we need to show the data to
     * @param position the index of the item we want to show
     */
    @Override
    public void onBindViewHolder(SelectViewHolder holder, int position) {
        Exercise item = items.get(position);
        holder.nameView.setText(item.getName());
        RequestCreator requestCreator = Picasso.with(context).load(item.getPictureThumbUrl());
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.into(holder.imageView);
        // The item is stored as the tag for onClick to read back. The click handler is shared by
        // all rows.
        holder.itemView.setTag(item);
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_generic, parent, false);
        view.setOnClickListener(this);
        return new SelectViewHolder(view);
    }

    /**
     * Get the number of items in the list
     *
     * @return an int representing how many items are in the list
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Listener for the layout callback
     */
    public interface OnItemSelectedListener {
        /**
         * Callback method to handle the selection of an item
         *
         * @param exercise the selected item
         */
        void onItemSelected(Exercise exercise);
    }

    @Override
    public void onClick(View v) {
        final Exercise item = (Exercise) v.getTag();
        if (null != listener) {
            listener.onItemSelected(item);
        }
    }

    /**
     * The Content of the single card
     */
    protected static class SelectViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView imageView;

        public SelectViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name);
            imageView = (ImageView) view.findViewById(R.id.image);
        }
    }
}
