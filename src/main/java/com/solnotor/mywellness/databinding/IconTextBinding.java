/*
 * Abstract base for an icon-and-label row that exposes its image and text views and holds the
 * icon, label, results callback, selected index and row position that a subclass binds. The
 * setters are abstract, so each subclass marks its own dirty bits when a value changes.
 */
package com.solnotor.mywellness.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.resultsdata.ResultsCallback;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public abstract class IconTextBinding extends ViewDataBinding {
    public final SolnotorImageView iconView;
    public final SolnotorTextView labelView;
    protected Drawable icon;
    protected String label;
    protected ResultsCallback callback;
    protected int selectedItem;
    protected int itemPosition;

    protected IconTextBinding(Object bindingComponent, View root, int localFieldCount, SolnotorImageView iconView, SolnotorTextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public abstract void setIcon(Drawable value);

    public abstract void setLabel(String value);

    public abstract void setCallback(ResultsCallback value);

    public abstract void setSelectedItem(int value);

    public abstract void setItemPosition(int value);
}
