/*
 * Holds the views of an inflated workout result layout and declares the variable setters that feed
 * it. The constructor passes the binding component, root and local field count to ViewDataBinding,
 * then keeps fifteen of the positional view arguments as public final fields that callers read
 * directly. The protected m fields hold the values of the layout variables. Nothing here assigns
 * them, so each starts as null until a subclass setter stores into it. All setters are abstract,
 * so this class puts no order on when callers invoke them.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for a workout detail binding. Subclasses implement the setters that store into the
 * protected m fields.
 */
public abstract class WorkoutResultBindingBase extends ViewDataBinding {

    /**
     * Every view field is final and assigned once in the constructor, so a view reference never
     * changes for the life of the binding.
     */
    public final android.widget.LinearLayout container;
    public final android.widget.ImageView iconView;
    public final android.widget.ImageView imageView;
    public final android.widget.RelativeLayout infoLayout;
    public final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView subtitleView;
    public final android.widget.LinearLayout tagContainer;
    public final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView titleView;
    public final com.solnotor.mywellness.support.view.TrainingIntensityView intensityView;
    public final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView valueView;
    public final android.widget.RelativeLayout bottomLayout;
    /**
     * divider is typed as a plain View, so only View methods are available on it without a cast.
     */
    public final android.view.View divider;
    public final android.widget.FrameLayout frameContainer;
        /**
         * Indented differently from its siblings, but it is a normal final field.
         */
        public final android.widget.RelativeLayout overlayLayout;
    public final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton actionButton;
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * No listener is set by default; it stays null until setClickListener is implemented to store
     * one.
     */
    protected android.view.View.OnClickListener mClickListener;
    /**
     * Boxed Booleans let a variable be null, which is a third state apart from true and false.
     */
    protected Boolean mIsExpanded;
    protected Boolean mIsChecked;
    protected Boolean mIsVisible;
    protected Boolean mIsHighlighted;
    protected Boolean mIsActive;
    protected String mValue;
    protected String mUnit;
    /**
     * java.lang.String is the same type as the plain String used on neighbouring fields; only the
     * spelling differs.
     */
    protected java.lang.String mTitle;
    protected String mLabel;
    protected java.lang.String mSubtitle;
    /**
     * No setter for mHint is declared in this class, so any write to it comes from a subclass.
     */
    protected Boolean mHint;

    /**
     * The argument order is positional and must match how subclasses pass views.
     * dashboardSelectorView, imageLayout, contentContainer and searchView are accepted here but
     * never stored.
     */
    protected WorkoutResultBindingBase(Object bindingComponent, View root, int localFieldCount
        , com.solnotor.mywellness.widget.ChartSelectorWidget dashboardSelectorView
        , android.widget.LinearLayout container
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView titleView
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView subtitleView
        , android.widget.RelativeLayout infoLayout
        , android.widget.LinearLayout tagContainer
        , android.widget.ImageView iconView
        , android.widget.FrameLayout frameContainer
        , android.widget.RelativeLayout overlayLayout
        , android.widget.ImageView imageLayout
        , android.widget.ImageView imageView
        , android.widget.LinearLayout contentContainer
        , android.widget.FrameLayout searchView
        , android.widget.RelativeLayout bottomLayout
        , android.view.View divider
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView valueView
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton actionButton
        , androidx.appcompat.widget.Toolbar toolbar
        , com.solnotor.mywellness.support.view.TrainingIntensityView intensityView
        ) {
        // localFieldCount is the number of observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        // The assignments do not follow the parameter order. Each field is matched by name, so
        // reordering these lines changes nothing.
        this.container = container;
        this.iconView = iconView;
        this.imageView = imageView;
        this.infoLayout = infoLayout;
        this.subtitleView = subtitleView;
        this.tagContainer = tagContainer;
        this.titleView = titleView;
        this.intensityView = intensityView;
        this.valueView = valueView;
        this.bottomLayout = bottomLayout;
        this.divider = divider;
        this.frameContainer = frameContainer;
        this.overlayLayout = overlayLayout;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }
    /**
     * Setter parameters start with capital letters. They are ordinary parameter names and do not
     * refer to types.
     */
    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);
    /**
     * The parameter is named IsExpanded but the method sets selection. There is no mSelected
     * field, so the implementation decides where the value is stored.
     */
    public abstract void setSelected(Boolean IsExpanded);
    public abstract void setExpanded(Boolean IsExpanded);
    public abstract void setTitle(java.lang.String title);
    /**
     * The parameter is named Title, but the method is the subtitle setter, so callers pass the
     * subtitle text here.
     */
    public abstract void setSubtitle(java.lang.String Title);
    public abstract void setChecked(Boolean IsChecked);
    public abstract void setVisible(Boolean Visible);
    public abstract void setHighlighted(Boolean Highlighted);
    public abstract void setActive(Boolean Active);
    /**
     * Value and unit are kept as separate strings, so the layout can show or format them
     * independently.
     */
    public abstract void setValue(String Value);
    public abstract void setUnit(String Unit);
    public abstract void setLabel(String Label);
}
