/*
 * Binds an exercise category's title into a row and makes the whole row container clickable.
 * Clicks go through a ClickDispatcher created with source id 1, which calls back into onClick
 * here. onClick reads the current category and listener at click time and calls
 * onCategorySelected. Because the listener is read only when a click happens, its dirty bit 0x2
 * causes no view work in executeBindings. The container's click handler is attached only when the
 * invalidate-all bit 0x4 is set, which happens on the first bind.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.generated.callback.ClickDispatcher;
import com.solnotor.mywellness.scan.contents.adapter.SkillmillExerciseCategoriesAdapter;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class SkillmillCategoryItemBinding extends ListitemSkillmillExerciseCategoryBinding implements ClickDispatcher.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root LinearLayout from slot 0; it receives the click dispatcher.
     */
    private final LinearLayout container;
    /**
     * Final and created once in the constructor, so the container keeps the same dispatcher for
     * the life of the binding.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    public SkillmillCategoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 matches slots 0 and 1: the container and the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void setCategory(@Nullable SkillmillExerciseCategoriesAdapter.Category category) {
        this.mCategory = category;
        synchronized(this) {
            // Bit 0x1 re-runs only the title block; the click path reads mCategory directly at
            // click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable SkillmillExerciseCategoriesAdapter.CategoryListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // Only recorded; the click wiring does not change because onClick reads mListener at
            // the moment of each click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // category
        SkillmillExerciseCategoriesAdapter.Category category = mCategory;
        // listener.onCategoryClick(category)
        SkillmillExerciseCategoriesAdapter.CategoryListener listener = mListener;
        // listener != null
        boolean categoryJavaLangObjectNull = false;

        // A click with no listener set does nothing. The category is passed on as it is, and may
        // be null.
        categoryJavaLangObjectNull = (listener) != (null);
        if (categoryJavaLangObjectNull) {
            listener.onCategorySelected(category);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // category.title
        java.lang.String categoryTitle = null;
        // category
        SkillmillExerciseCategoriesAdapter.Category category = mCategory;

        // Mask 0x5 is the category bit or invalidate-all.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null category leaves the title null, so the text view is set to null.
                if (category != null) {
                    // read category.title
                    categoryTitle = category.title;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, categoryTitle);
        }
        // Runs only for invalidate-all, so the dispatcher is attached once after construction and
        // again only on a later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(mCallback1);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 is in both masks, so the title and the click
                // handler are both reapplied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    private SkillmillCategoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the title text view for the base class, and slot 0 is the container.
        super(bindingComponent, root, 0
            , (MyWellnessTextView) bindings[1]
            );
        this.title.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so the first bind attaches a non-null dispatcher to the
        // container.
        mCallback1 = new ClickDispatcher(this, 1);
        invalidateAll();
    }
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): listener
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 5 goes to setCategory and id 36 to setListener; any other id returns false.
        if (5 == variableId) {
            setCategory((SkillmillExerciseCategoriesAdapter.Category) variable);
        }
        else if (36 == variableId) {
            setListener((SkillmillExerciseCategoriesAdapter.CategoryListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field change causes a rebind.
        return false;
    }
}
