/*
 * Abstract data-binding base for the chart selector layout. It exposes the chart area, its loading
 * overlay, the spinner's container and the spinner as public final views. Its inflate factories
 * build the concrete binding from R.layout.view_chart_selector. Callers inflate through the
 * three-argument method and then read the views, which the subclass supplies through the protected
 * constructor.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.southpacifichealthclub.R;

public abstract class ChartSelectorBinding extends ViewDataBinding {

    // views
    public final FrameLayout chartContainer;
    public final FrameLayout chartLoader;
    public final FrameLayout spinnerContainer;
    public final Spinner spinnerSelection;

    /**
     * The four views arrive already located by the subclass's mapping. localFieldCount is the
     * number of observed fields, and the concrete implementation passes 0.
     */
    protected ChartSelectorBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout chartContainer
        , android.widget.FrameLayout chartLoader
        , android.widget.FrameLayout spinnerContainer
        , android.widget.Spinner spinnerSelection
        ) {
        super(bindingComponent, root, localFieldCount);
        this.chartContainer = chartContainer;
        this.chartLoader = chartLoader;
        this.spinnerContainer = spinnerContainer;
        this.spinnerSelection = spinnerSelection;
    }

    public static ChartSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default DataBindingComponent; the deprecated overload
        // lets a caller pass its own.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChartSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal builds whichever binding is registered for this layout id, so the cast
        // holds only while that layout maps to a ChartSelectorBinding subclass.
        return (ChartSelectorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_chart_selector, root, attachToRoot, bindingComponent);
    }
}
