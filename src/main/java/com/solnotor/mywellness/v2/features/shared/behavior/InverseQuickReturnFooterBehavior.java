/*
 * Shows a footer while the content scrolls down and hides it while it scrolls up. Each vertical
 * nested pre-scroll adds dy to a running offset, which is reset when the direction flips. A slide
 * is started only when the offset crosses a threshold and the footer is not already in, or moving
 * into, that state. animState records which slide is running, so repeated scroll events do not
 * restart the same animation.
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

public class InverseQuickReturnFooterBehavior extends CoordinatorLayout.Behavior<View> {
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * 0 means no slide, 1 means a slide out is running and 2 means a slide in is running.
     */
    private int animState = 0;
    /**
     * The distance scrolled in the current direction, positive when scrolling down and negative
     * when scrolling up.
     */
    private int scrollOffset;

    public InverseQuickReturnFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View view, View directTargetChild, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // A change of direction starts the count again from 0, so the threshold is measured from
        // the point where the direction changed.
        if ((dy > 0 && this.scrollOffset < 0) || (dy < 0 && this.scrollOffset > 0)) {
            this.scrollOffset = 0;
        }
        this.scrollOffset += dy;
        // Example: with a 120-pixel footer, three downward steps of 50 give 150, which is more
        // than 120, so the footer slides in. One upward step of 10 then resets the offset to 0 and
        // makes it -10, which hides the footer.
        if (this.scrollOffset > child.getHeight() && !canAnimateIn(child)) {
            animateIn(child);
        } else if (this.scrollOffset < 0 && !canAnimateOut(child)) {
            animateOut(child);
        }
    }

    /**
     * Returns true when the footer is visible and not sliding out, or hidden but already sliding
     * in, so the caller can skip a redundant slide in.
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
     * Returns true when the footer is visible and sliding out, or hidden and not sliding in, so
     * the caller does not start another hide.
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
        // Stops any running slide first so the two animations do not fight over translationY.
        view.animate().cancel();
        view.animate().translationY(0.0f).setInterpolator(interpolator).setDuration(150).setListener(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                InverseQuickReturnFooterBehavior.this.animState = 2;
                // The view is made visible at the start so it can be seen while it slides up from
                // its offset position.
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animator animation) {
                InverseQuickReturnFooterBehavior.this.animState = 0;
            }
        });
    }

    private void animateOut(final View view) {
        view.animate().cancel();
        // Slides the footer down by its own height, which moves it fully below its resting place.
        view.animate().translationY((float) view.getHeight()).setInterpolator(interpolator).setDuration(150).setListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            public void onAnimationStart(Animator animation) {
                InverseQuickReturnFooterBehavior.this.animState = 1;
                // The flag is per listener and is cleared at each start. A cancel, for example
                // when animateIn interrupts this slide, must not leave the view invisible.
                this.cancelled = false;
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animator animation) {
                InverseQuickReturnFooterBehavior.this.animState = 0;
                if (!this.cancelled) {
                    // The view is hidden only after a slide out that finished, so an interrupted
                    // hide leaves it shown.
                    view.setVisibility(View.INVISIBLE);
                }
            }

            public void onAnimationCancel(Animator animation) {
                this.cancelled = true;
            }
        });
    }
}
