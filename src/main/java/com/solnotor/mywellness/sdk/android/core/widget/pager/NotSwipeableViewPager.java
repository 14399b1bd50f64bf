/*
 * Lets swiping be switched off by refusing touch events at both the intercept and handling stages
 * while the flag is off.
 */
package com.solnotor.mywellness.sdk.android.core.widget.pager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping between pages can be turned off; pages still change through
 * setCurrentItem.
 */
public class NotSwipeableViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public NotSwipeableViewPager(Context context) {
        super(context);
    }

    public NotSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, && skips super, so the pager neither consumes nor intercepts the gesture
        // and touches pass on to its child views.
        return pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
