/*
 * Passes each click on to the callback together with a number fixed at construction, so a callback
 * shared by several views can tell from the number which view was clicked. The clicked view is
 * passed along unchanged.
 */
package com.solnotor.mywellness.generated.callback;

import android.view.View;

/**
 * Click listener of a binding: hands each click back to the binding with the number the binding
 * gave it, so one binding can tell its clickable views apart.
 */
public final class ClickDispatcher implements View.OnClickListener {
    private final ClickCallback mListener;
    private final int mSourceId;

    public ClickDispatcher(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View callbackArg_0);
    }
}
