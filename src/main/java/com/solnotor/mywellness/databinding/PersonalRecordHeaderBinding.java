/*
 * Abstract binding for the personal-record list header row. It holds one bound string, declares
 * its setter, and inflates the concrete binding from
 * R.layout.listitem_personal_record_by_kind_header. No views are exposed; the subclass writes
 * headerText into its own text view.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.southpacifichealthclub.R;

public abstract class PersonalRecordHeaderBinding extends ViewDataBinding {

    // variables
    protected String headerText;

    protected PersonalRecordHeaderBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    public static PersonalRecordHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PersonalRecordHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (PersonalRecordHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_personal_record_by_kind_header, root, attachToRoot, bindingComponent);
    }

    public abstract void setHeaderText(String headerText);
}
