package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

import com.solnotor.mywellness.AttributeIds
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout
import com.solnotor.sdk.theme.widget.SolnotorTextView

import app.res.ids.ThemeConfigProvider
import app.res.ids.Typography
import app.res.ids.applySolnotorStyle

class SolnotorToolbar : LinearLayout {

    internal var myWellnessToolbarListener: ToolbarListener? = null

    interface ToolbarListener {
        fun onHomeClick()
        fun onTitleClick()
        fun onIconClick(iconId: Int)
    }

    /**
     * Home and title clicks default to no-ops, while onIconClick is left for subclasses to
     * implement.
     */
    abstract class ToolbarListenerAdapter : ToolbarListener {
        override fun onHomeClick() {}
        override fun onTitleClick() {}
    }

    private val iconBackground: Int

    private val iconSize: Int
    private val marginSize: Int
    private val iconContainer: SolnotorLinearLayout
    /**
     * One listener instance is shared by every icon added through addIconDrawable without a
     * lambda. It reports the
     * clicked view's id, so each icon needs a distinct idIcon to be told apart in onIconClick.
     */
    private val iconClickListener: View.OnClickListener = ToolbarClickListener(this)
    private val homeButton: ImageView

    private val title: SolnotorTextView

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Calls the superclass directly because the override below always throws. The vertical
        // orientation stacks the toolbar row on top and any layouts from addLayout below it.
        super.setOrientation(VERTICAL)
        val v = TypedValue()
        // With resolveRefs set to true, resourceId holds the theme's borderless ripple drawable.
        // It is reused as the background of every added icon.
        getContext().theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, v, true)
        iconBackground = v.resourceId
        iconSize = ViewUtils.dimensionPixelSize(this, R.dimen.mywellness_toolbar_icon_size)
        marginSize = ViewUtils.dimensionPixelSize(this, R.dimen.element_spacing)
        setPaddingRelative(marginSize, 0, marginSize, 0)
        setBackgroundColor(ThemeConfigProvider.getInstance(getContext()).backgroundColor)

        // Setup layout
        val toolbarLayout: RelativeLayout = SolnotorRelativeLayout(getContext())
        val toolbarHeight = ViewUtils.dimensionPixelSize(this, R.dimen.mywellness_toolbar_height)
        // The row's width is MATCH_PARENT and its height is the fixed toolbar dimension. The
        // home button, title and icon container all fill this height.
        addView(toolbarLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight))

        // Add icons container
        iconContainer =
            SolnotorLinearLayout(
                getContext()
            )
        // This id is what the title's START_OF rule refers to, so it must stay set before the
        // title is laid out.
        iconContainer.setId(R.id.mywellness_toolbar_icon_container)
        iconContainer.setOrientation(HORIZONTAL)
        iconContainer.setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
        val icLp = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        // When an anchor view is gone, alignWithParent makes RelativeLayout use the parent's edge
        // instead.
        icLp.alignWithParent = true
        icLp.addRule(RelativeLayout.ALIGN_PARENT_END)
        icLp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        icLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        toolbarLayout.addView(iconContainer, icLp)

        // Add home button
        homeButton = SquareImageView(getContext())
        // This id is what the title's END_OF rule refers to.
        homeButton.setId(R.id.mywellness_toolbar_home_button)
        homeButton.setColorFilter(ThemeConfigProvider.getInstance(homeButton.getContext()).tintColor)
        homeButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                myWellnessToolbarListener?.onHomeClick()
            }
        })
        val hbLp = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        hbLp.addRule(RelativeLayout.ALIGN_PARENT_START)
        hbLp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        hbLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // Keeps a gap of one element_spacing between the home button and the title.
        hbLp.marginEnd = marginSize
        toolbarLayout.addView(homeButton, hbLp)

        // Add title in the remaining space
        title = SolnotorTextView(getContext())
        title.setId(R.id.mywellness_toolbar_title)
        title.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // Long titles wrap to at most two lines and are cut with an ellipsis at the end.
        title.maxLines = 2
        title.ellipsize = TextUtils.TruncateAt.END
        title.setTextColor(ThemeConfigProvider.getInstance(title.getContext()).textColor)
        title.applySolnotorStyle(Typography.TextStyle.Extra)
        title.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                myWellnessToolbarListener?.onTitleClick()
            }
        })
        val titleLp = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        // If the home button is gone, the title aligns to the parent's start instead of the
        // button's end.
        titleLp.alignWithParent = true
        titleLp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        titleLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // The title takes whatever width is left between the home button and the icon container.
        titleLp.addRule(RelativeLayout.END_OF, R.id.mywellness_toolbar_home_button)
        titleLp.addRule(RelativeLayout.START_OF, R.id.mywellness_toolbar_icon_container)
        toolbarLayout.addView(title, titleLp)

        // Read styles
        applyStyledAttributes(context, attrs, 0)
    }

    /**
     * Builds the same view tree as the two-argument constructor, but passes defStyleAttr through
     * to the superclass and to the styled attributes.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        super.setOrientation(VERTICAL)
        val v = TypedValue()
        getContext().theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, v, true)
        iconBackground = v.resourceId
        iconSize = ViewUtils.dimensionPixelSize(this, R.dimen.mywellness_toolbar_icon_size)
        marginSize = ViewUtils.dimensionPixelSize(this, R.dimen.element_spacing)
        setPaddingRelative(marginSize, 0, marginSize, 0)
        setBackgroundColor(ThemeConfigProvider.getInstance(getContext()).backgroundColor)

        // Setup layout
        val toolbarLayout: RelativeLayout = SolnotorRelativeLayout(getContext())
        val toolbarHeight = ViewUtils.dimensionPixelSize(this, R.dimen.mywellness_toolbar_height)
        addView(toolbarLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight))

        // Add icons container
        iconContainer =
            SolnotorLinearLayout(
                getContext()
            )
        iconContainer.setId(R.id.mywellness_toolbar_icon_container)
        iconContainer.setOrientation(HORIZONTAL)
        iconContainer.setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
        val icLp = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        icLp.alignWithParent = true
        icLp.addRule(RelativeLayout.ALIGN_PARENT_END)
        icLp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        icLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        toolbarLayout.addView(iconContainer, icLp)

        // Add home button
        homeButton = SquareImageView(getContext())
        homeButton.setId(R.id.mywellness_toolbar_home_button)
        homeButton.setColorFilter(ThemeConfigProvider.getInstance(homeButton.getContext()).tintColor)
        homeButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                myWellnessToolbarListener?.onHomeClick()
            }
        })
        val hbLp = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        hbLp.addRule(RelativeLayout.ALIGN_PARENT_START)
        hbLp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        hbLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        hbLp.marginEnd = marginSize
        toolbarLayout.addView(homeButton, hbLp)

        // Add title in the remaining space
        title = SolnotorTextView(getContext())
        title.setId(R.id.mywellness_toolbar_title)
        title.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        title.maxLines = 2
        title.ellipsize = TextUtils.TruncateAt.END
        title.setTextColor(ThemeConfigProvider.getInstance(title.getContext()).textColor)
        title.applySolnotorStyle(Typography.TextStyle.Extra)
        title.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                myWellnessToolbarListener?.onTitleClick()
            }
        })
        val titleLp = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        titleLp.alignWithParent = true
        titleLp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        titleLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        titleLp.addRule(RelativeLayout.END_OF, R.id.mywellness_toolbar_home_button)
        titleLp.addRule(RelativeLayout.START_OF, R.id.mywellness_toolbar_icon_container)
        toolbarLayout.addView(title, titleLp)

        // Read styles
        applyStyledAttributes(context, attrs, defStyleAttr)
    }

    /**
     * Recursive method to tint all ImageViews and TextViews inside a viewgroup.
     */
    private fun tintChildren(view: ViewGroup) {
        val themeConfig = ThemeConfigProvider.getInstance(
            getContext()
        )
        val count = view.childCount
        for (i in 0..count) {
            val child = view.getChildAt(i)
            if (child is ImageView) {
                child.setColorFilter(themeConfig.tintColor)
            } else if (child is TextView) {
                child.setTextColor(themeConfig.textColor)
            } else if (child is ViewGroup) {
                tintChildren(child)
            }
        }
    }

    /**
     * Reads attributes by index within AttributeIds.themeAttrs: 4 is the title, 3 shows the home
     * button, 2 is the home icon, 1 is an icons layout and 0 is an extra layout below the row.
     * Reordering that array changes which attribute each index reads.
     */
    private fun applyStyledAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        var a: TypedArray? = null
        try {
            a =
                context?.obtainStyledAttributes(attrs, AttributeIds.themeAttrs, defStyleAttr, 0)

            // Standard attributes
            val title = a!!.getString(4)
            // A missing title attribute leaves the current text unchanged.
            if (title != null) {
                setTitle(title)
            }
            val useHomeButton =
                a.getBoolean(3, false)
            // The home button is shown only when the attribute is true. Its absence hides the
            // button.
            if (useHomeButton) {
                showHomeButton()
            } else {
                hideHomeButton()
            }
            val homeIcon = a.getResourceId(
                2,
                0
            )
            // A resource id of 0 means the attribute was not set, so the current icon is kept.
            if (homeIcon != 0) {
                setHomeButtonResource(homeIcon)
            }
            val icons = a.getResourceId(1, 0)
            if (icons != 0) {
                val toolbarIcons =
                    LayoutInflater.from(context).inflate(icons, iconContainer, false)
                addIconView(toolbarIcons)
            }

            // Add layout
            val additionalLayout =
                a.getResourceId(0, 0)
            if (additionalLayout != 0) {
                addLayout(additionalLayout)
            }
        } finally {
            // The TypedArray is recycled even if reading an attribute throws.
            if (a != null) a.recycle()
        }
    }

    /**
     * You can add a layout that will be placed below the title. If the layout is a viewgroup all
     * imageview will be automatically tinted with tintColor from the theme
     *
     * @param layout the id of the layout you want to add.
     */
    fun addLayout(layout: Int) {
        // Inflating against this toolbar with attachToRoot false keeps the layout's own params.
        // Because the toolbar is vertical, the addView call below places the view under the
        // toolbar row.
        val view = LayoutInflater.from(getContext()).inflate(layout, this, false)
        // Gives the added layout the same theme background as the toolbar, so the two read as one
        // surface.
        view.setBackgroundColor(
            ThemeConfigProvider.getInstance(getContext()).backgroundColor
        )
        if (view is ViewGroup) {
            tintChildren(view)
        }
        addView(view)
    }

    /**
     * You can add an icon to the right side of the layout. The icon set will be tinted with
     * the tintColor set in the theme.
     *
     * @param icon     the id of the drawable you want to add
     * @param idIcon   the unique id for this icon
     * @param onClick  a lambda invoked on icon click
     */
    fun addIconResource(@DrawableRes icon: Int, idIcon: Int, onClick: ((iconId: Int) -> Unit)? = null) {
        // The drawable is first coloured with the theme's iconColor. addIconDrawable then applies
        // tintColor as a colour filter on top.
        val d: Drawable = com.solnotor.mywellness.workout.widget.ViewUtils.getTintedDrawable(
            context,
            icon,
            ThemeConfigProvider.getInstance(context).iconColor
        )
        addIconDrawable(d, idIcon, onClick)
    }

    /**
     * You can add an icon to the right side of the layout. The icon will be tinted with
     * the tintColor set in the theme.
     *
     * @param drawable the drawable you want to add
     * @param idIcon   the unique id for this icon
     * @param onClick  a lambda invoked on icon click
     */
    fun addIconDrawable(drawable: Drawable, idIcon: Int, onClick: ((iconId: Int) -> Unit)? = null) {
        // Add the icon
        val iv = SquareImageView(getContext())
        // This id is the value later passed to onIconClick.
        iv.setId(idIcon)
        iv.setImageDrawable(drawable)
        iv.setOnClickListener(iconClickListener)
        // Each icon gets the theme's borderless ripple as its touch feedback.
        iv.setBackgroundResource(iconBackground)
        iv.setColorFilter(ThemeConfigProvider.getInstance(iv.getContext()).tintColor)
        // Each icon is an iconSize by iconSize square, separated from the previous view by
        // marginSize.
        val lp = MarginLayoutParams(iconSize, iconSize)
        lp.marginStart = marginSize
        iconContainer.addView(iv, lp)
        if (onClick != null) {
            // Gives this icon its own click listener that forwards clicks to the lambda.
            iv.setOnClickListener { onClick(idIcon) }
        }
    }

    /**
     * You can add a view to the icon container at the right side of the toolbar.
     */
    fun addIconView(view: View) {
        // The view is added as is, with no tint, click listener or size applied.
        iconContainer.addView(view)
    }

    /**
     * Toolbar icon click listener
     */
    private class ToolbarClickListener(private val toolbar: SolnotorToolbar?) :
        OnClickListener {
        override fun onClick(v: View) {
            // Reports the id of the tapped icon. Nothing happens when no listener is set.
            toolbar?.myWellnessToolbarListener?.onIconClick(v.id)
        }
    }

    fun setTitle(title: String) {
        this.title.text = title
    }

    fun hideHomeButton() {
        ViewUtils.hide(homeButton)
    }

    fun showHomeButton() {
        ViewUtils.show(homeButton)
    }

    fun setHomeButtonResource(@DrawableRes id: Int) {
        homeButton.setImageResource(id)
    }

    fun setHomeButtonResource(drawable: Drawable) {
        homeButton.setImageDrawable(drawable)
    }

    /**
     * Passing null stops all home, title and icon callbacks.
     */
    fun setOnMyWellnessToolbarListener(listener: ToolbarListener?) {
        this.myWellnessToolbarListener = listener
    }

    /**
     * Orientation is fixed to vertical in the constructors, and any later change is rejected with
     * an exception.
     */
    override fun setOrientation(orientation: Int) {
        throw IllegalAccessError("You can't change the MyWellnessToolbar orientation")
    }

    /**
     * ImageView that is always square
     */
    private class SquareImageView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(heightMeasureSpec, heightMeasureSpec)
        }
    }
}
