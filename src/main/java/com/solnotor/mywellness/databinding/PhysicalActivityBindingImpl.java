/*
 * Binds the workout detail screen. About twenty Boolean, String and listener variables drive text,
 * images, visibility flags and one shared click handler across the layout and an included header.
 * executeBindings takes a snapshot of the dirty bits and derives each visibility flag from one or
 * more Boolean fields, compared by identity with Boolean.TRUE. It records branch results as local
 * helper bits and then updates only the views whose masks matched. invalidateAll sets bit
 * 0x400000, which is part of every view mask, and also invalidates the included header.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.exoplayer2.ui.PlayerView;
import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.sdk.android.core.widget.TablePropertyExercise;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.widget.ChartSelectorWidget;

/**
 * Binding for the workout detail screen. Each setter stores its value in a base field whose name
 * differs from the setter's, sets its own dirty bit and requests a rebind; executeBindings then
 * pushes the values to the views.
 */
public class PhysicalActivityBindingImpl extends PhysicalActivityBinding {
    /**
     * 33 slots: views 0-21 are bound here, 22 is the included header, and 23-32 come from
     * sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(33);
    /**
     * Filled in the static block below with the ids mapped to slots 23 to 32.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first non-null click listener and reused afterwards. Later listeners only
     * replace its target, and all seven clickable views share it.
     */
    private ClickListenerWrapper listenerWrapper;
    /**
     * Starts with all bits set so the first executeBindings refreshes every view.
     */
    private long mDirtyFlags = -1;
    /**
     * These views have no field in the parent binding and are assigned from slots 0, 1, 16, 2, 21,
     * 5 and 7 in the constructor.
     */
    private final RelativeLayout rootLayout;
    private final MyWellnessTextView titleView;
    private final MyWellnessTextView statusText;
    private final MyWellnessTextView subtitleView;
    private final RelativeLayout dismissibleContainer;
    private final ProgressBar progressBar;
    private final RelativeLayout collapsibleContainer;

    /** Forwards clicks to the currently bound listener. */
    public static class ClickListenerWrapper implements View.OnClickListener {
    	private View.OnClickListener listener;

        public ClickListenerWrapper setListener(View.OnClickListener listener) {
            this.listener = listener;
            // Returns null for a null listener, so views get their click handler removed instead
            // of a wrapper that would throw.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Throws if clicked after setListener(null); executeBindings never hands out the
            // wrapper in that state.
            this.listener.onClick(arg0);
        }
    }

