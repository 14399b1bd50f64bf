/*
 * Shows a row of TabTrapezeView tabs kept in step with a ViewPager. setupWithViewPager stores the
 * pager, builds one tab per adapter page through setTabCount and registers this view as a
 * page-change listener. onPageSelected then passes the index to the OnTabSelectedListener and
 * moves the selection, animating the old tab out and the new one in. The tabs list and
 * tabContainer's children are cleared and refilled together, so a list index matches a page index.
 * highlightTab and resetTabColor repaint single tabs with the on and off colors read from
 * attributes.
 */
package com.solnotor.mywellness.workout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solnotor.mywellness.AttributeIds;
import com.solnotor.mywellness.sdk.android.core.widget.TabTrapezeView;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.ArrayList;

public class SolnotorTabLayout extends FrameLayout implements ViewPager.OnPageChangeListener {

    private LinearLayout tabContainer;
    private ViewPager viewPager;
    private int switchOffColor;
    private int switchOnColor;
    /**
     * Active tab, or null before the first selection; selectTab compares it with tab entries using
     * equals.
     */
    private TabTrapezeView selectedTab;
    private float tabHeight;
    /**
     * Holds the same tabs, in the same order, as the children of tabContainer.
     */
    private ArrayList<TabTrapezeView> tabs = new ArrayList<>();
    private OnTabSelectedListener pageChangeListener;

