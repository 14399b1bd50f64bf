/*
 * Frame layout that shows an expand/collapse arrow and hands all drawing to a delegate chosen
 * once, during construction. init asks useAnimatedIndicator which kind to use: the animated
 * delegate on API 16 and above by default, the static one otherwise. It then binds the delegate,
 * which inflates its image into this view. After that, setExpanded only forwards to the delegate,
 * so its behaviour depends entirely on which delegate init picked.
 */
package com.solnotor.mywellness.widget.recycler.h6ah4i;

import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

public class ExpandableItemIndicator extends FrameLayout {

    private IndicatorDelegate indicatorDelegate;

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    protected void init(Context context, AttributeSet attrs, int defStyle) {
        boolean useAnimation = useAnimatedIndicator(context, attrs, defStyle);

        if (useAnimation) {
            indicatorDelegate = new AnimatedIndicatorDelegate();
        } else {
            indicatorDelegate = new StaticIndicatorDelegate();
        }

        indicatorDelegate.bind(context, attrs, defStyle, this);
    }

    public void setExpanded(boolean expanded, boolean animated) {
        indicatorDelegate.setExpanded(expanded, animated);
    }

    /**
     * Called from init while the constructor is still running, so an override runs before any
     * subclass field initialisers and must not read those fields.
     */
    protected boolean useAnimatedIndicator(Context context, AttributeSet attrs, int defStyle) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN); // API 16 or above
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state is frozen and thawed, not its children's. The inflated image
        // view therefore restores nothing itself, and the arrow shows whatever the next
        // setExpanded call sets.
        super.dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchFreezeSelfOnly(container);
    }

    /**
     * Each delegate inflates its own content into the indicator in bind, and owns the image it
     * later changes in setExpanded.
     */
    abstract static class IndicatorDelegate {
        public abstract void bind(Context context, AttributeSet attrs, int defStyle, ExpandableItemIndicator self);

        public abstract void setExpanded(boolean expanded, boolean animated);
    }
}
