package com.solnotor.mywellness.workout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.solnotor.mywellness.workout.model2.EquipmentTypeInfo;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple Adapter for showing a list of items with an
 * Icon and a text
 */
public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> implements View.OnClickListener {

    private OnItemClickListener listener;
    /**
     * The list passed in is kept by reference, not copied, so setItems changes the caller's list
     * too.
     */
    private List<EquipmentTypeInfo> items;

    /**
     * Constructor for the {@link ItemListAdapter}
     *
     * @param items    List of data to display in the list
     * @param listener OnItemClick listener to handle selection of an item
     */
    public ItemListAdapter(List<EquipmentTypeInfo> items, OnItemClickListener listener) {
        super();
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        EquipmentTypeInfo info = items.get(position);

        holder.nameView.setText(info.getEquipmentTypeName());

        // Each bind starts a Picasso load into the image view. The request is tied to the view, so
        // a recycled row replaces the load of its previous item.
        RequestCreator requestCreator = Picasso.with(holder.itemView.getContext()).load(info.getPictureUrl());
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.into(holder.imageView);

        // The bound item is stored as the row's tag. onClick reads it back, so the tag always
        // matches what the row shows.
        holder.itemView.setTag(info);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_generic, parent, false);
        // One adapter-wide listener serves every row. The row is identified through the tag set in
        // onBindViewHolder, not through the position.
        view.setOnClickListener(this);
        return new ItemViewHolder(view);
    }

    /**
     * Sets new items (replace old ones) to the Adapter
     *
     * @param items List containing the different items to show
     */
    public void setItems(ArrayList<EquipmentTypeInfo> items) {
        // Clearing the list the adapter already holds keeps the same list instance. The argument
        // is copied first, so passing that same list keeps its contents.
        List<EquipmentTypeInfo> newItems = new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Gets the number of items contained in the list
     *
     * @return the number of defined items
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Callback  when an item is selected
     */
    public interface OnItemClickListener {
        /**
         * Handles the fact that an item of the list has been selected
         *
         * @param item the data object selected
         */
        void onItemClick(EquipmentTypeInfo item);
    }

    /**
     * Callback used to send back the click on an item
     *
     * @param v Reference to the View selected
     */
    @Override
    public void onClick(View v) {
        // The tag is null if the view was never bound, so the listener can be given null.
        final EquipmentTypeInfo item = (EquipmentTypeInfo) v.getTag();
        if (null != listener) {
            listener.onItemClick(item);
        }
    }

    /**
     * The Content of the single card
     */
    protected static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Name to display
         */
        public TextView nameView;

        /**
         * Image to display
         */
        public ImageView imageView;

        /**
         * Constructor of the {@link ItemViewHolder}
         *
         * @param view View to initialize
         */
        public ItemViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name);
            imageView = (ImageView) view.findViewById(R.id.image);
        }
    }
}