    public SolnotorTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SolnotorTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);

    }

    private void activateTab(TabTrapezeView roundedRectView) {
        if (roundedRectView == null) {
            return;
        }
        roundedRectView.animateIn();
    }

    private void deactivateTab(TabTrapezeView roundedRectView) {
        if (roundedRectView == null) {
            return;
        }
        roundedRectView.animateOut();
    }

    /**
     * Horizontal, top-aligned row; width and height take LayoutParams values such as MATCH_PARENT
     * or pixel sizes.
     */
    public static LinearLayout createTabContainer(final Context context, final int width, final int height) {
        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        container.setGravity(Gravity.TOP);
        container.setOrientation(LinearLayout.HORIZONTAL);

        return container;
    }

    private void init(final Context context, final AttributeSet attrs) {
        // Index 3 of this four-entry array is layout_height, so the row takes the height given to
        // this view in XML, or WRAP_CONTENT if none is set.
        TypedArray active = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.id, android.R.attr.background, android.R.attr.layout_width, android.R.attr.layout_height
        });
        final int heigth = active.getLayoutDimension(3, ViewGroup.LayoutParams.WRAP_CONTENT);

        tabContainer = createTabContainer(context, ViewGroup.LayoutParams.MATCH_PARENT, heigth);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttributeIds.themeAttrsU);
        // Index 1 of AttributeIds.themeAttrsU is read as the tab height in pixels, defaulting to
        // 5.
        tabHeight = typedArray.getDimension(1, 5);
        typedArray.getDimension(2, 9);

        // The on and off fill colors come from indices 5 and 4; the off color defaults to light
        // grey.
        switchOnColor = typedArray.getColor(5, Color.parseColor("#FFFFB300"));
        switchOffColor = typedArray.getColor(4, Color.LTGRAY);

        typedArray.getDimension(3, 4);
        typedArray.getInt(0, 0);

        addView(tabContainer);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The listener hears the new index before the tab highlight moves; with no listener, only
        // the selection changes.
        if (pageChangeListener != null) {
            pageChangeListener.onTabSelected(position);
        }
        selectTab(position);
    }

    /**
     * Rebuilds only when the tab count differs from the adapter's count. Like setTabCount it
     * clears the existing tabs first, then builds one tab per adapter item.
     */
    public void populateTabs(Context context) {
        // Requires setupWithViewPager to have stored the pager first. Nothing changes when the
        // adapter is missing, empty or already matched by the tab count, so existing tabs and
        // their colors survive an unchanged count.
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
            if (tabs.size() != viewPager.getAdapter().getCount()) {
                int itemCount = viewPager.getAdapter().getCount();
                tabs.clear();
                tabContainer.removeAllViews();

                for (int i = 0; i < itemCount; i++) {
                    // The layout is inflated without being attached, and only its child with id
                    // view is kept as the tab.
                    LinearLayout tabLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_routine_tab, this, false);
                    TabTrapezeView tab = (TabTrapezeView) tabLayout.findViewById(R.id.view);
                    // Zero width with the same weight on every tab splits the row width equally;
                    // the height is tabHeight truncated to whole pixels.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) tabHeight, 0.1f);
                    // Every tab except the last gets a 5 px end margin, so three tabs get two
                    // gaps.
                    if (i != itemCount - 1) {
                        params.setMarginEnd(5);
                    }
                    tab.setLayoutParams(params);
                    // The tab is detached from its inflated parent because a view can have only
                    // one parent, and tabContainer.addView would throw otherwise.
                    tabLayout.removeAllViews();
                    tab.setFillColor(switchOffColor);

                    tabs.add(tab);
                    tabContainer.addView(tab);
                }

                tabContainer.invalidate();
                // After a rebuild the first tab is selected and animated in.
                selectTab(0);
            }
        }
    }

    public void selectTab(final int position) {
        // Out-of-range positions are ignored, and choosing the tab that is already selected does
        // nothing, so animations run only on a real change.
        if (position >= 0 && position < tabs.size()) {
            TabTrapezeView selectedTab = tabs.get(position);
            if (this.selectedTab == null || !this.selectedTab.equals(selectedTab)) {
                deactivateTab(this.selectedTab);
                this.selectedTab = selectedTab;
                activateTab(this.selectedTab);
            }
        }
    }

    public void setTabCount(Context context, final int itemCount) {
        tabs.clear();
        tabContainer.removeAllViews();

        // A zero or negative count leaves the row empty.
        if (itemCount <= 0) {
            return;
        }

        for (int i = 0; i < itemCount; i++) {
            LinearLayout tabLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_routine_tab, this, false);
            TabTrapezeView tab = (TabTrapezeView) tabLayout.findViewById(R.id.view);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) tabHeight, 0.1f);
            if (i != itemCount - 1) {
                params.setMarginEnd(5);
            }
            tab.setLayoutParams(params);
            tabLayout.removeAllViews();
            tab.setFillColor(switchOffColor);

            tabs.add(tab);

            tabContainer.addView(tab);
        }

        // No tab is selected here, so getSelectedIndex stays as it was until a page is selected.
        tabContainer.invalidate();
    }

    public int getSelectedIndex() {
        // Returns -1 when nothing is selected, and also when the selected tab is no longer in the
        // list, since indexOf returns -1.
        return selectedTab == null ? -1 : tabs.indexOf(selectedTab);
    }

    public void setSelectedIndex(int index, boolean animated) {
        // Ignored without a pager or adapter, or when the index is at or past the page count.
        if (viewPager == null || viewPager.getAdapter() == null || index >= viewPager.getAdapter().getCount())
            return;

        // An index whose tab is already selected returns early, so the pager is not moved.
        if (tabs.get(index).equals(selectedTab))
            return;

        selectTab(index);
        // The tab is updated first. When the pager's item changes, onPageSelected then calls
        // selectTab again, which does nothing, and notifies the listener.
        viewPager.setCurrentItem(index, animated);
    }


    public void setupWithViewPager(Context context, ViewPager viewPager) {
        androidx.viewpager.widget.PagerAdapter adapter = viewPager.getAdapter();
        this.viewPager = viewPager;
        if (adapter != null) {
            setTabCount(context, adapter.getCount());
        }
        // Removing before adding keeps this view registered once even if setup is called
        // repeatedly.
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
    }

    public void resetTabColor(int index) {
        if (index >= 0 && index < tabs.size()) {
            // Only the fill changes; the selection and its animation state are untouched.
            tabs.get(index).setFillColor(switchOffColor);
        }
    }

    public void highlightTab(int index) {
        if (index >= 0 && index < tabs.size()) {
            tabs.get(index).setFillColor(switchOnColor);
        }
    }

    /** Passes clicks on any tab to the listener. */
    public void setListener(OnClickListener listener) {
        // Only tabs that exist at this moment get the listener; tabs made by a later setTabCount
        // or populateTabs do not.
        for (TabTrapezeView tab : tabs) {
            tab.setOnClickListener(listener);
        }
    }

    public void setOnPageChangeListener(OnTabSelectedListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setSwitchOffColor(int color) {
        // The new color applies only to tabs built or recolored afterwards; existing tabs keep
        // their fill.
        this.switchOffColor = color;
    }

    public void setSwitchOnColor(int color) {
        this.switchOnColor = color;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
