/*
 * Binding for the heart-rate zones screen, whose container includes five zone-row layouts, each
 * with its own HrZoneItemBinding. The constructor maps ten slots, hands the rows, toolbar and
 * title to the superclass and registers each row as a contained binding. On a full invalidation,
 * executeBindings fills every row with a color, message, range and title from resources. It then
 * runs each row's bindings in the same pass. Invalidation and pending-work checks reach all five
 * rows.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class HrZonesBindingImpl extends ToolbarBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // Ten slots in total; setIncludes(2, ...) marks slots 3 to 7 as hr_zone_detail includes
        // nested inside the view in slot 2, the zones container.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(2,
            new String[] {"hr_zone_detail", "hr_zone_detail", "hr_zone_detail", "hr_zone_detail", "hr_zone_detail"},
            new int[] {3, 4, 5, 6, 7},
            new int[] {R.layout.hr_zone_detail, R.layout.hr_zone_detail, R.layout.hr_zone_detail,
            R.layout.hr_zone_detail, R.layout.hr_zone_detail});
        // The toolbar and title are found by id into slots 8 and 9.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 8);
        viewsWithIds.put(com.google.android.gms.auth.api.R.id.title, 9);
    }

    // views
    private final LinearLayout rootLayout;
    private final LinearLayout secondLayout;
    private final RelativeLayout zonesContainer;

    private long dirtyFlags = -1L;

    public HrZonesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }
    private HrZonesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 to 7 are the five included row bindings, 8 the toolbar and 9 the title. The root
        // and the two inner layouts in slots 0 to 2 stay private to this class.
        super(bindingComponent, root, 5
            , (com.solnotor.mywellness.databinding.HrZoneItemBinding) bindings[4]
            , (com.solnotor.mywellness.databinding.HrZoneItemBinding) bindings[6]
            , (com.solnotor.mywellness.databinding.HrZoneItemBinding) bindings[5]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (com.solnotor.mywellness.databinding.HrZoneItemBinding) bindings[3]
            , (com.solnotor.mywellness.databinding.HrZoneItemBinding) bindings[7]
            );
        // A contained binding forwards its requestRebind calls to this parent, so a row's setter
        // schedules this binding's pass rather than its own.
        this.setContainedBinding(this.firstButton);
        this.setContainedBinding(this.secondButton);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondLayout = (LinearLayout) bindings[1];
        this.secondLayout.setTag(null);
        this.zonesContainer = (RelativeLayout) bindings[2];
        this.zonesContainer.setTag(null);
        this.setContainedBinding(this.thirdButton);
        this.setContainedBinding(this.fourthButton);
        this.setContainedBinding(this.fifthButton);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the only bit this binding uses. The children are invalidated separately
                // so that their own views are rebound too.
                dirtyFlags = 32L;
        }
        fourthButton.invalidateAll();
        firstButton.invalidateAll();
        thirdButton.invalidateAll();
        secondButton.invalidateAll();
        fifthButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Any row with pending work keeps this binding pending, even when its own flags are clear.
        if (fourthButton.hasPendingBindings()) {
            return true;
        }
        if (firstButton.hasPendingBindings()) {
            return true;
        }
        if (thirdButton.hasPendingBindings()) {
            return true;
        }
        if (secondButton.hasPendingBindings()) {
            return true;
        }
        if (fifthButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are read and cleared under the lock, so a concurrent invalidateAll is either
        // seen now or sets the bit again for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // static zone texts and colors are bound only on a full invalidation
        if ((dirtyFlags & 0x20L) != 0) {
            // Each row setter marks that row dirty; the executeBindingsOn calls below then apply
            // the values in this pass instead of waiting for another frame.
            this.firstButton.setColor(ViewDataBinding.getColorFromResource(this.getRoot(), R.color.hr_band_orange));
            this.firstButton.setMessage(this.getRoot().getResources().getString(R.string.hrmonitor_hard_description_message));
            this.firstButton.setRange(this.getRoot().getResources().getString(R.string.hrmonitor_hard_description_range));
            this.firstButton.setTitle(this.getRoot().getResources().getString(R.string.hrmonitor_hard_description_title));
            this.secondButton.setColor(ViewDataBinding.getColorFromResource(this.getRoot(), R.color.hr_band_green));
            this.secondButton.setMessage(this.getRoot().getResources().getString(R.string.hrmonitor_light_description_message));
            this.secondButton.setRange(this.getRoot().getResources().getString(R.string.hrmonitor_light_description_range));
            this.secondButton.setTitle(this.getRoot().getResources().getString(R.string.hrmonitor_light_description_title));
                // The LinearLayout in slot 1 gets the element_spacing horizontal margin, resolved
                // from its own resources.
                ViewBindings.setHorizontalMargin(this.secondLayout, this.secondLayout.getResources().getDimension(R.dimen.element_spacing));
            this.thirdButton.setColor(ViewDataBinding.getColorFromResource(this.getRoot(), R.color.hr_band_yellow));
            this.thirdButton.setMessage(this.getRoot().getResources().getString(R.string.hrmonitor_moderate_description_message));
            this.thirdButton.setRange(this.getRoot().getResources().getString(R.string.hrmonitor_moderate_description_range));
            this.thirdButton.setTitle(this.getRoot().getResources().getString(R.string.hrmonitor_moderate_description_title));
            this.fourthButton.setColor(ViewDataBinding.getColorFromResource(this.getRoot(), R.color.hr_band_red));
            this.fourthButton.setMessage(this.getRoot().getResources().getString(R.string.hrmonitor_veryhard_description_message));
            this.fourthButton.setRange(this.getRoot().getResources().getString(R.string.hrmonitor_veryhard_description_range));
            this.fourthButton.setTitle(this.getRoot().getResources().getString(R.string.hrmonitor_veryhard_description_title));
            this.fifthButton.setColor(ViewDataBinding.getColorFromResource(this.getRoot(), R.color.hr_band_blue));
            this.fifthButton.setMessage(this.getRoot().getResources().getString(R.string.hrmonitor_verylight_description_message));
            this.fifthButton.setRange(this.getRoot().getResources().getString(R.string.hrmonitor_verylight_description_range));
            this.fifthButton.setTitle(this.getRoot().getResources().getString(R.string.hrmonitor_verylight_description_title));
        }
        // These calls run on every pass, not only on invalidation, so a value set directly on a
        // row is applied whenever this parent rebinds.
        ViewDataBinding.executeBindingsOn(this.fourthButton);
        ViewDataBinding.executeBindingsOn(this.firstButton);
        ViewDataBinding.executeBindingsOn(this.thirdButton);
        ViewDataBinding.executeBindingsOn(this.secondButton);
        ViewDataBinding.executeBindingsOn(this.fifthButton);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as not set.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
