/*
 * Binds three text views of a row to three strings held in inherited fields. Each setter writes a
 * field, sets its own dirty bit and requests a rebind, and executeBindings copies each string to
 * one text view. Setter and field names pair up across: setTitle writes mValue, shown in the third
 * text; setSubtitle writes mTitle, shown in the first; setValue writes mSubtitle, shown in the
 * second.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class SeparatorTextBinding extends WorkoutPropertyItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The separator is the only view found by id, in slot 4, and is passed to the base
    // constructor; slots 0 to 3 hold the root and the three text views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.separator, 4);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final MyWellnessTextView firstText;
  @NonNull
  private final MyWellnessTextView secondText;
  @NonNull
  private final MyWellnessTextView thirdText;

  private long mDirtyFlags = -1L;

  public SeparatorTextBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SeparatorTextBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[4]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstText = (MyWellnessTextView) bindings[1];
    this.firstText.setTag(null);
    this.secondText = (MyWellnessTextView) bindings[2];
    this.secondText.setTag(null);
    this.thirdText = (MyWellnessTextView) bindings[3];
    this.thirdText.setTag(null);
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
      // 8 is bit 0x8, which each of the masks 0xc, 0x9 and 0xa includes, so a full invalidation
      // rewrites all three texts.
      mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public void setTitle(@Nullable String value) {
    // Bit 0x2 pairs with mask 0xa, so this value reaches thirdText only. Example: setTitle("5 km")
    // leaves the flags at 0x2, and the next pass skips the first two texts and writes "5 km" to
    // the third.
    this.mValue = value;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(@Nullable String subtitle) {
    // Bit 0x4 pairs with mask 0xc and so updates firstText.
    this.mTitle = subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }
  @Override
  public void setValue(@Nullable String title) {
    // Bit 0x1 pairs with mask 0x9 and so updates secondText.
    this.mSubtitle = title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are read once, after the flags are cleared, so the texts written match the values
    // current at this point.
    final String stringSubtitle = mSubtitle;
    final String stringValue = mValue;
    final String stringTitle = mTitle;

    final long javaLangBooleanTrueJavaLangBoolean_dirtyFlags_0x9L_true = (dirtyFlags & 0x9L);
    final long javaLangBooleanTrueJavaLangBoolean_dirtyFlags_0xaL_true = (dirtyFlags & 0xaL);

    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, stringTitle);
    }
    if (javaLangBooleanTrueJavaLangBoolean_dirtyFlags_0x9L_true != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, stringSubtitle);
    }
    if (javaLangBooleanTrueJavaLangBoolean_dirtyFlags_0xaL_true != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, stringValue);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setTitle((String) variable);
        }
        else if (39 == variableId) {
            setSubtitle((String) variable);
        }
        else if (80 == variableId) {
            setValue((String) variable);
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
