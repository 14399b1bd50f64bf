/*
 * Shows personal records in a RecyclerView. setItems copies the given records into the adapter's
 * own list, and each bind hands one record to its row's data binding. Because the list is a copy,
 * later changes to the caller's list appear only after another setItems call.
 */
package com.solnotor.mywellness.adapters.results;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.challenge.model.ActivityRecord;
import com.solnotor.mywellness.databinding.PersonalRecordBinding;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of personal records, one listitem_personal_record_by_kind each, bound through its record.
 */
public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.RecordHolder> {

    private final LayoutInflater inflater;
    /**
     * Owned by the adapter and filled only through setItems, so its size is always the row count.
     */
    private final List<ActivityRecord> items = new ArrayList<>();

    public ResultsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** Replaces the rows; a null list (a failed read) shows none. */
    public void setItems(List<ActivityRecord> records) {
        items.clear();
        if (records != null) {
            items.addAll(records);
        }
        // Every row is redrawn, because the whole list is replaced without knowing which rows
        // changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PersonalRecordBinding binding = DataBindingUtil.inflate(inflater, R.layout.listitem_personal_record_by_kind, parent, false);
        return new RecordHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        holder.binding.setRecord(items.get(position));
        // Applies the record now rather than on the next frame, so a recycled row does not briefly
        // show the previous record's values while scrolling.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        final PersonalRecordBinding binding;

        RecordHolder(PersonalRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