    static {
        // Slot 17 holds the include; its binding goes into slot 22.
        sIncludes.setIncludes(17, new String[]{"workout_club_selection"}, new int[]{22}, new int[]{R.layout.workout_club_selection});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 23);
        sViewsWithIds.put(R.id.player_video, 24);
        sViewsWithIds.put(R.id.video_progress, 25);
        sViewsWithIds.put(R.id.done_marker, 26);
        sViewsWithIds.put(R.id.notes_title, 27);
        sViewsWithIds.put(R.id.charts, 28);
        sViewsWithIds.put(R.id.buttonRate, 29);
        sViewsWithIds.put(R.id.next_exercise_image, 30);
        sViewsWithIds.put(R.id.next_exercise_name, 31);
        sViewsWithIds.put(R.id.next_exercise_description, 32);
    }

    public PhysicalActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 33 slots match the IncludedLayouts size; the highest mapped index is 32.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    @Override
    public void setDetailText(String detailText) {
        this.mHint = detailText;
        synchronized (this) {
            // Bit 128 (0x80) drives the start button text and the header title.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setExpandable(Boolean expandable) {
        // This value becomes the enabled local in executeBindings, read under mask 0x684000, which
        // includes 0x80000. When TRUE it lets the start button container's visibility flag be
        // true.
        this.mEnabled = expandable;
        synchronized (this) {
            // Bit 0x80000 is not read by any mask in executeBindings.
            this.mDirtyFlags |= 524288;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setHint(String hint) {
        // Stored as the unit value; bit 0x4 reloads the avatar image from this string through
        // ViewBindings.loadImage.
        this.mUnit = hint;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSummary(String summary) {
        // Stored as the subtitle value; bit 0x40000 sets this text on subtitleView.
        this.mSubtitle = summary;
        synchronized (this) {
            this.mDirtyFlags |= 262144;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLoading(Boolean loading) {
        // Becomes the highlighted local. Bit 0x200 recomputes the footer flag, which needs this
        // value and the expandable local both TRUE.
        this.mHighlighted = loading;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setExpanded(Boolean expanded) {
        // Becomes the visible local; bit 0x40 gives extraIcon a true visibility flag only for
        // Boolean.TRUE.
        this.mVisible = expanded;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setChecked(Boolean checked) {
        // Becomes the expandable local. Bit 0x2 drives the video container, the footer and,
        // inverted, the start button.
        this.mExpandable = checked;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setActive(Boolean active) {
        // Becomes the expanded local. Bit 0x4000 is in the masks for the collapsible container,
        // counter text, exercise table, details layout and start button container.
        this.mExpanded = active;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // Bit 0x10 reattaches the shared wrapper, or null, to all seven clickable views.
        this.mClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setHeading(String titleText) {
        // Stored as the title value; bit 0x800 puts this text on titleView.
        this.mTitle = titleText;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        // Stored as the label; bit 0x2000 puts it in valueText.
        this.mLabel = title;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitleText) {
        // Stored as the caption; bit 0x100000 loads the close icon image from it.
        this.mCaption = subtitleText;
        synchronized (this) {
            this.mDirtyFlags |= 1048576;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setCaption(String caption) {
        // Stored as the summary; bit 0x1000 puts it in counterText.
        this.mSummary = caption;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setUnit(String unit) {
        // Stored as the detail text; bit 0x8000 puts it in timeText.
        this.mDetailText = unit;
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        // Becomes the loading local. Bit 0x10000 drives the status text and the start button, and
        // both need this value TRUE.
        this.mLoading = visible;
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        // Becomes the dismissible local; bit 0x400 gives dismissibleContainer a true flag only for
        // Boolean.TRUE.
        this.mDismissible = selected;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        // Becomes the selected local. Bit 0x8 drives detailsLayout, whose flag also needs the
        // expanded local not TRUE and the collapsible local not TRUE.
        this.mSelected = enabled;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(Boolean highlighted) {
        // Becomes the active local; bit 0x100 gives nextIcon a true flag only for Boolean.TRUE.
        this.mActive = highlighted;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setDismissible(Boolean dismissible) {
        // Becomes the checked local; bit 0x20 gives prevIcon a true flag only for Boolean.TRUE.
        this.mChecked = dismissible;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setCollapsible(Boolean collapsible) {
        // Becomes the showDetails local. Bit 0x20000 lets the status text flag be true when the
        // loading local is also TRUE.
        this.mShowDetails = collapsible;
        synchronized (this) {
            this.mDirtyFlags |= 131072;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setShowDetails(Boolean showDetails) {
        // Becomes the collapsible local, and bit 0x200000 is in nearly every visibility mask. TRUE
        // turns on the progress bar flag and turns off the flags of the start button, its
        // container, the details, the collapsible container and the exercise table.
        this.mCollapsible = showDetails;
        synchronized (this) {
            this.mDirtyFlags |= 2097152;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Boolean fields are compared by identity with Boolean.TRUE, so null counts as false, and
        // so does a Boolean made with new Boolean(true).
        Boolean trueValue = Boolean.TRUE;
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so setters that run during the rebind
        // mark bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Fields are read once into locals, and each local is named after its field, not after the
        // setter that wrote it.
        Boolean expandable = this.mExpandable;
        String unit = this.mUnit;
        Boolean selected = this.mSelected;
        View.OnClickListener clickListener = this.mClickListener;
        Boolean checked = this.mChecked;
        Boolean visible = this.mVisible;
        String hint = this.mHint;
        Boolean active = this.mActive;
        Boolean highlighted = this.mHighlighted;
        Boolean dismissible = this.mDismissible;
        String title = this.mTitle;
        String summary = this.mSummary;
        String label = this.mLabel;
        Boolean expanded = this.mExpanded;
        String detailText = this.mDetailText;
        Boolean loading = this.mLoading;
        Boolean showDetails = this.mShowDetails;
        String subtitle = this.mSubtitle;
        Boolean enabled = this.mEnabled;
        String caption = this.mCaption;
        Boolean collapsible = this.mCollapsible;
        boolean startButtonVisible = false;

        // Bits 0x2 (the expandable field) and 0x200, plus the invalidate-all bit 0x400000.
        long expandableFlags = dirtyFlags & 0x400202L;
        boolean isExpandable;
        if (expandableFlags != 0L) {
            // Because this is an identity check, a null expandable field gives false: the video
            // container flag is false and the footer flag cannot be true.
            isExpandable = expandable == trueValue;
            if (isExpandable) {
                // Bits above 0x400000 are local helpers recording which branch was taken; later
                // steps test them, and they are never stored back.
                dirtyFlags |= 0x4000000L;
            } else {
                dirtyFlags |= 0x2000000L;
            }
        } else {
            isExpandable = false;
        }

        // 0x604008 covers the selected field's bit 0x8, the expanded bit 0x4000, the collapsible
        // bit 0x200000 and the invalidate bit, which are the inputs of the details layout.
        long selectedFlags = dirtyFlags & 0x604008L;
        boolean isSelected;
        if (selectedFlags != 0L) {
            isSelected = selected == trueValue;
            dirtyFlags |= isSelected ? 0x4000000000L : 0x2000000000L;
        } else {
            isSelected = false;
        }

        ClickListenerWrapper listenerValue;
        // A null listener or a clean flag leaves listenerValue null; since the views are updated
        // only when the flag is dirty, that null is only applied when the listener really is null.
        if ((dirtyFlags & 0x400010L) != 0L && clickListener != null) {
            ClickListenerWrapper wrapper = this.listenerWrapper;
            if (wrapper == null) {
                wrapper = new ClickListenerWrapper();
                this.listenerWrapper = wrapper;
            }
            listenerValue = wrapper.setListener(clickListener);
        } else {
            listenerValue = null;
        }

        // Each of these four is used only under the same mask when views are updated, so the false
        // it takes on a clean bit is never written to a view.
        boolean isChecked = (dirtyFlags & 0x400020L) != 0L && checked == trueValue;
        boolean isVisible = (dirtyFlags & 0x400040L) != 0L && visible == trueValue;
        boolean isActive = (dirtyFlags & 0x400100L) != 0L && active == trueValue;
        boolean isDismissible = (dirtyFlags & 0x400400L) != 0L && dismissible == trueValue;

        // 0x604000 is the expanded bit plus the collapsible bit and the invalidate bit: the inputs
        // of the collapsible container, the counter text and the exercise table.
        long expandedFlags = dirtyFlags & 0x604000L;
        boolean isExpanded;
        boolean notExpanded;
        if (expandedFlags != 0L) {
            isExpanded = expanded == trueValue;
            notExpanded = expanded != trueValue;
            if (isExpanded) {
                dirtyFlags |= 0x40000000000L;
            } else {
                dirtyFlags |= 0x20000000000L;
            }
            // This holds whenever the outer check passed, so the not-expanded helper bit is always
            // recorded here.
            if ((dirtyFlags & 0x604000L) != 0L) {
                if (notExpanded) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        } else {
            isExpanded = false;
            notExpanded = false;
        }

        boolean isLoading;
        // 0x630002 joins every input of the status text (0x430000) and of the start button
        // (0x610002), so the loading field is evaluated once for both.
        if ((dirtyFlags & 0x630002L) != 0L) {
            isLoading = loading == trueValue;
            if ((dirtyFlags & 0x430000L) != 0L) {
                if (isLoading) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x610002L) != 0L) {
                if (isLoading) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        } else {
            isLoading = false;
        }

        // 0x684000 covers the enabled field's bit 0x80000, the expanded bit 0x4000, the
        // collapsible bit 0x200000 and the invalidate bit.
        long enabledFlags = dirtyFlags & 0x684000L;
        boolean isEnabled;
        if (enabledFlags != 0L) {
            isEnabled = enabled == trueValue;
            dirtyFlags |= isEnabled ? 0x1000000000L : 0x800000000L;
        } else {
            isEnabled = false;
        }

        // The progress bar flag depends on the collapsible field alone; 0x600000 is its bit plus
        // the invalidate bit.
        boolean isCollapsible = (dirtyFlags & 0x600000L) != 0L && collapsible == trueValue;
        // Helper bit 0x100000000 is set only when the loading field is TRUE under the start-button
        // mask, so this is false otherwise.
        boolean notExpandable = (dirtyFlags & 0x100000000L) != 0L && expandable != trueValue;
        boolean footerVisible = (dirtyFlags & 0x4000000L) != 0L && highlighted == trueValue;
        // Recomputes notExpanded when the enabled or selected branch set a helper bit while the
        // expanded mask was clean.
        if ((dirtyFlags & 0x5000000000L) != 0L) {
            notExpanded = expanded != trueValue;
            if ((dirtyFlags & 0x604000L) != 0L) {
                if (notExpanded) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        }
        // Helper bit 0x10000000 means the loading field was TRUE under the status-text mask.
        boolean statusTextVisible = (dirtyFlags & 0x10000000L) != 0L && showDetails == trueValue;
        // Helper bit 0x40000000000 means the expanded field is TRUE. Only the collapsible
        // container needs notCollapsible then, and it is recomputed below for the other views.
        boolean notCollapsible = (dirtyFlags & 0x40000000000L) != 0L && collapsible != trueValue;
        // The footer shows only when both the expandable and the highlighted fields are TRUE.
        if ((dirtyFlags & 0x400202L) == 0L || !isExpandable) {
            footerVisible = false;
        }
        // Status text requires both the loading and the showDetails fields to be TRUE.
        if ((dirtyFlags & 0x430000L) == 0L || !isLoading) {
            statusTextVisible = false;
        }

        // Example: loading TRUE, expandable null and collapsible null after a full pass give
        // notExpandable true and helper bit 0x10000000000. notCollapsible is then recomputed as
        // true, so the start button flag is true. Setting expandable to TRUE turns that flag
        // false.
        long startButtonFlags = dirtyFlags & 0x610002L;
        if (startButtonFlags != 0L) {
            // The start button needs loading TRUE and expandable not TRUE.
            if (!isLoading) {
                notExpandable = false;
            }
            dirtyFlags |= notExpandable ? 0x10000000000L : 0x8000000000L;
        } else {
            notExpandable = false;
        }

        long enabledExpandedFlags = dirtyFlags & 0x684000L;
        boolean enabledNotExpanded;
        if (enabledExpandedFlags != 0L) {
            // True only when the enabled field is TRUE and the expanded field is not; bit
            // 0x1000000 then forces notCollapsible to be recomputed.
            enabledNotExpanded = isEnabled ? notExpanded : false;
            dirtyFlags |= enabledNotExpanded ? 0x1000000L : 0x800000L;
        } else {
            enabledNotExpanded = false;
        }

        long selectedExpandedFlags = dirtyFlags & 0x604008L;
        boolean selectedNotExpanded;
        if (selectedExpandedFlags != 0L) {
            // Example: with only setEnabled(TRUE) since the last pass, the flags are 0x8. The
            // selected branch sets 0x4000000000, notExpanded is recomputed as true for a null
            // expanded field, and this becomes true. With a null collapsible field the details
            // layout flag is then true.
            selectedNotExpanded = isSelected ? notExpanded : false;
            dirtyFlags |= selectedNotExpanded ? 0x40000000L : 0x20000000L;
        } else {
            selectedNotExpanded = false;
        }

        long collapsibleFlags = dirtyFlags & 0x604000L;
        // With Java precedence this parses as (flags != 0 && isExpanded) ? notCollapsible : false.
        boolean collapsibleContainerVisible = collapsibleFlags != 0L && isExpanded ? notCollapsible : false;
        if ((dirtyFlags & 0x10441000000L) != 0L) {
            // notCollapsible is set earlier only on the expanded branch; this recomputes it for
            // the start container, the details and the start button.
            notCollapsible = collapsible != trueValue;
        }
        long startContainerFlags = dirtyFlags & 0x684000L;
        // The start button container flag is true when the enabled field is TRUE and neither the
        // expanded nor the collapsible field is TRUE.
        boolean startButtonContainerVisible = startContainerFlags != 0L && enabledNotExpanded ? notCollapsible : false;
        long detailsFlags = dirtyFlags & 0x604008L;
        boolean detailsVisible = detailsFlags != 0L && selectedNotExpanded ? notCollapsible : false;
        // The exercise table is the counterpart of the collapsible container: its flag needs
        // expanded not TRUE, while the container's needs expanded TRUE, and both need collapsible
        // not TRUE.
        boolean exerciseTableVisible = collapsibleFlags != 0L && notExpanded ? notCollapsible : false;
        long startButtonVisibilityFlags = dirtyFlags & 0x610002L;
        if (startButtonVisibilityFlags != 0L && notExpandable) {
            startButtonVisible = notCollapsible;
        }

        // Every clickable view shares the one wrapper, so a single setClickListener call reroutes
        // all of them.
        if ((dirtyFlags & 0x400010L) != 0L) {
            this.startButtonContainer.setOnClickListener(listenerValue);
            this.startButton.setOnClickListener(listenerValue);
            this.footerLayout.setOnClickListener(listenerValue);
            this.avatarImage.setOnClickListener(listenerValue);
            this.nextIcon.setOnClickListener(listenerValue);
            this.prevIcon.setOnClickListener(listenerValue);
            this.extraIcon.setOnClickListener(listenerValue);
        }
        if (startContainerFlags != 0L) {
            ViewBindings.setVisibleIf(this.startButtonContainer, startButtonContainerVisible);
        }
        if ((dirtyFlags & 0x400080L) != 0L) {
            TextViewBindingAdapter.setText(this.startButton, hint);
            this.includedHeader.setTitle(hint);
        }
        if (startButtonVisibilityFlags != 0L) {
            ViewBindings.setVisibleIf(this.startButton, startButtonVisible);
        }
        if ((dirtyFlags & 0x400002L) != 0L) {
            ViewBindings.setVisibleIf(this.videoContainer, isExpandable);
        }
        if ((dirtyFlags & 0x500000L) != 0L) {
            // closeIcon's image is loaded from the caption string; 0x500000 is bit 0x100000 plus
            // the invalidate bit.
            ViewBindings.loadImage(this.closeIcon, caption);
        }
        if ((dirtyFlags & 0x400800L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x430000L) != 0L) {
            ViewBindings.setVisibleIf(this.statusText, statusTextVisible);
        }
        if ((dirtyFlags & 0x440000L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x400400L) != 0L) {
            ViewBindings.setVisibleIf(this.dismissibleContainer, isDismissible);
        }
        if ((dirtyFlags & 0x600000L) != 0L) {
            ViewBindings.setVisibleIf(this.progressBar, isCollapsible);
        }
        if (collapsibleFlags != 0L) {
            ViewBindings.setVisibleIf(this.collapsibleContainer, collapsibleContainerVisible);
            // counterText shares the container's visibility flag but gets its text separately,
            // under bit 0x1000.
            ViewBindings.setVisibleIf(this.counterText, collapsibleContainerVisible);
            ViewBindings.setVisibleIf(this.exerciseTable, exerciseTableVisible);
        }
        if ((dirtyFlags & 0x400202L) != 0L) {
            ViewBindings.setVisibleIf(this.footerLayout, footerVisible);
        }
        if (detailsFlags != 0L) {
            ViewBindings.setVisibleIf(this.detailsLayout, detailsVisible);
        }
        if ((dirtyFlags & 0x402000L) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, label);
        }
        if ((dirtyFlags & 0x400004L) != 0L) {
            ViewBindings.loadImage(this.avatarImage, unit);
        }
        if ((dirtyFlags & 0x400100L) != 0L) {
            ViewBindings.setVisibleIf(this.nextIcon, isActive);
        }
        if ((dirtyFlags & 0x400020L) != 0L) {
            ViewBindings.setVisibleIf(this.prevIcon, isChecked);
        }
        if ((dirtyFlags & 0x401000L) != 0L) {
            TextViewBindingAdapter.setText(this.counterText, summary);
        }
        if ((dirtyFlags & 0x408000L) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, detailText);
        }
        if ((dirtyFlags & 0x400040L) != 0L) {
            ViewBindings.setVisibleIf(this.extraIcon, isVisible);
        }
        // The included header is rebound on every pass; it holds its own dirty state.
        ViewDataBinding.executeBindingsOn(this.includedHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending state in the included header counts as pending here too.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4194304 is 0x400000; every view mask in executeBindings includes this bit, so
            // invalidating refreshes them all.
            this.mDirtyFlags = 4194304;
        }
        // The header is invalidated too, so it runs its own full pass when executeBindingsOn
        // reaches it.
        includedHeader.invalidateAll();
        requestRebind();
    }

    private PhysicalActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indices must match the layout's tag numbering; a mismatch shows up as a
        // ClassCastException or as the wrong view being bound.
        super(bindingComponent, root, 1, (FrameLayout) bindings[15], (RoundButton) bindings[18], (RoundButton) bindings[29], (FrameLayout) bindings[17], (ChartSelectorWidget) bindings[28], (FrameLayout) bindings[20], (ImageView) bindings[26], (SelectionItemBindingBase) bindings[22], (ImageView) bindings[3], (RelativeLayout) bindings[19], (MyWellnessTextView) bindings[32], (ImageView) bindings[30], (MyWellnessTextView) bindings[31], (LinearLayout) bindings[11], (MyWellnessTextView) bindings[13], (BezelImageView) bindings[12], (MyWellnessTextView) bindings[27], (PlayerView) bindings[24], (ImageView) bindings[9], (ImageView) bindings[10], (MyWellnessTextView) bindings[6], (MyWellnessTextView) bindings[8], (TablePropertyExercise) bindings[14], (ScrollView) bindings[23], (ProgressBar) bindings[25], (ImageView) bindings[4]);
        // Resets to null the binding tags that mapBindings read from each view this class updates.
        this.startButtonContainer.setTag(null);
        this.startButton.setTag(null);
        this.counterContainer.setTag(null);
        this.videoContainer.setTag(null);
        // Registers the include so lifecycle and rebinds propagate to it.
        setContainedBinding(includedHeader);
        this.closeIcon.setTag(null);
        // These views have no parent field and are cast here; their slot numbers follow the same
        // tag numbering as the super call.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (MyWellnessTextView) bindings[1];
        this.titleView.setTag(null);
        this.statusText = (MyWellnessTextView) bindings[16];
        this.statusText.setTag(null);
        this.subtitleView = (MyWellnessTextView) bindings[2];
        this.subtitleView.setTag(null);
        this.dismissibleContainer = (RelativeLayout) bindings[21];
        this.dismissibleContainer.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.collapsibleContainer = (RelativeLayout) bindings[7];
        this.collapsibleContainer.setTag(null);
        this.footerLayout.setTag(null);
        this.detailsLayout.setTag(null);
        this.valueText.setTag(null);
        this.avatarImage.setTag(null);
        this.nextIcon.setTag(null);
        this.prevIcon.setTag(null);
        this.counterText.setTag(null);
        this.timeText.setTag(null);
        this.exerciseTable.setTag(null);
        this.extraIcon.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, once every view field is assigned, and it also invalidates the
        // include.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setDetailText((String) variable);
        }
        else if (4 == variableId) {
            setExpandable((Boolean) variable);
        }
        else if (6 == variableId) {
            setHint((String) variable);
        }
        else if (11 == variableId) {
            setSummary((String) variable);
        }
        else if (17 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (19 == variableId) {
            setExpanded((Boolean) variable);
        }
        else if (29 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (32 == variableId) {
            setActive((Boolean) variable);
        }
        else if (36 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (39 == variableId) {
            setHeading((String) variable);
        }
        else if (41 == variableId) {
            setTitle((String) variable);
        }
        else if (47 == variableId) {
            setSubtitle((String) variable);
        }
        else if (49 == variableId) {
            setCaption((String) variable);
        }
        else if (50 == variableId) {
            setUnit((String) variable);
        }
        else if (59 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (63 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (64 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (65 == variableId) {
            setHighlighted((Boolean) variable);
        }
        else if (66 == variableId) {
            setDismissible((Boolean) variable);
        }
        else if (81 == variableId) {
            setCollapsible((Boolean) variable);
        }
        else if (82 == variableId) {
            setShowDetails((Boolean) variable);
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
