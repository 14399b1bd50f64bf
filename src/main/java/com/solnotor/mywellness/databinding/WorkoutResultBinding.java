/*
 * Binds a workout result screen to twelve variables: six nullable Booleans that drive view
 * visibility, five strings used as texts or handed to the image loader, and one click listener.
 * Each setter writes an inherited field, ORs one bit between 0x1 and 0x800 into mDirtyFlags and
 * requests a rebind. invalidateAll uses 0x1000, which every mask in executeBindings includes.
 * executeBindings tests one mask per view, so only views whose inputs changed are touched, and
 * clicks on three views share one reusable ListenerWrapper that forwards to the bound listener.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.support.view.TrainingIntensityView;
import com.solnotor.mywellness.widget.ChartSelectorWidget;

public class WorkoutResultBinding extends WorkoutResultBindingBase  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The thirteen views reached by id fill slots 13 to 25 of the 26-slot array; slots 0 to 12 are
    // the views that carry bindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.race_layout, 13);
    sViewsWithIds.put(R.id.toolbar, 14);
    sViewsWithIds.put(com.google.android.gms.auth.api.R.id.info, 15);
    sViewsWithIds.put(R.id.hr_training_icon, 16);
    sViewsWithIds.put(R.id.map_container, 17);
    sViewsWithIds.put(R.id.date, 18);
    sViewsWithIds.put(R.id.display_physical_property, 19);
    sViewsWithIds.put(R.id.icon_exe, 20);
    sViewsWithIds.put(R.id.result_details_exercises, 21);
    sViewsWithIds.put(R.id.training_intensity_widget, 22);
    sViewsWithIds.put(R.id.charts, 23);
    sViewsWithIds.put(R.id.hr_workout_chart, 24);
    sViewsWithIds.put(R.id.delete, 25);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final ScrollView scrollView;
  @NonNull
  private final MyWellnessTextView firstTextView;
  @NonNull
  private final MyWellnessTextView secondTextView;
  @NonNull
  private final MyWellnessTextView thirdTextView;
  @NonNull
  private final MyWellnessTextView fourthTextView;
  @NonNull
  private final LinearLayout detailsLayout;
  /**
   * Created on the first pass that has a non-null listener and reused afterwards, so a listener
   * change re-points one wrapper instead of allocating another.
   */
  @Nullable
  private WorkoutResultBinding.ListenerWrapper clickListener;

  private long mDirtyFlags = -1L;

  public WorkoutResultBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private WorkoutResultBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The base class receives the chart selector, toolbar, training intensity view and the other
    // views in this fixed slot order; fields it declares, such as container and actionButton, are
    // then used directly below.
    super(bindingComponent, root, 0
        , (ChartSelectorWidget) bindings[23], (LinearLayout) bindings[2]
        , (MyWellnessTextView) bindings[18], (MyWellnessTextView) bindings[25]
        , (RelativeLayout) bindings[8], (LinearLayout) bindings[19]
        , (ImageView) bindings[16], (FrameLayout) bindings[24]
        , (RelativeLayout) bindings[10], (ImageView) bindings[20]
        , (ImageView) bindings[3], (LinearLayout) bindings[15]
        , (FrameLayout) bindings[17], (RelativeLayout) bindings[12]
        , (View) bindings[13], (MyWellnessTextView) bindings[21]
        , (MyWellnessButton) bindings[11], (Toolbar) bindings[14]
        , (TrainingIntensityView) bindings[22]);
    this.container.setTag(null);
    this.infoLayout.setTag(null);
    this.overlayLayout.setTag(null);
    this.imageView.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.scrollView = (ScrollView) bindings[1];
    this.scrollView.setTag(null);
    this.firstTextView = (MyWellnessTextView) bindings[4];
    this.firstTextView.setTag(null);
    this.secondTextView = (MyWellnessTextView) bindings[5];
    this.secondTextView.setTag(null);
    this.thirdTextView = (MyWellnessTextView) bindings[6];
    this.thirdTextView.setTag(null);
    this.fourthTextView = (MyWellnessTextView) bindings[7];
    this.fourthTextView.setTag(null);
    this.detailsLayout = (LinearLayout) bindings[9];
    this.detailsLayout.setTag(null);
    this.bottomLayout.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 4096 is 0x1000 alone; with it set, every block in executeBindings runs once with the
      // current values.
      mDirtyFlags = 4096;
    }
    requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    // Bit 0x4 re-wires the click listener on the info layout, the overlay layout and the action
    // button.
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }
  @Override
  public void setSelected(@Nullable Boolean isHighlighted) {
    // Bit 0x1 drives the bottom layout, which shows only when the value is Boolean.TRUE.
    this.mIsHighlighted = isHighlighted;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }
  @Override
  public void setExpanded(@Nullable Boolean isExpanded) {
    // Stored in mHint; bit 0x20 shows the fourth text view only for Boolean.TRUE.
    this.mHint = isExpanded;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String title) {
    // Stored in mLabel; bit 0x400 passes it to the image loader for imageView.
    this.mLabel = title;
    synchronized(this) {
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(@Nullable String title) {
    // Stored in mTitle; bit 0x40 makes it the action button's text.
    this.mTitle = title;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }
  @Override
  public void setChecked(@Nullable Boolean isChecked) {
    // Stored in mIsExpanded; bit 0x2 shows the scroll view and, together with isActive, the action
    // button.
    this.mIsExpanded = isChecked;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }
  @Override
  public void setVisible(@Nullable Boolean visible) {
    // Stored in mIsChecked; bit 0x200 shows the info layout only for Boolean.TRUE.
    this.mIsChecked = visible;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }
  @Override
  public void setHighlighted(@Nullable Boolean isActive) {
    // Stored in mIsActive; bit 0x80 feeds only the action button's visibility.
    this.mIsActive = isActive;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(67);
    super.requestRebind();
  }
  @Override
  public void setActive(@Nullable Boolean isVisible) {
    // Stored in mIsVisible; bit 0x800 shows the details layout only for Boolean.TRUE.
    this.mIsVisible = isVisible;
    synchronized(this) {
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }
  @Override
  public void setValue(@Nullable String unit) {
    // Stored in mUnit; bit 0x10 sets the third text view.
    this.mUnit = unit;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(71);
    super.requestRebind();
  }
  @Override
  public void setUnit(@Nullable String value) {
    // Stored in mValue; bit 0x100 sets the first text view.
    this.mValue = value;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }
  @Override
  public void setLabel(@Nullable String subtitle) {
    // Stored in mSubtitle; bit 0x8 sets the second text view.
    this.mSubtitle = subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are taken and zeroed under the lock, so a setter racing with this pass marks its bit
    // for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final Boolean java_lang_Boolean = mIsHighlighted;
    final Boolean java_lang_Boolean1 = mIsExpanded;
    final View.OnClickListener androidViewViewOnClickListener = mClickListener;
    final String stringValue = mSubtitle;
    final String stringValue1 = mUnit;
    final Boolean java_lang_Boolean2 = mHint;
    final String stringTitle = mTitle;
    final Boolean java_lang_Boolean3 = mIsActive;
    final String stringValue2 = mValue;
    final Boolean java_lang_Boolean4 = mIsChecked;
    final String stringLabel = mLabel;
    final Boolean java_lang_Boolean5 = mIsVisible;

    // Comparing with Boolean.TRUE treats null and FALSE alike as hidden; each flag is also false
    // whenever its mask bits are clear, and then its view is not touched.
    final boolean javaLangBooleanTrueJavaLangBoolean = (dirtyFlags & 0x1001L) != 0 && java_lang_Boolean == Boolean.TRUE;
    // Not final, because it may be recomputed below when only isActive changed.
    boolean javaLangBooleanTrueJavaLangBoolean1 = (dirtyFlags & 0x1002L) != 0 && java_lang_Boolean1 == Boolean.TRUE;
    WorkoutResultBinding.ListenerWrapper clickListenerAndroidViewViewOnClickListen = null;
    // Example: a first non-null listener creates the wrapper, a later one reuses it with the new
    // target, and a null listener leaves the wrapper in place but passes null to the views.
    if ((dirtyFlags & 0x1004L) != 0) {
      if (androidViewViewOnClickListener != null) {
        if (clickListener == null) {
          clickListenerAndroidViewViewOnClickListen = new WorkoutResultBinding.ListenerWrapper();
          clickListener = clickListenerAndroidViewViewOnClickListen;
        }
        else {
          clickListenerAndroidViewViewOnClickListen = clickListener;
        }
        clickListenerAndroidViewViewOnClickListen = clickListenerAndroidViewViewOnClickListen.withListener(androidViewViewOnClickListener);
      }
      else {
        clickListenerAndroidViewViewOnClickListen = null;
      }
    }
    final boolean javaLangBooleanTrueJavaLangBoolean2 = (dirtyFlags & 0x1020L) != 0 && java_lang_Boolean2 == Boolean.TRUE;
    final long javaLangBooleanTrueJavaLangBoolean3__dirtyFlags_0x1082L_true = (dirtyFlags & 0x1082L);
    boolean java_lang_Boolean3Boolean_false_true = false;
    // Bits 0x4000 and 0x2000 are marked only in the local copy, after the shared flags were
    // cleared, so they affect this pass alone.
    if (javaLangBooleanTrueJavaLangBoolean3__dirtyFlags_0x1082L_true != 0) {
      // read isActive == true
      java_lang_Boolean3Boolean_false_true = java_lang_Boolean3 == Boolean.TRUE;
      if ((javaLangBooleanTrueJavaLangBoolean3__dirtyFlags_0x1082L_true) != 0) {
        if (java_lang_Boolean3Boolean_false_true) {
          dirtyFlags |= 0x4000L;
        }
        else {
          dirtyFlags |= 0x2000L;
        }
      }
    }
    final boolean javaLangBooleanTrueJavaLangBoolean4 = (dirtyFlags & 0x1200L) != 0 && java_lang_Boolean4 == Boolean.TRUE;
    final boolean javaLangBooleanTrueJavaLangBoolean5 = (dirtyFlags & 0x1800L) != 0 && java_lang_Boolean5 == Boolean.TRUE;
    // The earlier read of isExpanded happens only when bit 0x2 or 0x1000 is set; this re-read
    // covers a pass where only isActive changed. Example: setHighlighted(TRUE) alone sets 0x80,
    // isActive is TRUE so 0x4000 is marked, and the current isExpanded is read, so the button
    // visibility is correct.
    if ((dirtyFlags & 0x4000L) != 0) {
      // read isExpanded == true
      javaLangBooleanTrueJavaLangBoolean1 = java_lang_Boolean1 == Boolean.TRUE;
    }
    // the action button is only shown when active and expanded
    boolean java_lang_Boolean3Boolean_false_true_javaLangBooleanTrueJavaLangBoolean1_javaLangBoolean = false;
    // If isActive is not TRUE, the result stays false and hides the button whatever isExpanded
    // holds.
    if ((dirtyFlags & 0x1082L) != 0 && java_lang_Boolean3Boolean_false_true) {
      java_lang_Boolean3Boolean_false_true_javaLangBooleanTrueJavaLangBoolean1_javaLangBoolean = javaLangBooleanTrueJavaLangBoolean1;
    }

    if ((dirtyFlags & 0x1004L) != 0) {
      // All three views get the same wrapper or null, so clearing the listener clears all three at
      // once.
      this.infoLayout.setOnClickListener(clickListenerAndroidViewViewOnClickListen);
      this.overlayLayout.setOnClickListener(clickListenerAndroidViewViewOnClickListen);
      this.actionButton.setOnClickListener(clickListenerAndroidViewViewOnClickListen);
    }
    if ((dirtyFlags & 0x1200L) != 0) {
      ViewBindings.setVisibleIf(this.infoLayout, javaLangBooleanTrueJavaLangBoolean4);
    }
    if ((dirtyFlags & 0x1400L) != 0) {
      // The placeholder drawable is loaded from resources on every pass where the label changes,
      // and is passed with the string to ViewBindings.loadImageOrPlaceholder.
      ViewBindings.loadImageOrPlaceholder(this.imageView, stringLabel, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.facility_area_carousel_1));
    }
    if ((dirtyFlags & 0x1002L) != 0) {
      ViewBindings.setVisibleIf(this.scrollView, javaLangBooleanTrueJavaLangBoolean1);
    }
    if ((dirtyFlags & 0x1100L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTextView, stringValue2);
    }
    if ((dirtyFlags & 0x1008L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTextView, stringValue);
    }
    if ((dirtyFlags & 0x1010L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdTextView, stringValue1);
    }
    if ((dirtyFlags & 0x1020L) != 0) {
      ViewBindings.setVisibleIf(this.fourthTextView, javaLangBooleanTrueJavaLangBoolean2);
    }
    if ((dirtyFlags & 0x1800L) != 0) {
      ViewBindings.setVisibleIf(this.detailsLayout, javaLangBooleanTrueJavaLangBoolean5);
    }
    if ((dirtyFlags & 0x1001L) != 0) {
      ViewBindings.setVisibleIf(this.bottomLayout, javaLangBooleanTrueJavaLangBoolean);
    }
    if ((dirtyFlags & 0x1040L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, stringTitle);
    }
    if ((dirtyFlags & 0x1082L) != 0) {
      // Uses the combined isActive-and-isExpanded value, refreshed whenever either variable or a
      // full invalidation is dirty.
      com.solnotor.mywellness.analytics.ViewBindings.setVisibleIf(this.actionButton, java_lang_Boolean3Boolean_false_true_javaLangBooleanTrueJavaLangBoolean1_javaLangBoolean);
    }
  }
  // Forwards clicks to the currently bound listener
  public static class ListenerWrapper implements android.view.View.OnClickListener{
    /**
     * The listener that clicks are forwarded to; replaced on each withListener call.
     */
    private View.OnClickListener value;
    /**
     * Stores the listener and returns this wrapper, or null when the listener is null, so the
     * caller can pass the result straight to setOnClickListener.
     */
    public ListenerWrapper withListener(View.OnClickListener value)
    {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Reached only while this wrapper is attached to a view, which happens only after
      // withListener has stored a non-null listener.
      this.value.onClick(arg0);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id matches the one the setter passes to notifyPropertyChanged; an unknown id
        // returns false and changes nothing.
        if (36 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (37 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (40 == variableId) {
            setExpanded((Boolean) variable);
        }
        else if (47 == variableId) {
            setTitle((String) variable);
        }
        else if (55 == variableId) {
            setSubtitle((String) variable);
        }
        else if (60 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (61 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (67 == variableId) {
            setHighlighted((Boolean) variable);
        }
        else if (68 == variableId) {
            setActive((Boolean) variable);
        }
        else if (71 == variableId) {
            setValue((String) variable);
        }
        else if (75 == variableId) {
            setUnit((String) variable);
        }
        else if (76 == variableId) {
            setLabel((String) variable);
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
