/*
 * Applies a heart-rate sample and its related variables to the row's views, using a dirty-flag
 * scheme. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the bits under the lock, then updates only the views
 * whose inputs changed. Clicks on three views arrive through ClickDispatcher instances as numbered
 * callbacks in onClick, which forwards them to the current HeartRateListener.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.generated.callback.ClickDispatcher;
import com.solnotor.mywellness.hr.HeartRateListener;
import com.solnotor.mywellness.hr.model.HrRange;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class HeartRateItemBindingImpl extends HeartRateItemBinding implements ClickDispatcher.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout actionRow;
    private final View divider;
    private final View.OnClickListener firstClickListener;
    /**
     * The bits are 1 iconRes, 2 selected, 4 color, 8 listener, 16 sample and 32 full refresh. The
     * field starts at -1 with every bit set, until the constructor's invalidateAll replaces it
     * with 32.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final View.OnClickListener secondClickListener;
    private final ImageView thirdIcon;
    private final View.OnClickListener thirdClickListener;

    @Override
    public void setHeartRateSample(HrRange heartRateSample) {
        this.heartRateSample = heartRateSample;
        synchronized (this) {
            // Every check that reads the sample also tests bit 32, so both a new sample and a full
            // refresh redraw the sample views.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setHeartRateActions(HeartRateListener heartRateActions) {
        this.heartRateActions = heartRateActions;
        synchronized (this) {
            // No branch in executeBindings tests bit 8 alone. onClick reads the listener field at
            // click time, so a new listener takes effect without rebinding any view.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    /**
     * Source ids match the ClickDispatcher instances built in the constructor: 1 is the row, 2 the
     * first icon and 3 the action row. When no listener is set, a click does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        HeartRateListener heartRateActions;
        switch (sourceId) {
            case 1:
                heartRateActions = this.heartRateActions;
                if (heartRateActions != null) {
                    heartRateActions.onWorkoutEnded();
                    return;
                }
                return;
            case 2:
                heartRateActions = this.heartRateActions;
                if (heartRateActions != null) {
                    heartRateActions.onHeartRateChanged();
                    return;
                }
                return;
            case 3:
                heartRateActions = this.heartRateActions;
                if (heartRateActions != null) {
                    heartRateActions.onWorkoutEnded();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int iconRes;
        boolean selected;
        int color;
        HrRange sample;
        boolean hasSample;
        boolean value;
        long dirtyFlags2;
        int backgroundColor;
        long dirtyFlags3;
        // Flags are read and zeroed inside the lock. A setter that runs during this pass therefore
        // sets fresh bits and triggers another pass, instead of its change being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        iconRes = this.iconRes;
        selected = this.selected;
        color = this.color;
        sample = this.heartRateSample;
        // Each mask combines one variable's bit with 32: 50 covers selected, sample or full
        // refresh; 48 covers sample or full refresh; 36 covers color; 33 covers iconRes. The extra
        // bits 64 to 2048 only record, for this pass, which sample branch applies.
        if ((50 & dirtyFlags) != 0) {
            value = true;
            hasSample = sample != null;
            if ((dirtyFlags & 50) != 0) {
                dirtyFlags3 = dirtyFlags;
                if (hasSample) {
                    dirtyFlags3 |= 128;
                } else {
                    dirtyFlags3 |= 64;
                }
            } else {
                dirtyFlags3 = dirtyFlags;
            }
            if ((dirtyFlags3 & 48) != 0) {
                if (hasSample) {
                    dirtyFlags3 |= 512;
                    dirtyFlags3 |= 2048;
                } else {
                    dirtyFlags3 |= 256;
                    dirtyFlags3 |= 1024;
                }
            }
            // value ends true only when the sample bits are dirty and there is no sample. As a
            // result, the first icon is shown exactly when the row has no sample.
            if ((dirtyFlags3 & 48) == 0 || sample != null) {
                value = false;
            }
            dirtyFlags = dirtyFlags3;
        } else {
            value = false;
            hasSample = false;
        }
        int sampleColor = 0;
        if ((2048 & dirtyFlags) != 0 && sample != null) {
            sampleColor = sample.color;
        }
        String sampleText = null;
        if ((512 & dirtyFlags) != 0) {
            // Example: a sample with value 72 gives the text "72". Without a sample, the text is
            // replaced further down by an empty string.
            sampleText = "" + (sample != null ? sample.value : 0);
        }
        // Selection is forced to false when there is no sample. The row is therefore visible only
        // when it is selected and has a sample.
        if ((50 & dirtyFlags) == 0 || !hasSample) {
            selected = false;
        }
        if ((48 & dirtyFlags) != 0) {
            if (!hasSample) {
                sampleText = "";
            }
            dirtyFlags2 = dirtyFlags;
            if (hasSample) {
                backgroundColor = sampleColor;
            } else {
                // Without a sample, the divider uses the transparent system color instead of
                // sample.color.
                backgroundColor = ViewDataBinding.getColorFromResource(this.divider, android.R.color.transparent);
            }
        } else {
            dirtyFlags2 = dirtyFlags;
            backgroundColor = 0;
        }
        if ((dirtyFlags2 & 48) != 0) {
            ViewBindings.setVisibleIf(this.firstIcon, value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, sampleText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            ViewBindings.setVisibleIf(this.actionRow, hasSample);
        }
        if ((dirtyFlags2 & 36) != 0) {
            // ImageView tint lists exist only from API 21, so older devices get the text colors
            // alone.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.firstIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(color));
                this.secondIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(color));
                this.thirdIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(color));
            }
            this.firstText.setTextColor(color);
            this.secondText.setTextColor(color);
        }
        // Listeners are attached only on a full refresh, and the constructor's invalidateAll
        // guarantees one on the first pass.
        if ((dirtyFlags2 & 32) != 0) {
            this.firstIcon.setOnClickListener(this.secondClickListener);
            this.row.setOnClickListener(this.firstClickListener);
            this.actionRow.setOnClickListener(this.thirdClickListener);
        }
        if ((dirtyFlags2 & 50) != 0) {
            ViewBindings.setVisibleIf(this.row, selected);
        }
        if ((dirtyFlags2 & 33) != 0) {
            ViewBindings.toggleRotation(this.thirdIcon, iconRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 32 is enough, because every view check in executeBindings also
            // tests that bit.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    public HeartRateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's 9 bound views into an array indexed by binding slot.
        // sIncludes and sViewsWithIds are null, so every slot comes from the views' binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HeartRateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[7], (RelativeLayout) bindings[1], (MyWellnessTextView) bindings[2], (MyWellnessTextView) bindings[3]);
        // Clears the binding tags the views carried once they have been mapped to fields.
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.row.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.actionRow = (RelativeLayout) bindings[6];
        this.actionRow.setTag(null);
        this.thirdIcon = (ImageView) bindings[8];
        this.thirdIcon.setTag(null);
        setRootTag(root);
        this.thirdClickListener = new ClickDispatcher(this, 3);
        this.firstClickListener = new ClickDispatcher(this, 1);
        this.secondClickListener = new ClickDispatcher(this, 2);
        // Makes the first executeBindings apply every view, including the click listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable can be set by id here; callers use the typed setters instead.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
