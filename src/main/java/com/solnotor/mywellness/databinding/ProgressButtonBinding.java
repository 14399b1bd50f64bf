/*
 * Switches between two view states by the selected flag and sends clicks from both the button and
 * the image to one caller-supplied listener. The setters set bit 0x1 for selected or 0x2 for the
 * listener and request a rebind; executeBindings takes and clears the bits under the lock, then
 * handles visibility under mask 0x5 and click wiring under mask 0x6. Bit 0x4 is invalidate-all and
 * satisfies both masks. Clicks go through a ProgressButtonClickListener that is created once and
 * reused, and its delegate is replaced on each listener change.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.widget.GeometricProgressView;

public class ProgressButtonBinding extends ProgressActionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is needed: all six views are found in slots 0 to 5 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout mboundView0;
    private final MyWellnessTextView mboundView2;
    private final LinearLayout mboundView4;
    /**
     * Created lazily the first time a non-null listener is bound, then reused for every later
     * listener.
     */
    private ProgressButtonClickListener mClickListenerImpl;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    public ProgressButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 matches the slots 0 to 5 that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            // Uses the same monitor as executeBindings, so a change that arrives during a bind is
            // kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Bit 0x2 affects only the click wiring block, so changing the listener does not
            // recompute visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // selected
        java.lang.Boolean selected = mSelected;
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // selected != true
        boolean selectedJavaLangTrue = false;
        // clickListener wrapped in the reusable stub
        android.view.View.OnClickListener clickListener1 = null;
        // selected == true
        boolean selectedJavaLangTrue1 = false;

        // Mask 0x5 is the selected bit or invalidate-all.
        if ((dirtyFlags & 0x5L) != 0) {
                // read selected != true
                selectedJavaLangTrue = selected != java.lang.Boolean.TRUE;
                // read selected == true
                selectedJavaLangTrue1 = selected == java.lang.Boolean.TRUE;
        }
        // Mask 0x6 is the listener bit or invalidate-all.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null listener, clickListener1 stays null, and the later block clears the
                // click listener on both views.
                if (clickListener != null) {
                    if (mClickListenerImpl == null) {
                        mClickListenerImpl = new ProgressButtonClickListener();
                    }
                    // read clickListener::onClick
                    clickListener1 = mClickListenerImpl.setValue(clickListener);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The text view and the progress view receive true when not selected, and the linear
            // layout receives true only when selected is Boolean.TRUE.
            ViewBindings.setVisibleIf(this.mboundView2, selectedJavaLangTrue);
            ViewBindings.setVisibleIf(this.mboundView4, selectedJavaLangTrue1);
            ViewBindings.setVisibleIf(this.progressView, selectedJavaLangTrue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The button and the image share one handler, so a tap on either reaches the same
            // caller listener.
            this.button.setOnClickListener(clickListener1);
            this.imageView.setOnClickListener(clickListener1);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 falls within both masks and so rebinds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    private ProgressButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot layout: 5 is the button, 1 the image, 2 the progress view, 3 the text, 4 the linear
        // layout and 0 the root.
        super(bindingComponent, root, 0
            , (MyWellnessButton) bindings[5]
            , (ImageView) bindings[1]
            , (GeometricProgressView) bindings[2]
            );
        this.button.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (MyWellnessTextView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        // The first bind sets visibility from a null selected value (not selected) and clears the
        // click listeners.
        invalidateAll();
    }
    /**
     * Forwards clicks to a replaceable delegate, so one instance can serve every listener the
     * binding receives.
     */
    public static class ProgressButtonClickListener implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public ProgressButtonClickListener setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null delegate so the caller attaches no listener instead of a
            // wrapper with nothing to forward to.
            return (value == null ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings only calls setValue with a non-null listener, so value is set
            // whenever this wrapper is attached to a view.
            this.value.onClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 16 goes to setSelected and id 36 to setClickListener; any other id returns false.
        if (16 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (36 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and this never triggers a
        // rebind.
        return false;
    }
}
