/*
 * Stops the app bar from moving when the user touches the screen during a fling. A non-touch
 * pre-scroll marks the fling, and a touch intercepted while it is marked blocks every later nested
 * scroll and pre-scroll from reaching AppBarLayout.Behavior. onStopNestedScroll clears both flags,
 * so the next scroll sequence starts unblocked.
 */
package com.solnotor.mywellness.v2.features.shared.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class NoBounceBehavior extends AppBarLayout.Behavior {
    /**
     * While true, nested scroll calls are swallowed instead of moving the app bar.
     */
    private boolean bounceBlocked;
    /**
     * Set during a type 1 (non-touch) pre-scroll and cleared when the nested scroll stops.
     */
    private boolean userDragging;

    public NoBounceBehavior() {
    }

    public NoBounceBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Both flags are reset after the superclass finishes, so the next gesture starts with
        // normal app bar scrolling.
        this.userDragging = false;
        this.bounceBlocked = false;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child2, MotionEvent event) {
        if (this.userDragging) {
            // A touch that arrives while the flag is set blocks the rest of this scroll sequence.
            this.bounceBlocked = true;
        }
        return super.onInterceptTouchEvent(parent, child2, event);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Skipping the superclass here keeps the remaining scroll from moving the app bar after a
        // block.
        if (!this.bounceBlocked) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // The type parameter is ViewCompat.TYPE_NON_TOUCH when it equals 1, meaning scroll
        // produced by a fling after the finger lifts.
        if (type == 1) {
            this.userDragging = true;
        }
        // A blocked pre-scroll consumes nothing, so the scrolling view keeps all of dy.
        if (!this.bounceBlocked) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }
}
