/*
 * Binds a personal-record list row, filling the date, unit of measure, picture and name from one
 * activity record. setRecord stores the record, sets dirty bit 1, notifies property id 43 and
 * requests a rebind; invalidateAll sets bit 4. executeBindings refreshes all four views when
 * either bit is present (mask 5). The record is read once into a local at the start of the pass,
 * so every view in that pass is filled from the same object.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.challenge.model.ActivityRecord;
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import java.util.Date;

public class PersonalRecordBinding extends PersonalRecordItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout rootLayout;
    private final MyWellnessTextView unitView;
    private long dirtyFlags = -1;

    public PersonalRecordBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots, holding the root, icon, name, unit and date in that index
        // order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActivityRecord record = this.record;
        Date date = null;
        String formattedDate = null;
        String url = null;
        String units = null;
        String name = null;

        if ((dirtyFlags & 5) != 0) {
            // A null record leaves the date, unit, name and URL null; the null date is still
            // passed to the formatter, and its handling decides what the date view shows.
            if (record != null) {
                date = record.getWhen();
                units = record.getUnitOfMeasure();
                name = record.getName();
                url = record.getPictureUrl();
            }

            formattedDate = FormatUtils.formatMediumDate(getRoot().getContext(), date);
        }

        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.dateView, formattedDate);
            TextViewBindingAdapter.setText(this.unitView, units);
            ViewBindings.loadImage(this.iconView, url);
            TextViewBindingAdapter.setText(this.nameView, name);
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
            // Bit 4 alone satisfies mask 5, so the next pass redraws every view.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setRecord(ActivityRecord value) {
        this.record = value;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    private PersonalRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MyWellnessTextView) bindings[4], (ImageView) bindings[1], (MyWellnessTextView) bindings[2]);
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.dateView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unitView = (MyWellnessTextView) bindings[3];
        this.unitView.setTag(null);
        this.iconView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 43 matches the one notified by setRecord; any other id is reported as not handled.
        if (43 == variableId) {
            setRecord((ActivityRecord) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
