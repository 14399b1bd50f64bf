/*
 * Concrete binding for a schedule screen that extends ActionBarBinding, whose inherited fields
 * hold the title, subtitle, click listener and two buttons. Each setter stores a value, sets one
 * dirty bit (1 for title, 2 for click listener, 4 for subtitle) and requests a rebind, and
 * invalidateAll sets bit 8. executeBindings takes a snapshot of the flags and clears them under
 * the lock. It then sets the title and date-time texts and gives both buttons one shared
 * ClickDelegate, which forwards to the current listener.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class ScheduleContentBinding extends ActionBarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final MyWellnessTextView dateTimeText;
    @NonNull
    private final MyWellnessTextView titleText;
    private ClickDelegate clickDelegate;
    private long dirtyFlags = -1L;

    static {
        // Slots 5 to 11 hold views found by id, while slots 0 to 4 are the root, the two text
        // views and the two buttons.
        viewIds.put(R.id.schedule_content, 5);
        viewIds.put(R.id.date_time_container, 6);
        viewIds.put(R.id.schedule_title, 7);
        viewIds.put(R.id.toolbar, 8);
        viewIds.put(R.id.scheduled_content, 9);
        // These two ids come from com.google.android.gms.auth.api.R, not from the app's R class.
        viewIds.put(com.google.android.gms.auth.api.R.id.icon, 10);
        viewIds.put(com.google.android.gms.auth.api.R.id.title, 11);
    }

    public ScheduleContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    private ScheduleContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (MyWellnessButton) bindings[3], (MyWellnessButton) bindings[4], (LinearLayout) bindings[6],
                (ImageView) bindings[10], (RelativeLayout) bindings[5], (MyWellnessTextView) bindings[7], (RelativeLayout) bindings[9], (MyWellnessTextView) bindings[11], (Toolbar) bindings[8]);
        // Tags on the bound views are cleared once mapBindings has used them to locate the views.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (MyWellnessTextView) bindings[1];
        this.titleText.setTag(null);
        this.dateTimeText = (MyWellnessTextView) bindings[2];
        this.dateTimeText.setTag(null);
        setRootTag(root);
        // Bit 8 overlaps all three masks in executeBindings (9, 10 and 12), so the first pass
        // writes the title, the subtitle and the listeners, any of which may be null.
        this.invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String text) {
        this.title = text;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Property id 10 is the same id that setVariable routes to setTitle.
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener click) {
        this.clickListener = click;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String text) {
        this.subtitle = text;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String _title = this.title;
        View.OnClickListener _clickListener = this.clickListener;
        String _subtitle = this.subtitle;

        ClickDelegate _dataBindingClickListener = null;
        // Mask 9 is bit 8 plus the title bit 1, 10 is bit 8 plus the listener bit 2, and 12 is bit
        // 8 plus the subtitle bit 4. For example, setSubtitle alone gives flags 4, so only the
        // date-time text is rewritten.
        long _dirtyFlags1 = _dirtyFlags & 9L;
        long _dirtyFlags2 = _dirtyFlags & 10L;
        if (_dirtyFlags2 != 0L) {
            if (_clickListener != null) {
                // One ClickDelegate is created lazily and reused on later passes; wrap replaces
                // its target, so both buttons forward to the new listener.
                ClickDelegate clickDelegateTemp2 = this.clickDelegate;
                if (clickDelegateTemp2 == null) {
                    clickDelegateTemp2 = new ClickDelegate();
                    this.clickDelegate = clickDelegateTemp2;
                }

                _dataBindingClickListener = clickDelegateTemp2.wrap(_clickListener);
            }
        }

        long _dirtyFlags3 = _dirtyFlags & 12L;
        if (_dirtyFlags2 != 0L) {
            // With a null listener, _dataBindingClickListener stays null and both buttons have
            // their click listener cleared.
            this.primaryButton.setOnClickListener(_dataBindingClickListener);
            this.secondaryButton.setOnClickListener(_dataBindingClickListener);
        }

        if (_dirtyFlags1 != 0L) {
            // The title feeds titleText in slot 1, and the subtitle feeds dateTimeText in slot 2.
            TextViewBindingAdapter.setText(this.titleText, _title);
        }

        if (_dirtyFlags3 != 0L) {
            TextViewBindingAdapter.setText(this.dateTimeText, _subtitle);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    /**
     * Keeps the same OnClickListener instance on the buttons while the listener it forwards to can
     * change.
     */
    public static class ClickDelegate implements View.OnClickListener {
        private View.OnClickListener listener;

        public ClickDelegate() {
        }

        public ClickDelegate wrap(View.OnClickListener value) {
            this.listener = value;
            // Returns null for a null value so the caller clears the button's listener; the stored
            // listener is replaced either way.
            return value == null ? null : this;
        }

        @Override
        public void onClick(@NonNull View view) {
            // Forwards to the listener stored by the last wrap call.
            this.listener.onClick(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setTitle((String) variable);
        }
        else if (36 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (74 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            // Ids other than 10, 36 and 74 are not variables of this layout, so false is returned.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
