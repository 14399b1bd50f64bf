/*
 * Shows the loaded activities of a period as cards. setWorkoutList copies the rows from a loader
 * result. Each bind writes the row's preformatted title, time, value and unit into the card, loads
 * its picture, and shows or hides the app icon. mode records which measure the list is showing, so
 * the screen can read it back. A tap hands the row's logbook record to the listener.
 */
package com.solnotor.mywellness.adapters.workout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.activities.loader.ActivitiesLoader;
import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.data.workout.UnitSystem;
import com.solnotor.mywellness.databinding.LogbookItemBinding;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The performed activities of a period, one listitem_my_activities_logbookitem card each: title,
 * time, the value of the measure the list is showing (mode) and the app it came from. A tap hands
 * the row's logbook record to the listener.
 */
public class WorkoutListAdapter extends RecyclerView.Adapter<WorkoutListAdapter.ItemHolder> {

    public interface WorkoutActionListener {
        void onItemClicked(ProfileRecord item);

        /** The period or the measure of the list changed: the list is to be loaded again. */
        void onSummaryChanged(int summaryType, int mode, long fromDate, long toDate);
    }

    private final Context context;
    private final WorkoutActionListener listener;
    private final List<WorkoutItem> items = new ArrayList<>();
    /**
     * Only stored and returned; binding a row never reads it, because the rows arrive already
     * formatted.
     */
    private int mode;

    /** The rows come formatted in the user's unit system by the loader. */
    public WorkoutListAdapter(Context context, UnitSystem unitSystem, WorkoutActionListener listener, int mode) {
        this.context = context;
        this.listener = listener;
        this.mode = mode;
    }

    /** The measure the rows show (the loader's activity type). */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /** Shows the rows of a load; a result without rows empties the list. */
    public void setWorkoutList(ActivitiesLoader.ActivitiesResult result) {
        items.clear();
        // A null result and a result with null items both leave the list empty.
        if (result != null && result.items != null) {
            items.addAll(result.items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LogbookItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        WorkoutItem item = items.get(position);
        LogbookItemBinding row = holder.binding;
        row.title.setText(item.getTitle());
        row.timestamp.setText(item.getExtra());
        row.propertyValue.setText(item.getSubtitle());
        row.propertyUnit.setText(item.getDetail());
        // The placeholder drawable is resolved on every bind from the adapter's context.
        ViewBindings.loadImageOrPlaceholder(row.image, item.getImageUrl(),
                AppCompatResources.getDrawable(context, R.drawable.place_holder_card_image));
        // The icon is hidden with GONE so the card closes the gap. It is made VISIBLE again
        // explicitly because a recycled card may have hidden it.
        if (item.getIconResId() != 0) {
            row.thirdPartyIcon.setImageResource(item.getIconResId());
            row.thirdPartyIcon.setVisibility(View.VISIBLE);
        } else {
            row.thirdPartyIcon.setVisibility(View.GONE);
        }
        // A new click listener is set on every bind, so a recycled card opens the record of the
        // row it now shows.
        row.getRoot().setOnClickListener(v -> listener.onItemClicked(item.profile));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final LogbookItemBinding binding;

        ItemHolder(LogbookItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
