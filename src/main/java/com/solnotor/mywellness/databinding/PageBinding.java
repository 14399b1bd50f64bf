/*
 * Declares the view fields shared by page bindings such as SkillmillPageBinding, keeping eight of
 * the twelve views its constructor receives. A subclass finds the views, passes them in, and then
 * reads them through these public final fields. Because the class is abstract and the fields are
 * final, a subclass constructor is the only way these fields get set.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public abstract class PageBinding extends ViewDataBinding {
  public final View backgroundOverlay;

  /**
   * btnTrackResult and skillmillVideo are both RoundButton, so swapping their constructor
   * arguments would still compile. Callers must therefore follow the parameter order exactly.
   */
  public final RoundButton btnTrackResult;

  public final ImageView icon;

  public final MyWellnessTextView message;

  public final RelativeLayout pageContent;

  public final FrameLayout pageFrame;

  public final RoundButton skillmillVideo;

  public final MyWellnessTextView title;

  /**
   * background, pageLoading, trackResultCaption and trackResultContainer are accepted but not
   * stored, so subclasses that need them must keep their own references.
   */
  protected PageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, View backgroundOverlay, RoundButton btnTrackResult, ImageView icon,
      MyWellnessTextView message, RelativeLayout pageContent, RelativeLayout pageLoading,
      FrameLayout pageFrame, RoundButton skillmillVideo, MyWellnessTextView title,
      MyWellnessTextView trackResultCaption, LinearLayout trackResultContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundOverlay = backgroundOverlay;
    this.btnTrackResult = btnTrackResult;
    this.icon = icon;
    this.message = message;
    this.pageContent = pageContent;
    this.pageFrame = pageFrame;
    this.skillmillVideo = skillmillVideo;
    this.title = title;
  }
}
