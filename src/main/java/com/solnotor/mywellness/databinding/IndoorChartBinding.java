/*
 * Abstract data-binding base for the indoor chart screen. It exposes an icon, a title and
 * subtitle, a line chart, a divider, a trend icon, and a value with its unit as public final
 * fields. It inflates the concrete binding from R.layout.fragment_chart_indoor. The protected
 * constructor stores each located view unchanged, so callers use the fields once inflate returns.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public abstract class IndoorChartBinding extends ViewDataBinding {

    // views
    public final ImageView icon;
    public final MyWellnessTextView titleView;
    public final MyWellnessTextView subtitleView;
    /**
     * An MPAndroidChart LineChart. This class declares no variables, so chart data and styling are
     * left to callers.
     */
    public final LineChart chartView;
    public final View divider;
    public final ImageView trendIcon;
    public final MyWellnessTextView valueView;
    public final MyWellnessTextView unitView;

    protected IndoorChartBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , MyWellnessTextView titleView
        , MyWellnessTextView subtitleView
        , LineChart chartView
        , View divider
        , ImageView trendIcon
        , MyWellnessTextView valueView
        , MyWellnessTextView unitView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.chartView = chartView;
        this.divider = divider;
        this.trendIcon = trendIcon;
        this.valueView = valueView;
        this.unitView = unitView;
    }

    public static IndoorChartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IndoorChartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds while this layout id is bound to an IndoorChartBinding subclass.
        return (IndoorChartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chart_indoor, root, attachToRoot, bindingComponent);
    }
}
