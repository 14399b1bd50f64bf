/*
 * Minimal binding for a row with no variables. The constructor maps only the root view, clears its
 * tag and schedules one pass, and executeBindings just clears the dirty bits.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of listitem_challenge_standing_team, a row with no variables: the views are filled by
 * its adapter.
 */
public class ListitemChallengeStandingTeamBinding extends ViewDataBinding {

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListitemChallengeStandingTeamBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot with no includes or id map, so bindings[0] is the root itself.
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
