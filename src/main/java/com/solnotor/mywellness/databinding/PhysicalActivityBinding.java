/*
 * Abstract binding for the fragment_physical_activity layout that exposes its views as public
 * fields and adds helpers a screen calls to show, hide or fill parts of an exercise session. Views
 * passed to the constructor are stored under different field names. Nine more views are looked up
 * by id on the root and stay null when the inflated layout lacks them. The helpers write text or
 * enabled state directly to views, and the visibility toggles go through showView, which skips
 * null views. Bindable variables are declared as fields and abstract setters for a concrete
 * subclass; inflate hands the layout id to inflateInternal.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.sdk.android.core.widget.TablePropertyExercise;
import com.solnotor.mywellness.widget.ChartSelectorWidget;

public abstract class PhysicalActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout startButtonContainer;

  @NonNull
  public final RoundButton startButton;

  @NonNull
  public final RoundButton stopButton;

  @NonNull
  public final FrameLayout counterContainer;

  @NonNull
  public final ChartSelectorWidget chartSelector;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Child binding of the included header layout.
   */
  @NonNull
  public final SelectionItemBindingBase includedHeader;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final MyWellnessTextView titleText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final MyWellnessTextView subtitleText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final MyWellnessTextView valueText;

  @NonNull
  public final BezelImageView avatarImage;

  @NonNull
  public final MyWellnessTextView unitText;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView prevIcon;

  @NonNull
  public final MyWellnessTextView counterText;

  @NonNull
  public final MyWellnessTextView timeText;

  @NonNull
  public final TablePropertyExercise exerciseTable;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView extraIcon;

  // Views of the next-exercise header, the controls and the timed-set part, looked up by id.
  @Nullable
  public final View controlsContainer;

  /**
   * Optional views: every helper below that uses one of these views checks it for null first.
   */
  @Nullable
  public final ImageView nextExerciseImage;

  @Nullable
  public final android.widget.TextView nextExerciseName;

  @Nullable
  public final android.widget.TextView nextExerciseInfo;

  @Nullable
  public final android.widget.TextView exerciseName;

  @Nullable
  public final android.widget.TextView exerciseDescription;

  @Nullable
  public final ImageView exerciseImage;

  @Nullable
  public final View nextSetButton;

  @Nullable
  public final View previousSetButton;

  /**
   * Backing fields for the abstract setters below; getShowDetails is the only getter declared
   * here.
   */
  @Bindable
  protected String mDetailText;

  @Bindable
  protected Boolean mExpandable;

  @Bindable
  protected String mHint;

  @Bindable
  protected String mSummary;

  @Bindable
  protected Boolean mLoading;

  @Bindable
  protected Boolean mExpanded;

  @Bindable
  protected Boolean mChecked;

  @Bindable
  protected Boolean mActive;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected String mCaption;

  @Bindable
  protected String mUnit;

  @Bindable
  protected Boolean mVisible;

  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected String mLabel;

  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected Boolean mHighlighted;

  @Bindable
  protected Boolean mDismissible;

  @Bindable
  protected Boolean mCollapsible;

  @Bindable
  protected Boolean mShowDetails;

  protected PhysicalActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout startButtonContainer, RoundButton startButton, RoundButton stopButton,
      FrameLayout counterProgressContainer, ChartSelectorWidget inertiaSelector,
      FrameLayout videoContainer, ImageView thumbnailImage,
      SelectionItemBindingBase includedContentHeader, ImageView closeIcon,
      RelativeLayout contentFooter, MyWellnessTextView title, ImageView headingIcon,
      MyWellnessTextView subtitle, LinearLayout expandableContent,
      MyWellnessTextView footerDetailValue, BezelImageView checkIcon,
      MyWellnessTextView footerDetailCaption, PlayerView playerView, ImageView nextIcon,
      ImageView prevIcon, MyWellnessTextView counterText, MyWellnessTextView timerText,
      TablePropertyExercise details, ScrollView scrollView, ProgressBar progress,
      ImageView selectionBackground) {
    // Several constructor parameters are stored under other names: for example,
    // counterProgressContainer becomes counterContainer, inertiaSelector becomes chartSelector,
    // checkIcon becomes avatarImage and selectionBackground becomes extraIcon.
    super(_bindingComponent, _root, _localFieldCount);
    this.startButtonContainer = startButtonContainer;
    this.startButton = startButton;
    this.stopButton = stopButton;
    this.counterContainer = counterProgressContainer;
    this.chartSelector = inertiaSelector;
    this.videoContainer = videoContainer;
    this.thumbnail = thumbnailImage;
    this.includedHeader = includedContentHeader;
    this.closeIcon = closeIcon;
    this.footerLayout = contentFooter;
    this.titleText = title;
    this.infoIcon = headingIcon;
    this.subtitleText = subtitle;
    this.detailsLayout = expandableContent;
    this.valueText = footerDetailValue;
    this.avatarImage = checkIcon;
    this.unitText = footerDetailCaption;
    this.playerView = playerView;
    this.nextIcon = nextIcon;
    this.prevIcon = prevIcon;
    this.counterText = counterText;
    this.timeText = timerText;
    this.exerciseTable = details;
    this.scrollContainer = scrollView;
    this.loadingBar = progress;
    this.extraIcon = selectionBackground;
    // findViewById searches the whole root tree and returns null when the id is absent, which is
    // why these fields are @Nullable.
    this.controlsContainer = _root.findViewById(com.solnotor.mywellness.southpacifichealthclub.R.id.controls_container);
    this.nextExerciseImage = _root.findViewById(com.solnotor.mywellness.southpacifichealthclub.R.id.next_exercise_image);
    this.nextExerciseName = _root.findViewById(com.solnotor.mywellness.southpacifichealthclub.R.id.next_exercise_name);
    this.nextExerciseInfo = _root.findViewById(com.solnotor.mywellness.southpacifichealthclub.R.id.next_exercise_description);
    this.exerciseName = _root.findViewById(com.solnotor.mywellness.southpacifichealthclub.R.id.exercise_name);
    this.exerciseDescription = _root.findViewById(com.solnotor.mywellness.southpacifichealthclub.R.id.exercise_description);
    this.exerciseImage = _root.findViewById(com.solnotor.mywellness.southpacifichealthclub.R.id.exercise_image);
    this.nextSetButton = _root.findViewById(com.solnotor.mywellness.southpacifichealthclub.R.id.next_set_button);
    this.previousSetButton = _root.findViewById(com.solnotor.mywellness.southpacifichealthclub.R.id.previous_set_button);
  }

  /**
   * GONE removes the view from layout, so a hidden part frees its space. A null view is skipped,
   * which lets callers pass the optional fields directly.
   */
  private static void showView(View view, boolean visible) {
    if (view != null) {
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  /** Exercise name in the header. */
  public void setName(String name) {
    // Writes the view directly rather than through a bindable variable, so nothing is deferred to
    // a rebind.
    titleText.setText(name);
  }

  /** The notes icon shows only when the exercise has notes. */
  public void setHasNotes(boolean hasNotes) {
    // true shows infoIcon and false sets it to GONE.
    showView(infoIcon, hasNotes);
  }

  public void setShowNextExercise(boolean show) {
    // Each of the three next-exercise views may be absent from the layout, and a missing view is
    // simply skipped.
    showView(nextExerciseImage, show);
    showView(nextExerciseName, show);
    showView(nextExerciseInfo, show);
  }

  /** Text of the main action button (start, pause, resume, mark as done). */
  public void setActionText(String text) {
    startButton.setText(text);
  }

  public void setActionEnabled(boolean enabled) {
    // Only startButton changes state; stopButton keeps whatever state it had.
    startButton.setEnabled(enabled);
  }

  /** While the equipment scan runs, the progress shows. */
  public void setScanning(boolean scanning) {
    showView(loadingBar, scanning);
  }

  /** While sets run, the counter shows and the exercise table is hidden. */
  public void setSetsRunning(boolean running) {
    // The counter and the exercise table are always shown in opposite states: running true shows
    // counterContainer and hides exerciseTable, and false does the reverse.
    showView(counterContainer, running);
    showView(exerciseTable, !running);
  }

  public void setSetTime(String time) {
    timeText.setText(time);
  }

  public void setSetTitle(String title) {
    // The set title goes to counterText, not to titleText, which setName uses.
    counterText.setText(title);
  }

  public void setNextSetEnabled(boolean enabled) {
    // The null check is needed because nextSetButton is found by id and may be absent.
    if (nextSetButton != null) {
      nextSetButton.setEnabled(enabled);
    }
  }

  public void setPreviousSetEnabled(boolean enabled) {
    if (previousSetButton != null) {
      previousSetButton.setEnabled(enabled);
    }
  }

  public void setExerciseHeaderVisible(boolean visible) {
    // Only the name, description and image views that were looked up by id are toggled; titleText
    // is left alone.
    showView(exerciseName, visible);
    showView(exerciseDescription, visible);
    showView(exerciseImage, visible);
  }

  public void setExerciseFragmentVisible(boolean visible) {
    // Only the visibility of videoContainer changes; nothing here touches playback on playerView.
    showView(videoContainer, visible);
  }

  public abstract void setDetailText(@Nullable String detailText);

  public abstract void setExpandable(@Nullable Boolean expandable);

  public abstract void setHint(@Nullable String hint);

  public abstract void setSummary(@Nullable String summary);

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setChecked(@Nullable Boolean checked);

  public abstract void setActive(@Nullable Boolean active);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setHeading(@Nullable String heading);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setCaption(@Nullable String caption);

  public abstract void setUnit(@Nullable String unit);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setHighlighted(@Nullable Boolean highlighted);

  public abstract void setDismissible(@Nullable Boolean dismissible);

  public abstract void setCollapsible(@Nullable Boolean collapsible);

  public abstract void setShowDetails(@Nullable Boolean showDetails);

  @Nullable
  public Boolean getShowDetails() {
    // This returns null until a subclass setter writes mShowDetails.
    return mShowDetails;
  }

  @NonNull
  public static PhysicalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhysicalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload passes an explicit binding component through to inflateInternal.
    return ViewDataBinding.inflateInternal(inflater,
        com.solnotor.mywellness.southpacifichealthclub.R.layout.fragment_physical_activity, root, attachToRoot, component);
  }
}
