/*
 * Binds one ActivityRecord row: the record's date, name, unit, display value and picture URL go
 * into five views, the selected flag shows or hides the icon, and a click handler is attached to
 * the root. Each bindable value owns one bit in mDirtyFlags, and requestRebind schedules a pass.
 * executeBindings snapshots and clears the bits under the lock, then updates only the views whose
 * inputs changed. invalidateAll sets a separate bit that every mask includes, which forces a full
 * pass; the constructor runs one after wiring the views.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.challenge.model.ActivityRecord;
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

import java.util.Date;

public class ActivityItemBindingImpl extends ActivityItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout root;
    @NonNull
    private final MyWellnessTextView detailText;
    @NonNull
    private final MyWellnessTextView titleText;
    // lazily created wrapper for clickHandler
    private OnClickListenerWrapper clickListener;

    public ActivityItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings resolves seven view slots from the root into an array, and the private
        // constructor casts it slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (MyWellnessTextView) bindings[4]
            , (ImageView) bindings[1]
            , (MyWellnessTextView) bindings[2]
            );
        // Tags are cleared once the views are resolved; the root's tag is later reused to carry
        // the bound item.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.detailText = (MyWellnessTextView) bindings[3];
        this.detailText.setTag(null);
        this.titleText = (MyWellnessTextView) bindings[5];
        this.titleText.setTag(null);
        this.arrow.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are filled even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here: 0x8 is in every mask used by
                // executeBindings (0x9, 0xa, 0xc), so all views rebind.
                mDirtyFlags = 0x8L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the same lock that setters use, so a change made during this
            // pass sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // selected
        Boolean selected = mSelected;
        // item
        ActivityRecord item = mItem;
        // clickHandler
        View.OnClickListener clickHandler = mClickHandler;
        // selected == Boolean.TRUE
        boolean booleanTrueEqualsSelected = false;
        // FormatUtils.formatMediumDate(getRoot().getContext(), (item) == null ? null : item.getWhen())
        String formatUtilsFormatMediumDateGetRootContextItemNullNullItemGetWhen;
        String itemName;
        String itemDisplayValue;
        String itemPictureUrl;
        String itemUnitOfMeasure;
        View.OnClickListener clickListenerWrapper;

        // Only Boolean.TRUE shows the icon; null or FALSE hides it. Example: dirty 0x1 with
        // selected TRUE gives 0x1 & 0x9 != 0, so the icon becomes visible.
        if ((dirtyFlags & 0x9L) != 0 && selected == Boolean.TRUE) {
                booleanTrueEqualsSelected = true;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            Date itemWhen;
            // A null item yields null for every field, and formatMediumDate then receives a null
            // date.
            if (item != null) {
                itemWhen = item.getWhen();
                itemName = item.getName();
                itemDisplayValue = item.getDisplayValue();
                itemPictureUrl = item.getPictureUrl();
                itemUnitOfMeasure = item.getUnitOfMeasure();
            }
            else {
                itemWhen = null;
                itemName = null;
                itemDisplayValue = null;
                itemPictureUrl = null;
                itemUnitOfMeasure = null;
            }
            formatUtilsFormatMediumDateGetRootContextItemNullNullItemGetWhen = FormatUtils.formatMediumDate(getRoot().getContext(), itemWhen);
        }
        else {
            formatUtilsFormatMediumDateGetRootContextItemNullNullItemGetWhen = null;
            itemName = null;
            itemDisplayValue = null;
            itemPictureUrl = null;
            itemUnitOfMeasure = null;
        }
        // A null handler skips the wrapper and clears the root's click listener. Otherwise a
        // single wrapper is created lazily and reused, and only its target is swapped.
        if ((dirtyFlags & 0xcL) != 0 && clickHandler != null) {
            if (clickListener == null) {
                clickListener = new OnClickListenerWrapper();
            }
            clickListenerWrapper = clickListener.setListener(clickHandler);
        }
        else {
            clickListenerWrapper = null;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindings.setVisibleIf(this.icon, booleanTrueEqualsSelected);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.title, formatUtilsFormatMediumDateGetRootContextItemNullNullItemGetWhen);
            // The root carries the bound record as its tag, so the item can be read back from the
            // row view.
            this.root.setTag(item);
            TextViewBindingAdapter.setText(this.detailText, itemUnitOfMeasure);
            TextViewBindingAdapter.setText(this.titleText, itemName);
            ViewBindings.loadImage(this.arrow, itemPictureUrl);
            TextViewBindingAdapter.setText(this.subtitle, itemDisplayValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.root.setOnClickListener(clickListenerWrapper);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerWrapper implements View.OnClickListener {
        private View.OnClickListener listener;

        /**
         * Returns null for a null listener, so the caller can pass the result straight to
         * setOnClickListener and clear the click.
         */
        public OnClickListenerWrapper setListener(View.OnClickListener listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Delegates to whichever listener was set last; the binding installs this wrapper only
            // when that listener is non-null.
            this.listener.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): item
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
