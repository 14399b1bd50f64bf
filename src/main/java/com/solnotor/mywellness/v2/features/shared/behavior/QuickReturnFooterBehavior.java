/*
 * Hides a footer while the content scrolls down and brings it back while it scrolls up, using a
 * 200 ms slide. Each vertical pre-scroll adds dy to an offset that is reset when the direction
 * flips. The footer hides once the offset passes the footer's height downward and shows as soon as
 * it goes below zero. animState tracks the running slide, so a footer already in or moving into
 * the target state is left alone.
 */
package com.solnotor.mywellness.v2.features.shared.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class QuickReturnFooterBehavior extends CoordinatorLayout.Behavior<View> {
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * 0 means no slide, 1 means a slide out is running and 2 means a slide in is running.
     */
    private int animState = 0;
    /**
     * Pixels scrolled since the last change of direction, positive when scrolling down.
     */
    private int scrollOffset;

    public QuickReturnFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View view, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted, so horizontal scrolls leave the footer alone.
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // Resetting when the sign of dy disagrees with the offset makes each threshold count from
        // the latest change of direction.
        if ((dy > 0 && this.scrollOffset < 0) || (dy < 0 && this.scrollOffset > 0)) {
            this.scrollOffset = 0;
        }
        this.scrollOffset += dy;
        // Example: a 100-pixel footer hides after the content scrolls down more than 100 pixels in
        // one direction. Any upward scroll makes the offset negative and shows it again.
        if (this.scrollOffset > child.getHeight() && !canAnimateOut(child)) {
            animateOut(child);
        } else if (this.scrollOffset < 0 && !canAnimateIn(child)) {
            animateIn(child);
        }
    }

    /**
     * Returns true when the footer is shown and not sliding out, or hidden but already sliding in;
     * the caller shows the footer only when this is false.
     */
    private boolean canAnimateIn(View child) {
        boolean showing = true;
        if (child.getVisibility() != View.VISIBLE) {
            if (this.animState != 2) {
                showing = false;
            }
            return showing;
        } else if (this.animState != 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when the footer is shown but already sliding out, or hidden and not sliding in,
     * so a hide is not restarted.
     */
    private boolean canAnimateOut(View child) {
        boolean hiding = true;
        if (child.getVisibility() == View.VISIBLE) {
            if (this.animState != 1) {
                hiding = false;
            }
            return hiding;
        } else if (this.animState != 2) {
            return true;
        } else {
            return false;
        }
    }

    private void animateIn(final View view) {
        // Any running slide is cancelled first, so the new animation does not fight it.
        view.animate().cancel();
        view.animate().translationY(0.0f).setInterpolator(interpolator).setDuration(200).setListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                QuickReturnFooterBehavior.this.animState = 2;
                // The footer is made visible as the slide starts, so it can be seen while it moves
                // back to translationY 0.
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animator animation) {
                QuickReturnFooterBehavior.this.animState = 0;
            }
        });
    }

    private void animateOut(final View view) {
        view.animate().cancel();
        // The footer moves down by its full height, which takes it off its resting place.
        view.animate().translationY((float) view.getHeight()).setInterpolator(interpolator).setDuration(200).setListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            public void onAnimationStart(Animator animation) {
                QuickReturnFooterBehavior.this.animState = 1;
                // Clearing the flag on each start means a cancel from an earlier run cannot affect
                // this one.
                this.cancelled = false;
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animator animation) {
                QuickReturnFooterBehavior.this.animState = 0;
                if (!this.cancelled) {
                    // The view becomes invisible only when the slide ran to the end; a slide out
                    // cancelled by animateIn keeps the footer visible.
                    view.setVisibility(View.INVISIBLE);
                }
            }

            public void onAnimationCancel(Animator animation) {
                this.cancelled = true;
            }
        });
    }
}
