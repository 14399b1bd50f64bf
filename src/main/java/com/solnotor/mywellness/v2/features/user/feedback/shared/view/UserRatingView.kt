/*
 * A horizontal rating row: a title on one half and three tappable face icons (negative, neutral,
 * positive) on the other. Styled attributes set the title and the two tint colours once, during
 * construction. A tap on an icon goes through selectRating, which toggles the single stored
 * rating, redraws all three icons from that value and then reports the new rating, possibly null,
 * to one optional listener.
 */
package com.solnotor.mywellness.v2.features.user.feedback.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.solnotor.mywellness.AttributeIds
import com.solnotor.mywellness.contextutil.getColorApp
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.FeedbackRating

/**
 * Kotlin runs property initializers in declaration order before the init block, so the colours
 * must be read before the icons are built, and the icons before their container.
 */
class UserRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // region UI elements
    private val typedArray = context.obtainStyledAttributes(attrs, AttributeIds.userRatingViewAttrs)

    /**
     * Indices 0, 1 and 2 refer to positions in AttributeIds.userRatingViewAttrs; a missing title
     * becomes an empty string.
     */
    private val title = typedArray.getString(1) ?: ""

    private var selectedColor: Int =
        typedArray.getColor(0, context.getColorApp(R.color.main_colour))

    private var unSelectedColor: Int =
        typedArray.getColor(2, context.getColorApp(R.color.action_colour))

    private val titleView: MyWellnessTextView = createTitleView(title)
    /**
     * Each icon starts with its outline drawable and unSelectedColor, which matches the initial
     * null rating without calling updateIcons.
     */
    private var negativeView = createRatingIcon(
        rating = FeedbackRating.Negative,
        id = R.id.userratingview_rating_negative,
        resDrawable = R.drawable.ic_rating_bad
    )
    private var neutralView = createRatingIcon(
        rating = FeedbackRating.Neutral,
        id = R.id.userratingview_rating_neutral,
        resDrawable = R.drawable.ic_rating_neutral
    )
    private var positiveView = createRatingIcon(
        rating = FeedbackRating.Positive,
        id = R.id.userratingview_rating_positive,
        resDrawable = R.drawable.ic_rating_good
    )
    /**
     * Must stay after the three icon properties, because it adds them as children.
     */
    private var smilesLayout = createSmilesLayout()
    // endregion

    interface UserRatingListener {
        // Rating is null when the user taps the currently selected icon to clear it.
        fun onUserRatingSelected(view: UserRatingView, rating: FeedbackRating?)
    }

    // region Properties
    private var listener: UserRatingListener? = null
    private var userRating: FeedbackRating? = null
    // endregion

    init {
        this.orientation = HORIZONTAL
        this.gravity = Gravity.CENTER_VERTICAL
        // With a weight sum of 1 and each child weighted 0.5, the title and the icon group split
        // the row into equal halves.
        this.weightSum = 1f

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.5f)

        addView(titleView, params)
        addView(smilesLayout, params)

        // Recycled only after every initializer above has read from the typed array.
        typedArray.recycle()
    }

    // region initialization
    private fun createRatingIcon(
        rating: FeedbackRating,
        @IdRes id: Int,
        @DrawableRes resDrawable: Int
    ): ImageView {
        val img = ImageView(this.context)
        img.id = id
        img.scaleType = ImageView.ScaleType.CENTER_INSIDE
        img.setImageResource(resDrawable)
        img.setColorFilter(unSelectedColor)
        // The lambda captures this icon's rating, so a tap on, say, the neutral icon always passes
        // Neutral.
        img.setOnClickListener { selectRating(rating) }
        // Caps the drawn image at the icon size; the view itself still takes its share of the
        // container's width.
        val size = img.resources.getDimensionPixelSize(R.dimen.icon_size_30dp)
        img.maxWidth = size
        img.maxHeight = size

        return img
    }

    private fun createTitleView(title: String): MyWellnessTextView {
        val tv = MyWellnessTextView(this.context)
        tv.id = R.id.userratingview_title_id
        tv.text = title
        tv.setMyWellnessStyle(StyleSet.StyleSize.Large)
        tv.setTextColor(tv.context.getColorApp(R.color.main_colour))

        return tv
    }

    private fun updateIcon(
        imageView: ImageView,
        condition: Boolean,
        @DrawableRes iconFull: Int,
        @DrawableRes icon: Int
    ) {
        // The tint stays set on the ImageView, so swapping the drawable afterwards keeps the new
        // colour.
        val color = if (condition) selectedColor else unSelectedColor
        imageView.setColorFilter(color)

        val resource = if (condition) iconFull else icon
        imageView.setImageResource(resource)
    }

    /**
     * Exactly one icon, or none when userRating is null, gets the full drawable and selected
     * colour.
     */
    private fun updateIcons() {
        updateIcon(
            negativeView,
            userRating == FeedbackRating.Negative,
            R.drawable.ic_rating_bad_full,
            R.drawable.ic_rating_bad
        )
        updateIcon(
            neutralView,
            userRating == FeedbackRating.Neutral,
            R.drawable.ic_rating_neutral_full,
            R.drawable.ic_rating_neutral
        )
        updateIcon(
            positiveView,
            userRating == FeedbackRating.Positive,
            R.drawable.ic_rating_good_full,
            R.drawable.ic_rating_good
        )
    }

    private fun createSmilesLayout(): LinearLayout {
        val ll = LinearLayout(this.context)
        ll.id = R.id.userratingview_rating_container
        ll.orientation = HORIZONTAL
        ll.gravity = Gravity.END

        val padding = ll.resources.getDimensionPixelSize(R.dimen.element_spacing_8dp)

        // The inner layout has no weightSum, so the three weight-1 icons each get a third of its
        // width, with the 8dp spacing as margin on every side.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f)
        params.setMargins(padding, padding, padding, padding)

        ll.addView(negativeView, params)
        ll.addView(neutralView, params)
        ll.addView(positiveView, params)

        return ll
    }
    // endregion

    // region Logic

    private fun selectRating(rating: FeedbackRating) {
        // Selecting the current rating again clears it
        userRating = if (userRating == rating) null else rating
        // Icons are redrawn before the listener runs, so the listener sees the updated state on
        // screen. Example: Neutral selected, tap Positive gives Positive; tap Positive again gives
        // null.
        updateIcons()
        listener?.onUserRatingSelected(this, userRating)
    }

    // endregion

    // region Setters
    fun setTitle(@StringRes res: Int) {
        // Replaces any title taken from the XML attributes.
        titleView.setText(res)
    }

    fun setUserRatingSelectedListener(userRatingListener: UserRatingListener) {
        // Only one listener is held; a later call replaces the earlier one.
        this.listener = userRatingListener
    }

    fun setTitle(text: String) {
        titleView.text = text
    }
    //endregion
}
