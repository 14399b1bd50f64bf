/*
 * Binds a selectable list row to four variables: title, subtitle, a nullable visible flag and
 * highlighted. Each setter stores into the field inherited from SelectionItemBindingBase, sets one
 * dirty bit (title 0x1, visible 0x2, subtitle 0x4, highlighted 0x8) and requests a rebind.
 * invalidateAll uses 0x10, which every mask in executeBindings includes. The binding pass then
 * sets the title text, puts the subtitle on the action button, hides the icon while highlighted,
 * and shows or hides the whole row from visible.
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

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public class SelectionItemBinding extends SelectionItemBindingBase  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only the label is found by id, in slot 4; slots 0 to 3 hold the root, title, icon and action
    // button, which carry bindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.selection_label, 4);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final ImageView iconView;

  private long mDirtyFlags = -1L;

  public SelectionItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SelectionItemBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slot 1 becomes the title view and slot 3 the action button in the base class; slot 2, the
    // icon, is kept here because only this class binds it.
    super(bindingComponent, root, 0
        , (MyWellnessTextView) bindings[1], (MyWellnessTextView) bindings[4]
        , (RoundButton) bindings[3]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView = (ImageView) bindings[2];
    this.iconView.setTag(null);
    this.titleView.setTag(null);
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
      // 16 is bit 0x10 set alone, so the first pass refreshes every view from the current values.
      mDirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  public void setSubtitle(@Nullable String subtitle) {
    super.subtitle = subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setVisible(@Nullable Boolean visible) {
    super.visible = visible;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String title) {
    super.title = title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }
  @Override
  public void setHighlighted(boolean highlighted) {
    super.highlighted = highlighted;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(84);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a setter that runs mid-pass still leaves
    // its bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final String stringTitle = title;
    final Boolean java_lang_Boolean = visible;
    final String stringSubtitle = subtitle;
    final boolean highlighted = this.highlighted;

    // Mask 0x12 covers setVisible and full invalidation; the null test and the resulting row
    // visibility are both computed only then.
    final long javaLangBooleanNullJavaLangBoolean_dirtyFlags_0x12L_true = (dirtyFlags & 0x12L);
    boolean java_lang_BooleanBoolean = false;
    if (javaLangBooleanNullJavaLangBoolean_dirtyFlags_0x12L_true != 0) {
      // read visible == null
      java_lang_BooleanBoolean = (java_lang_Boolean) == (null);
      if ((javaLangBooleanNullJavaLangBoolean_dirtyFlags_0x12L_true) != 0) {
        if (java_lang_BooleanBoolean) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
    }
    final long stringSubtitle_dirtyFlags_0x14L = (dirtyFlags & 0x14L);
    final long java_lang_BooleanBoolean_dirtyFlags_0x18L_false_1 = (dirtyFlags & 0x18L);
    // read !highlighted
    final boolean java_lang_BooleanBoolean_dirtyFlags_0x18L_false_ = java_lang_BooleanBoolean_dirtyFlags_0x18L_false_1 != 0 ? !highlighted : false;
    final long javaLangBooleanTrueJavaLangBoolean_dirtyFlags_0x12L_true = (dirtyFlags & 0x12L);
    boolean java_lang_Booleanjava_lang_BooleantrueBooleanfalse = false;
    if (javaLangBooleanTrueJavaLangBoolean_dirtyFlags_0x12L_true != 0) {
      // a missing visibility value counts as visible
      java_lang_Booleanjava_lang_BooleantrueBooleanfalse = (java_lang_BooleanBoolean) ? true : java_lang_Boolean.booleanValue();
    }

    // Example: visible null gives a shown row, Boolean.TRUE a shown row, and Boolean.FALSE a
    // hidden one; the null test runs first, so booleanValue is never called on null.
    if (javaLangBooleanTrueJavaLangBoolean_dirtyFlags_0x12L_true != 0) {
      ViewBindings.setVisibleIf(this.rootLayout, java_lang_Booleanjava_lang_BooleantrueBooleanfalse);
    }
    if (java_lang_BooleanBoolean_dirtyFlags_0x18L_false_1 != 0) {
      // Example: setHighlighted(true) sets 0x8, so only this icon update runs, passing false to
      // setVisibleIf.
      ViewBindings.setVisibleIf(this.iconView, java_lang_BooleanBoolean_dirtyFlags_0x18L_false_);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, stringTitle);
    }
    if (stringSubtitle_dirtyFlags_0x14L != 0) {
      // The subtitle becomes the action button's label; the TextView adapter accepts it because
      // RoundButton is a TextView subtype.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, stringSubtitle);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout.
        boolean variableSet = true;
        if (3 == variableId) {
            setSubtitle((String) variable);
        }
        else if (33 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (56 == variableId) {
            setTitle((String) variable);
        }
        else if (84 == variableId) {
            setHighlighted((Boolean) variable);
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
