/*
 * Declares the binding type for the heart-rate chart logbook item. It exposes the chart
 * background, chart container, divider, title and value views as public fields, and it declares
 * two boolean variables, showMin and showMax, whose setters a concrete subclass must implement.
 * The static inflate methods inflate that layout and cast the result, so the binding class tied to
 * the layout has to extend this type.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.southpacifichealthclub.R;

public abstract class LogbookHeartRateItemBinding extends ViewDataBinding {

    public final com.solnotor.mywellness.hr.LineChartHrBackground chartBackground;
    public final android.widget.LinearLayout chartContainer;
    public final android.view.View divider;
    public final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView titleView;
    public final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView valueView;
    /**
     * Both start as false until a subclass setter assigns them.
     */
    protected boolean mShowMin;
    protected boolean mShowMax;

    protected LogbookHeartRateItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout chartLayout
        , android.view.View divider
        , com.solnotor.mywellness.hr.LineChartHrBackground chartBackground
        , android.widget.LinearLayout chartContainer
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView titleView
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView valueView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.chartBackground = chartBackground;
        this.chartContainer = chartContainer;
        this.titleView = titleView;
        this.valueView = valueView;
    }
    public abstract void setShowMin(boolean ShowMin);
    public abstract void setShowMax(boolean ShowMax);
    /**
     * Uses the app-wide default binding component. The four-argument overload takes a component
     * explicitly.
     */
    public static LogbookHeartRateItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LogbookHeartRateItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root. The cast fails if the layout
        // is bound to a class that does not extend this one.
        return (LogbookHeartRateItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_logbook_item_chart_heart_rate, root, attachToRoot, bindingComponent);
    }
}
