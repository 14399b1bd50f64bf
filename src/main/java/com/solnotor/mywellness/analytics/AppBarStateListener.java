/*
 * Turns an AppBarLayout's vertical offset changes into progress callbacks and one-time collapsed
 * or expanded notices that subclasses override. The first event records the total scroll range,
 * and every later progress value is divided by it. The progress hooks fire only when the absolute
 * offset actually changes. onExpanded or onCollapsed fires once when the bar reaches each end.
 */
package com.solnotor.mywellness.analytics;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        COLLAPSED,
        EXPANDED
    }

    private int lastAbsOffset;
    private int totalScrollRange = -1;

    protected State state = null;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int absOffset = Math.abs(verticalOffset);
        // The range is read once, on the first event, and -1 marks it as unread. Later changes to
        // the range are not picked up.
        if (totalScrollRange == -1) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
            lastAbsOffset = absOffset;
        }
        if (absOffset != lastAbsOffset) {
            // offsetOut is the scroll still left. For example, range 200 and offset -50 give 150,
            // with progress 0.25.
            onOffsetProgress(totalScrollRange + verticalOffset, totalScrollRange, verticalOffset,
                    (float) absOffset / totalScrollRange);
            // the same progress as an alpha from 0 (expanded) to 255 (collapsed)
            float progress = (float) absOffset / totalScrollRange;
            onCollapseChanged((int) (255 * progress), 255, absOffset, progress);
            lastAbsOffset = absOffset;
        }

        // Offsets strictly between 0 and the range leave state unchanged, so no end-state callback
        // repeats until the other end is reached.
        if (absOffset == 0) {
            if (state != State.EXPANDED) {
                onExpanded();
            }
            state = State.EXPANDED;
        } else if (absOffset >= totalScrollRange) {
            if (state != State.COLLAPSED) {
                onCollapsed();
            }
            state = State.COLLAPSED;
        }
    }

    protected void onOffsetProgress(int offsetOut, int totalScrollRange, int offsetIn, float progress) {
    }

    protected void onCollapseChanged(int alpha, int maxAlpha, int scrollY, float percentage) {
    }

    protected void onCollapsed() {
    }

    protected void onExpanded() {
    }
}
