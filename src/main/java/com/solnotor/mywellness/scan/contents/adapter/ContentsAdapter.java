/*
 * Adapts a list of Content items to rows inflated from the skill-mill content layout, binding each
 * row to its item and to a selection listener through data binding. The class never calls
 * onContentSelected itself; it only hands the listener to each row's binding.
 */
package com.solnotor.mywellness.scan.contents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.api.model.Content;
import com.solnotor.mywellness.databinding.SkillMillContentBinding;

import java.util.ArrayList;

public class ContentsAdapter extends RecyclerView.Adapter<ContentsAdapter.ContentViewHolder> {


    private ArrayList<Content> items;
    private ContentSelectListener listener;
    private LayoutInflater inflater;

    public ContentsAdapter(Context context, ArrayList<Content> data, ContentSelectListener l) {
        super();
        listener = l;
        // The list is copied, so later changes to the caller's list do not show up here. data must
        // be non-null for the copy.
        items = new ArrayList<>(data);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Every row gets the same listener: the binding variable named item receives the listener,
        // and skill receives the content.
        holder.binding.setItem(listener);
        holder.binding.setSkill(items.get(position));
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder obtains the binding again from the root view, so the binding created here is
        // used only for its root.
        ViewDataBinding binding = SkillMillContentBinding.inflate(inflater, parent, false);
        return new ContentViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected static class ContentViewHolder extends RecyclerView.ViewHolder {
        private SkillMillContentBinding binding;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind returns the binding already attached to a view that was
            // inflated through a binding class.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public interface ContentSelectListener {
        void onContentSelected(Content item);
    }
}
