/*
 * Abstract binding for the personal-record-by-kind list item, exposing its date, icon and name
 * views and the record field that a subclass binds from. Both inflate methods end in
 * ViewDataBinding.inflateInternal with that layout. The result is cast to this type, so the
 * binding created for the layout must extend it.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.challenge.model.ActivityRecord;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public abstract class PersonalRecordItemBinding extends ViewDataBinding {
    public final MyWellnessTextView dateView;
    public final ImageView iconView;
    public final MyWellnessTextView nameView;
    protected ActivityRecord record;

    protected PersonalRecordItemBinding(Object bindingComponent, View root, int localFieldCount
            , MyWellnessTextView dateView, ImageView iconView, MyWellnessTextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.dateView = dateView;
        this.iconView = iconView;
        this.nameView = nameView;
    }

    public static PersonalRecordItemBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component from DataBindingUtil, which is null unless
        // one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonalRecordItemBinding inflate(LayoutInflater inflater, ViewGroup root
            , boolean attachToRoot, Object bindingComponent) {
        // attachToRoot has the usual LayoutInflater meaning: when true, the inflated view is added
        // to root, and root also supplies layout parameters.
        return (PersonalRecordItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_personal_record_by_kind, root, attachToRoot, bindingComponent);
    }

    public abstract void setRecord(ActivityRecord value);
}
