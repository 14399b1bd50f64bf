/*
 * Abstract data-binding base for the heart-rate band layout. It exposes the sizing view, the
 * title, value and unit texts, and three divider views as public final fields. It inflates the
 * concrete binding from R.layout.view_hr_band. The protected constructor stores the located views
 * under new names, so callers read the fields once inflate returns.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.widget.PercentageWidthHeightView;

public abstract class HrBandBinding extends ViewDataBinding {

    // views
    public final PercentageWidthHeightView percentageView;
    public final MyWellnessTextView titleView;
    public final MyWellnessTextView valueView;
    /**
     * Filled from the constructor's separator argument; rightDivider and bottomDivider come from
     * separatorRight and separatorBottom.
     */
    public final View leftDivider;
    public final MyWellnessTextView unitView;
    public final View rightDivider;
    public final View bottomDivider;

    protected HrBandBinding(Object bindingComponent, View root, int localFieldCount
        , com.solnotor.mywellness.widget.PercentageWidthHeightView percentageView
        , android.widget.FrameLayout root2
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView title
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView value
        , android.view.View separator
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView unit
        , android.widget.FrameLayout root3
        , android.view.View separatorRight
        , android.view.View separatorBottom
        ) {
        super(bindingComponent, root, localFieldCount);
        this.percentageView = percentageView;
        this.titleView = title;
        this.valueView = value;
        this.leftDivider = separator;
        this.unitView = unit;
        this.rightDivider = separatorRight;
        this.bottomDivider = separatorBottom;
    }

    public static HrBandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent; the deprecated overload lets a
        // caller pass its own.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HrBandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on R.layout.view_hr_band being bound to an HrBandBinding subclass.
        return (HrBandBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_hr_band, root, attachToRoot, bindingComponent);
    }
}
