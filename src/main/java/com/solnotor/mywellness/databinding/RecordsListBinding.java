/*
 * Applies fixed styling to a records-list screen: a strikethrough on the superclass title, and a
 * horizontal margin from the element-spacing dimension on the title, the content layout and the
 * summary text. Bit 1 is the only dirty bit, and invalidateAll is what sets it, so the styling is
 * reapplied each time the binding is invalidated and is otherwise left alone. The list, progress
 * bar, toolbar and header views are only located and handed to the superclass. setVariable
 * recognises no id and always returns false.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class RecordsListBinding extends ProgressListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        // Views found by id fill slots 4 to 7 of the eight mapped slots; slots 0 to 2 hold the
        // root, the content layout and the summary text, and slot 3 holds a text view passed to
        // the superclass.
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.available_header, 5);
        viewsWithIds.put(R.id.progressBar, 6);
        viewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds = viewsWithIds;
    }

    private final LinearLayout rootLayout;
    private final RelativeLayout contentLayout;
    private final MyWellnessTextView summaryView;
    private long dirtyFlags = -1;

    public RecordsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Runs only after invalidateAll; for example, the constructor's call produces one pass
        // that styles all four views.
        if ((dirtyFlags & 1) != 0) {
            ViewBindings.setStrikethrough(this.title, true);
            // getDimension returns pixels for the current display metrics, so the same resource
            // gives a larger margin on denser screens.
            ViewBindings.setHorizontalMargin(this.title, this.title.getResources().getDimension(R.dimen.element_spacing));
            ViewBindings.setHorizontalMargin(this.contentLayout, this.contentLayout.getResources().getDimension(R.dimen.element_spacing));
            ViewBindings.setHorizontalMargin(this.summaryView, this.summaryView.getResources().getDimension(R.dimen.element_spacing));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private RecordsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MyWellnessTextView) bindings[5], (MyWellnessTextView) bindings[3], (ProgressBar) bindings[6], (RecyclerView) bindings[7], (Toolbar) bindings[4]);
        // Clearing the tags removes the markers that mapBindings used to locate the styled views
        // and the root.
        this.title.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.summaryView = (MyWellnessTextView) bindings[2];
        this.summaryView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
