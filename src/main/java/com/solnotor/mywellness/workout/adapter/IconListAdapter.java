package com.solnotor.mywellness.workout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.List;

/**
 * A simple Adapter for showing a list of Icon items
 */
public class IconListAdapter extends RecyclerView.Adapter<IconListAdapter.IconViewHolder> implements View.OnClickListener {

    private OnIconClickListener listener;
    /**
     * The list is kept by reference. The adapter has no method to change it.
     */
    private List<IconItem> items;

    /**
     * Creates a new {@link IconListAdapter}
     *
     * @param items the list of icons
     * @param listener the callback of the class
     */
    public IconListAdapter(List<IconItem> items, OnIconClickListener listener) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        IconItem info = items.get(position);
        // labelRes and iconRes are resource ids, so a string or a plain number here would fail to
        // resolve.
        holder.nameView.setText(info.getLabelRes());
        holder.imageView.setImageResource(info.getIconRes());
        holder.itemView.setTag(info);
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_generic, parent, false);
        view.setOnClickListener(this);
        return new IconViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Callback of the Class
     */
    public interface OnIconClickListener {
        /**
         * Callback when a {@link IconItem} is selected
         *
         * @param item object selected
         */
        void onIconClick(IconItem item);
    }

    @Override
    public void onClick(View v) {
        // The tag is set in onBindViewHolder, so this is the item currently shown in the row.
        final IconItem item = (IconItem) v.getTag();
        if (null != listener) {
            listener.onIconClick(item);
        }
    }

    /**
     * Container of the ViewHolder
     */
    protected static class IconViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView imageView;

        public IconViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.name);
            imageView = (ImageView) view.findViewById(R.id.image);
        }
    }

    /**
     * Container of the object
     */
    public static class IconItem {
        public int iconRes;
        public int labelRes;
        /**
         * value is not used by the adapter. It is carried for the click listener to read.
         */
        public String value;

        /**
         * Builds a new instance of the Object
         *
         * @param iconRes  resource for the Image
         * @param labelRes the StringRes
         * @param value    the value of the item
         */
        public IconItem(int iconRes, int labelRes, String value) {
            this.iconRes = iconRes;
            this.labelRes = labelRes;
            this.value = value;
        }

        /**
         * Returns the resource for the ICON
         *
         * @return the iconRes
         */
        public int getIconRes() {
            return iconRes;
        }

        /**
         * Returns the resource for the Label
         *
         * @return the labelRes
         */
        public int getLabelRes() {
            return labelRes;
        }

        /**
         * Returns the value of the item
         *
         * @return the value
         */
        public String getValue() {
            return value;
        }
    }
}
