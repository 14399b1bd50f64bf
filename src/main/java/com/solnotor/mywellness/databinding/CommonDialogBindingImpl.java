/*
 * Binds a dialog layout to two variables: a CommonDialogFragment.Params value and a click
 * listener. Each setter stores its value, sets its own dirty bit (params 0x1, listener 0x2) and
 * requests a rebind, while invalidateAll sets 0x4, which every check in executeBindings includes.
 * executeBindings takes and clears the bits under the lock. It writes the title, message, button
 * texts and message visibility when the params or invalidate bit is set, and it puts one shared
 * forwarding listener on both buttons when the listener or invalidate bit is set.
 */
package com.solnotor.mywellness.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.gms.auth.api.R;

public class CommonDialogBindingImpl extends DialogCommonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the icon is looked up by id. mapBindings fills slots 1 to 4 with the layout's bound
     * views and slot 0 with the container, giving the 6-entry array below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 5);
    }
    /**
     * Kept across binding passes, so a new listener value reuses this single forwarding object
     * instead of creating another one.
     */
    private OnClickListenerImpl mOldClickListener;

    public CommonDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommonDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton) bindings[4]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[1]
            );
        this.container.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setParams(com.solnotor.mywellness.fragment.CommonDialogFragment.Params Params) {
        this.params = Params;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable sends to setParams, so property observers can tell
        // which variable changed.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a setter that runs during this pass sets
            // its bit again and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String paramsCancelText = null;
        com.solnotor.mywellness.fragment.CommonDialogFragment.Params params = this.params;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String paramsConfirmText = null;
        java.lang.String paramsTitle = null;
        java.lang.String paramsMessage = null;
        boolean hasParamsMessage = false;
        OnClickListenerImpl clickListenerAndroidViewViewOnClickListener = null;

        // 0x5 combines the params bit and the invalidate bit. For example, after only setParams,
        // dirtyFlags is 0x1, so this block runs and the listener blocks checked against 0x6 are
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                if (params != null) {
                    paramsCancelText = params.getCancelText();
                    paramsConfirmText = params.getConfirmText();
                    paramsTitle = params.getTitle();
                    paramsMessage = params.getMessage();
                }
                // Null and the empty string both count as no message, so the message view is
                // hidden in either case.
                hasParamsMessage = !TextUtils.isEmpty(paramsMessage);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (clickListener != null) {
                    // When the listener is null, this block is skipped and both buttons receive
                    // null below, which removes their click handling.
                    OnClickListenerImpl listenerImpl = mOldClickListener;
                    if (listenerImpl == null) {
                        listenerImpl = new OnClickListenerImpl();
                        mOldClickListener = listenerImpl;
                    }
                    // The listener is non-null at this point, so setValue returns the wrapper
                    // itself.
                    clickListenerAndroidViewViewOnClickListener = listenerImpl.setValue(clickListener);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.positiveButton.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.negativeButton.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The negative button shows the confirm text and the positive button the cancel text,
            // matching CommonDialogFragment, where the negative button calls onPositiveClick. The
            // message view is visible only when the message is non-empty.
            TextViewBindingAdapter.setText(this.positiveButton, paramsCancelText);
            com.solnotor.mywellness.analytics.ViewBindings.setVisibleIf(this.messageView, hasParamsMessage);
            TextViewBindingAdapter.setText(this.negativeButton, paramsConfirmText);
            TextViewBindingAdapter.setText(this.titleView, paramsTitle);
            TextViewBindingAdapter.setText(this.messageView, paramsMessage);
        }
    }
    // Forwards clicks to the currently bound listener
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // Bits of the variables changed since the last binding pass; starts with all bits set
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 42 and 36 return false. A value of the wrong type fails the cast with
        // ClassCastException.
        if (42 == variableId) {
            setParams((com.solnotor.mywellness.fragment.CommonDialogFragment.Params) variable);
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
        return false;
    }
}
