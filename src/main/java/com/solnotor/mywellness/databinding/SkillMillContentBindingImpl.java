/*
 * Concrete binding for a skill content row that shows the content's image, name and estimated
 * duration and routes a click on the whole row to the selection listener. Each setter stores its
 * value, sets a dirty bit (1 for content, 2 for listener) and requests a rebind, and invalidateAll
 * sets bit 4. executeBindings recomputes the three views when bit 1 or bit 4 is set and attaches
 * the click dispatcher only on a full invalidate. The click handler reads the current content and
 * listener at the time of the click.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.generated.callback.ClickDispatcher;
import com.solnotor.mywellness.api.model.Content;
import com.solnotor.mywellness.scan.contents.adapter.ContentsAdapter;
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.Map;

public class SkillMillContentBindingImpl extends SkillMillContentBinding implements ClickDispatcher.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewIds;

  @NonNull
  private final RelativeLayout contentLayout;

  @NonNull
  private final MyWellnessTextView durationText;

  @NonNull
  private final MyWellnessTextView nameText;

  @Nullable
  private final View.OnClickListener itemClickListener;

  private long dirtyFlags = -1L;

  static {
    includes = null;
    viewIds = new SparseIntArray();
    // Only content_arrow is found by id, in slot 4; slots 1 to 3 are icon, name and duration, and
    // slot 0 is the row.
    viewIds.put(R.id.content_arrow, 4);
  }

  public SkillMillContentBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                     @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
  }

  private SkillMillContentBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                      @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[1]);
    this.icon.setTag(null);
    this.contentLayout = (RelativeLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.nameText = (MyWellnessTextView) bindings[2];
    this.nameText.setTag(null);
    this.durationText = (MyWellnessTextView) bindings[3];
    this.durationText.setTag(null);
    this.setRootTag(root);
    // The dispatcher is built once with this binding and source id 1; onClick below does not look
    // at the source id.
    this.itemClickListener = new ClickDispatcher(this, 1);
    // Bit 4 attaches the click listener and, through mask 5, also writes the row's views with null
    // content on the first pass.
    this.invalidateAll();
  }

  @Override
  public void setSkill(@Nullable Content newSkill) {
    this.mSkill = newSkill;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(9);
    super.requestRebind();
  }


  @Override
  public void setItem(@Nullable ContentsAdapter.ContentSelectListener selectedItem) {
    this.mItem = selectedItem;
    synchronized (this) {
      // Bit 2 is tested by no mask in executeBindings, so a new listener takes effect only when
      // onClick reads mItem.
      this.dirtyFlags |= 2L;
    }

    this.notifyPropertyChanged(36);
    super.requestRebind();
  }


  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    Content _skill = this.mSkill;
    ContentsAdapter.ContentSelectListener _item = this.mItem;
    // Without a listener, a click does nothing; the content passed on may be null.
    boolean hasItem = _item != null;

    if (hasItem) {
      _item.onContentSelected(_skill);
    }
  }

  @Override
  protected void executeBindings() {
    long _dirtyFlags;
    synchronized (this) {
      _dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    Content _skill = this.mSkill;


    long _dirtyFlags4;
    // Mask 5 is the content bit 1 plus the full-invalidate bit 4.
    _dirtyFlags4 = _dirtyFlags & 5L;

    Double estimateDuration;
    long duration;
    String formattedDuration;
    Map<String, Object> extras;
    String imageUrl, name;

    if (_dirtyFlags4 != 0L) {
      extras = null;
      imageUrl = null;
      name = null;

      if (_skill != null) {
        imageUrl = _skill.getImageUrl();
        extras = _skill.getExtras();
        name = _skill.getName();
      }

      if (extras != null) {
        // The estimatedDuration extra must be a Double or absent, because any other type fails
        // this cast.
        estimateDuration = (Double) extras.get("estimatedDuration");
      } else {
        estimateDuration = null;
      }
      // longValue drops the fraction: for example, 90.7 becomes 90, and a missing content, extras
      // map or estimate gives 0.
      duration = estimateDuration != null ? estimateDuration.longValue() : 0L;

      // seconds to milliseconds
      duration = duration * 1000;

      // The formatter receives milliseconds: 90.7 seconds reaches it as 90000.
      formattedDuration = MeasureFormatter.formatDuration(duration, 2);
    } else {
      formattedDuration = null;
      imageUrl = null;
      name = null;
    }

    if (_dirtyFlags4 != 0L) {
      // The image URL passed to ViewBindings.loadImage is null when no content is set.
      ViewBindings.loadImage(this.icon, imageUrl);
      TextViewBindingAdapter.setText(this.nameText, name);
      TextViewBindingAdapter.setText(this.durationText, formattedDuration);
    }

    if ((_dirtyFlags & 4L) != 0) {
      // The listener is the same dispatcher on every pass, so it only needs setting on a full
      // invalidate.
      this.contentLayout.setOnClickListener(itemClickListener);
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
      this.dirtyFlags = 4L;
    }

    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setSkill((Content) variable);
        }
        else if (36 == variableId) {
            setItem((ContentsAdapter.ContentSelectListener) variable);
        }
        else {
            // Ids other than 9 and 36 are not variables of this layout, so false is returned.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
