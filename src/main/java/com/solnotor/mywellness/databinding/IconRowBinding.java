/*
 * Binds an icon-and-label row that highlights itself when its position equals the selected index,
 * and reports a click to a results callback with its own position. Each setter stores a superclass
 * field and sets one dirty bit (selected item 1, icon 2, label 4, callback 8, position 16);
 * invalidateAll sets bit 32 for a full refresh. executeBindings groups these bits into masks, so
 * each view is touched only when one of its inputs changed. Clicks arrive through a click
 * dispatcher created with source id 1, which calls back into onClick.
 */
package com.solnotor.mywellness.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.generated.callback.ClickDispatcher;
import com.solnotor.mywellness.resultsdata.ResultsCallback;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public class IconRowBinding extends IconTextBinding implements ClickDispatcher.ClickCallback {
    /**
     * There are no included layouts or id-only views: mapBindings fills four slots, holding the
     * root, the clickable layout, the icon and the label.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootLayout;
    private final SolnotorLinearLayout clickableLayout;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1;

    public IconRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public final void onClick(int sourceId, View arg1) {
        // The callback and position are read when the click happens rather than bound, which is
        // why the callback's bit 8 feeds no view; with a null callback the click does nothing.
        ResultsCallback cb = callback;
        int itemPos = itemPosition;
        boolean cbJavaLangObjectNull = (cb) != (null);
        if (cbJavaLangObjectNull) {
            cb.onValueChanged(itemPos);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int selectedIndex = selectedItem;
        Drawable iconPath = icon;
        String labelName = null;
        int position = itemPosition;
        int textColor = 0;
        int tintColor = 0;

        boolean isCurrentItem = false;

        // Mask 49 covers the selected item, the position or a full refresh, which are the only
        // inputs to the highlight state.
        if ((dirtyFlags & 49) != 0) {
            // For example, selected 2 with position 2 picks the enabled title and icon-tint
            // colors, while position 3 picks the disabled ones.
            isCurrentItem = (selectedIndex == position);

            if ((dirtyFlags & 49) != 0) {
                if (isCurrentItem) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }

            if ((dirtyFlags & 49) != 0) {
                if (isCurrentItem) {
                    textColor = ViewDataBinding.getColorFromResource(labelView, R.color.tg_theme_item_enabled_title_color);
                } else {
                    textColor = ViewDataBinding.getColorFromResource(labelView, R.color.tg_theme_item_disabled_title_color);
                }
            }

            if ((dirtyFlags & 49) != 0) {
                if (isCurrentItem) {
                    tintColor = ViewDataBinding.getColorFromResource(iconView, R.color.tg_theme_item_enabled_icon_tint_color);
                } else {
                    tintColor = ViewDataBinding.getColorFromResource(iconView, R.color.tg_theme_item_disabled_icon_tint_color);
                }
            }

            if ((dirtyFlags & 49) != 0) {
                if (isCurrentItem) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
        }

        labelName = label;

        // The icon updates on its own bit or on a full refresh (mask 34); the label likewise uses
        // mask 36.
        if ((dirtyFlags & 34) != 0)
            ImageViewBindingAdapter.setImageDrawable(iconView, iconPath);
        if ((dirtyFlags & 49) != 0) {
            // Tint, text color and the selected state of both the label and the clickable layout
            // sit in one block keyed to the same mask, so they always change together.
            ViewBindings.setTint(iconView, tintColor);
            ViewBindings.applySelected(labelView, isCurrentItem);
            ViewBindings.setTextColorSafe(labelView, textColor);
            ViewBindings.applySelected(clickableLayout, isCurrentItem);
        }
        if ((dirtyFlags & 36) != 0)
            TextViewBindingAdapter.setText(labelView, labelName);
        // The listener is attached only on a full refresh, which the constructor triggers, so it
        // is set once per invalidation rather than on every pass.
        if ((dirtyFlags & 32) != 0)
            clickableLayout.setOnClickListener(clickListener);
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
            // Bit 32 alone satisfies every mask in executeBindings, so this overwrite still forces
            // all views to refresh.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public void setIcon(Drawable value) {
        this.icon = value;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLabel(String value) {
        this.label = value;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setCallback(ResultsCallback value) {
        this.callback = value;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setSelectedItem(int value) {
        // Each row compares only its own position with the value given here, so a new selection
        // has to reach every visible row for the old highlight to clear.
        this.selectedItem = value;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setItemPosition(int value) {
        this.itemPosition = value;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    private IconRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SolnotorImageView) bindings[2]
                , (SolnotorTextView) bindings[3]
        );
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableLayout = (SolnotorLinearLayout) bindings[1];
        this.clickableLayout.setTag(null);
        setRootTag(root);
        // The dispatcher is created after the views are assigned and before invalidateAll, so the
        // first pass attaches a non-null listener.
        this.clickListener = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids mirror the ones passed to notifyPropertyChanged; for 57 and 79 the value must
        // be a non-null Integer, because it is unboxed to int.
        if (26 == variableId) {
            setIcon((Drawable) variable);
        }
        else if (35 == variableId) {
            setLabel((String) variable);
        }
        else if (36 == variableId) {
            setCallback((ResultsCallback) variable);
        }
        else if (57 == variableId) {
            setSelectedItem((Integer) variable);
        }
        else if (79 == variableId) {
            setItemPosition((Integer) variable);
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
