/*
 * Builds a vertical toolbar whose first child is a fixed-height row with a home button at the
 * start, an icon strip at the end and a title between them, coloured with the theme's primary and
 * secondary colours. Init creates the row, then reads XML attributes that can set the title, show
 * or replace the home button, inflate an icon layout into the strip and inflate a content layout
 * below the row. Content added through inflateContent takes the toolbar background and has its
 * images and texts tinted. Title and home clicks go to the single listener set by
 * setOnMyWellnessToolbarListener.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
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
import com.solnotor.mywellness.AttributeIds
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet
import com.solnotor.mywellness.sdk.android.core.utils.style.TextStyles
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.contextutil.getDimen
import com.solnotor.mywellness.contextutil.gone
import com.solnotor.mywellness.contextutil.visible
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor

/**
 * Overloads with one, two and three arguments are generated; attrs and defStyleAttr default
 * when omitted.
 */
class MyWellnessToolbar @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val homeButton : ImageView
    private val iconContainer: LinearLayout
    private val title: MyWellnessTextView

    /**
     * Read at click time, so a listener set after init still receives clicks, and while it is null
     * clicks are dropped.
     */
    private var myWellnessToolbarListener : MyWellnessToolbarListener? = null

    /**
     * Both colours are set once in init before applyAttributes runs, because inflateContent reads
     * them for the content it adds.
     */
    private var mBackgroundColor = 0
    private var mTintColor = 0

    private val marginSize : Int

    init {
        // Calls super because the override below throws on any orientation change.
        super.setOrientation(VERTICAL)

        val ripple = TypedValue()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getContext().theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, ripple, true)
        } else {
            getContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)
        }

        val iconSize = getDimen(R.dimen.mywellness_toolbar_icon_size)
        marginSize = getDimen(R.dimen.element_spacing)
        setPaddingRelative(marginSize, 0, marginSize, 0)

        val toolbarView = RelativeLayout(getContext())
        addView(toolbarView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDimen(R.dimen.mywellness_toolbar_height)))

        iconContainer = LinearLayout(getContext()).apply {
            id = R.id.mywellness_toolbar_icon_container
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL or Gravity.END
        }
        toolbarView.addView(iconContainer, RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            alignWithParent = true
            addRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        })

        // Square, so its width follows the row height.
        homeButton = SquareImageView(getContext()).apply {
            id = R.id.mywellness_toolbar_home_button
            setOnClickListener { myWellnessToolbarListener?.onHomeClick() }
        }
        toolbarView.addView(homeButton, RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            marginEnd = marginSize
        })

        title = MyWellnessTextView(getContext()).apply {
            id = R.id.mywellness_toolbar_title
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // Long titles wrap to two lines and then end in an ellipsis.
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            TextStyles.applyStyleSize(this, StyleSet.StyleSize.Extra)
            setOnClickListener { myWellnessToolbarListener?.onTitleClick() }
        }
        toolbarView.addView(title, RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            // With alignWithParent, a gone home button or icon strip makes the title align to that
            // parent edge instead, so hideHomeButton lets the title start at the padding.
            alignWithParent = true
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.END_OF, R.id.mywellness_toolbar_home_button)
            addRule(RelativeLayout.START_OF, R.id.mywellness_toolbar_icon_container)
        })

        mBackgroundColor = getContext().getPrimaryColor()
        mTintColor = getContext().getSecondaryColor()
        setBackgroundColor(mBackgroundColor)
        title.setTextColor(mTintColor)
        homeButton.setColorFilter(mTintColor)

        // Runs last because the attribute handlers touch the title, home button and icon strip
        // created above and rely on the colours just set.
        applyAttributes(context, attrs, defStyleAttr)
    }

    override fun setOrientation(orientation: Int) {
        // IllegalAccessError is an Error, not an Exception, so an ordinary catch of Exception will
        // not stop it.
        throw IllegalAccessError("You can't change the MyWellnessToolbar orientation")
    }

    /**
     * Walks the tree depth first. By the when order, an ImageView gets the colour filter, a
     * TextView gets the text colour and any other ViewGroup is searched further, while other views
     * stay unchanged.
     */
    private fun applyTintRecursively(viewGroup: ViewGroup) {
        for (i in 0..viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            when {
                child is ImageView -> {
                    child.setColorFilter(mTintColor)
                }
                child is TextView -> {
                    child.setTextColor(mTintColor)
                }
                child is ViewGroup -> applyTintRecursively(child)
            }
        }
    }

    private fun applyAttributes(context: Context?, attrs: AttributeSet?, defStyle: Int) {
        var a: TypedArray? = null
        // The try/finally recycles the TypedArray even when a read throws.
        try {
            a = context?.obtainStyledAttributes(attrs, AttributeIds.themeAttrsR, defStyle, 0)

            // Indices: 4 title, 3 show home button, 2 home button icon, 1 icon content, 0 content layout
            a!!.getString(4)?.let { setTitle(it) }

            // The default is false, so the home button is hidden unless the attribute asks for it.
            if (a.getBoolean(3, false)) {
                showHomeButton()
            } else {
                hideHomeButton()
            }

            // A resource id of 0 means the attribute is absent, so each of these steps is skipped
            // in that case.
            a.getResourceId(2, 0).let { if (it != 0) setHomeButtonResource(it) }
            a.getResourceId(1, 0).let {
                if (it != 0) {
                    // Inflating against iconContainer without attaching gives the view that
                    // container's layout params, and addIconView then attaches it.
                    val customContanet = LayoutInflater.from(context).inflate(it, iconContainer, false)
                    addIconView(customContanet)
                }
            }
            a.getResourceId(0, 0).let {
                if (it != 0) {
                    inflateContent(it)
                }
            }
        } finally {
            a?.recycle()
        }
    }

    private class SquareImageView : ImageView {
        constructor(context: Context?) : super(context) {}
        constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

        // Both sides take the height spec, keeping the view square
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            setMeasuredDimension(heightMeasureSpec, heightMeasureSpec)
        }
    }

    fun inflateContent(layout: Int) {
        // Inflated with this as parent for layout params, then appended after the toolbar row, so
        // in the vertical layout it sits below the row. Each call adds one more view.
        val content = LayoutInflater.from(context).inflate(layout, this, false)
        content.setBackgroundColor(mBackgroundColor)
        // A single view that is not a group is added untinted.
        if (content is ViewGroup) {
            applyTintRecursively(content)
        }
        addView(content)
    }

    fun addIconView(view: View) {
        // Each view is appended after earlier ones in the end-aligned strip.
        iconContainer.addView(view)
    }

    fun hideHomeButton() {
        homeButton.gone()
    }

    fun showHomeButton() {
        homeButton.visible()
    }

    fun setHomeButtonResource(@DrawableRes id: Int) {
        homeButton.setImageResource(id)
    }

    fun setHomeButtonResource(drawable: Drawable) {
        homeButton.setImageDrawable(drawable)
    }

    fun setOnMyWellnessToolbarListener(listener: MyWellnessToolbarListener?) {
        this.myWellnessToolbarListener = listener
    }

    interface MyWellnessToolbarListener {
        fun onTitleClick()
        fun onHomeClick()
    }

    fun setTitle(title: String) {
        this.title.text = title
    }
}
