/*
 * Abstract binding base that exposes the chart container frame publicly and keeps a start and end
 * range value; the range setters are abstract, so each subclass decides how storing a value marks
 * its views for refresh.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
    public final FrameLayout chartContainer;
    protected int rangeStart;
    protected int rangeEnd;

    protected FrameContainerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout layout, FrameLayout chartContainer) {
        super(bindingComponent, root, localFieldCount);
        this.chartContainer = chartContainer;
    }

    public abstract void setRangeEnd(int value);

    public abstract void setRangeStart(int value);
}
