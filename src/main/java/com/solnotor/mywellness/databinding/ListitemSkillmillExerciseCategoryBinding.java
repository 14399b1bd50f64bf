/*
 * Declares the binding for one exercise category list item. It exposes the title text view and
 * holds the category and listener that a subclass receives through the two abstract setters.
 * Inflation goes through ViewDataBinding with the item layout, using the default binding component
 * unless one is passed in.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.scan.contents.adapter.SkillmillExerciseCategoriesAdapter;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public abstract class ListitemSkillmillExerciseCategoryBinding extends ViewDataBinding {
    public final MyWellnessTextView title;
    protected SkillmillExerciseCategoriesAdapter.Category mCategory;

    protected SkillmillExerciseCategoriesAdapter.CategoryListener mListener;

    /**
     * localFieldCount is the number of observable fields the subclass tracks, passed straight to
     * ViewDataBinding.
     */
    protected ListitemSkillmillExerciseCategoryBinding(Object bindingComponent, View root, int localFieldCount, MyWellnessTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }
    public static ListitemSkillmillExerciseCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListitemSkillmillExerciseCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the inflated layout's binding class extends this one.
        return (ListitemSkillmillExerciseCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.listitem_skillmill_exercise_category, root, attachToRoot, bindingComponent);
    }

    public abstract void setCategory(SkillmillExerciseCategoriesAdapter.Category category);

    public abstract void setListener(SkillmillExerciseCategoriesAdapter.CategoryListener listener);
}
