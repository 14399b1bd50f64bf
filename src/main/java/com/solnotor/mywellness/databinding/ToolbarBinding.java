/*
 * Abstract binding for a toolbar layout that holds five nested heart-rate-zone item bindings
 * alongside the toolbar. Each is exposed as a public final field and assigned once in the
 * constructor. Callers reach each zone item's own views and variables through these nested
 * bindings rather than through this class.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final HrZoneItemBinding firstButton;
    public final HrZoneItemBinding secondButton;
    public final HrZoneItemBinding thirdButton;
    public final Toolbar toolbar;
    public final HrZoneItemBinding fourthButton;
    public final HrZoneItemBinding fifthButton;

    protected ToolbarBinding(Object bindingComponent, View root, int localFieldCount,
            HrZoneItemBinding firstButton,
            HrZoneItemBinding secondButton,
            HrZoneItemBinding thirdButton,
            MyWellnessTextView textView2,
            Toolbar toolbar,
            HrZoneItemBinding fourthButton,
            HrZoneItemBinding fifthButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.toolbar = toolbar;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
    }
}
