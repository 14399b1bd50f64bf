/*
 * Extension functions for Android views that tint widgets, scroll lists, style the facility's
 * round buttons, capture views as bitmaps and adjust search and tab bars. The checked-state
 * helpers build a ColorStateList from two parallel arrays, where the state array order sets which
 * color index applies. Facility colors come from the context's primary and secondary color getters
 * or the facility primary color resource. The functions share no state, except that
 * setOutlineDoneIcon can register a one-shot layout listener and run its work later.
 */
package com.solnotor.mywellness.v2.utils.exercisetype

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.solnotor.mywellness.contextutil.ViewUtils.getColor
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet
import com.solnotor.mywellness.sdk.android.core.utils.style.TextStyles
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.workout.widget.ViewUtils.getTintedDrawable

import java.io.ByteArrayOutputStream

/**
 * Returns the color the list falls back to when no state-specific entry matches.
 */
@ColorInt
fun TextView.defaultTextColor() = textColors.defaultColor

/**
 * Wrapping the single color in a ColorStateList makes it apply in every state.
 */
fun TextView.setTextColor(color: Int) = setTextColor(ColorStateList.valueOf(color))

/**
 * Enables and builds the drawing cache and returns that cached bitmap; the cache is left enabled
 * afterwards.
 */
fun View.asBitmap(): Bitmap {
    isDrawingCacheEnabled = true

    buildDrawingCache()
    return drawingCache
}

/**
 * Passing this as parent lets the layout's params be resolved against it; with attachToRoot true,
 * LayoutInflater returns this group rather than the inflated child.
 */
fun ViewGroup.inflate(@LayoutRes resource: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(resource, this, attachToRoot)

fun Switch.switchCustomSetup(
    @ColorInt uncheckedColor: Int = Color.BLACK,
    @ColorInt checkedColor: Int = getColor(
        context,
        R.color.color_facility_primary
    )
) {

    // The minus sign means "not checked", and these rows line up by index with the color arrays
    // below: index 0 is unchecked, index 1 is checked.
    val states = arrayOf(
        intArrayOf(-android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_checked)
    )
    val thumbColors = intArrayOf(uncheckedColor, checkedColor)
    // The track gets the unchecked color in both states, so only the thumb changes color when
    // toggled.
    val trackColors = intArrayOf(uncheckedColor, uncheckedColor)

    thumbDrawable.setTintList(ColorStateList(states, thumbColors))
    trackDrawable.setTintList(ColorStateList(states, trackColors))
}

fun TextView.myWellnessStyle(styleSize: StyleSet.StyleSize) {
    TextStyles.applyStyleSize(this, styleSize)
}

fun RecyclerView.scrollToBottom() {
    // The itemCount guard avoids asking for position -1 on an empty list.
    layoutManager?.apply {
        if (itemCount > 0) {
            this@scrollToBottom.scrollToPosition(itemCount - 1)
        }
    }

    layoutManager?.scrollToPosition(layoutManager!!.itemCount - 1)
}

fun RecyclerView.smoothScrollToBottom() {
    layoutManager?.apply {
        if (itemCount > 0) {
            smoothScrollToPosition(itemCount - 1)
        }
    }
}

/**
 * Compresses into an in-memory stream; PNG is lossless, so the quality value only matters for
 * lossy formats.
 */
fun Bitmap.toByteArray(
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): ByteArray =
    ByteArrayOutputStream().apply {
        compress(format, quality, this)
    }.toByteArray()

fun View.setBackgroundColor(@ColorInt color: Int) {
    setBackgroundColor(color)
}

@Suppress("DEPRECATION")
fun RecyclerView.canScrollDown(): Boolean = canScrollVertically(1)

// Forwards the see-all click to the given function
fun SectionHeaderView.setSeeAllListener(function: () -> Unit) =
    setListener(object : SectionHeaderView.OnSeeAllClickListener {
        override fun onSeeAllClick() {
            function()
        }
    })

// Applies the facility's primary and secondary colors to the button
fun RoundButton.setCustomizations(): RoundButton {
    setCustomizations(
        RoundButton.newBuilder().apply {
            setBackgroundColor(context.getPrimaryColor())
            setTextColor(context.getSecondaryColor())
            setTriggerColor(context.getPrimaryColor())
            setTriggerTextColor(context.getSecondaryColor())
            setLoadingColor(context.getPrimaryColor())
            // The loading state uses the dots style in the primary color.
            setLoadingEnabled(true)
            setLoadingStyle(RoundButton.LoadingStyle.DOTS)
        }
    )
    return this
}

// Shows a done icon in the given color, waiting for layout while the button has no size yet
fun RoundButton.setOutlineDoneIcon(@ColorInt color: Int) {
    // Wrapping the work in one callable lets the same code run either right away or from the
    // layout listener below.
    val action = object : () -> Unit {
        override fun invoke() {
            applyDoneIcon()
        }

        fun applyDoneIcon() {
            val icon = getTintedDrawable(context, R.drawable.ic_mark_as_done, color)
            // The icon takes a quarter of the button's width and height
            icon.bounds = Rect(0, 0, width / 4, height / 4)
            // A single space is the placeholder the ImageSpan draws over across range 0 to 1; for
            // a 200×80 button the icon is 50×20.
            val fullLength = " "
            val iconText = SpannableString(fullLength).apply {
                setSpan(
                    ImageSpan(icon),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            setCustomizations(
                RoundButton.newBuilder().apply {
                    setText(iconText)
                    setTextColor(color)
                    setBorderColor(color)
                    setProgressColor(color)
                    setBackgroundColor(Color.TRANSPARENT)
                    setTriggerColor(color)
                }
            )
        }
    }

    if (height == 0 || width == 0) {
        val viewTreeObserver = viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Global layout fires repeatedly, so the listener removes itself first to run
                    // the action once.
                    this@setOutlineDoneIcon.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    action()
                }
            })
    } else {
        action()
    }
}

fun RecyclerView.addDecoration(value: RecyclerView.ItemDecoration) {
    addItemDecoration(value)
}

fun SearchView.customizeSecondaryColor() {
    val secondaryColor = context.getSecondaryColor()

    // Safe calls skip any of these ids that the SearchView layout does not contain.
    findViewById<EditText>(R.id.search_src_text)?.apply {
        setHintTextColor(secondaryColor)
        setTextColor(secondaryColor)
    }

    findViewById<ImageView>(R.id.search_close_btn)?.apply { setColorFilter(secondaryColor) }

    findViewById<ImageView>(R.id.search_button)?.apply { setColorFilter(secondaryColor) }

    findViewById<ImageView>(R.id.search_go_btn)?.apply { setColorFilter(secondaryColor) }

    findViewById<ImageView>(R.id.search_close_btn)?.apply { setColorFilter(secondaryColor) }

    findViewById<ImageView>(R.id.search_voice_btn)?.apply { setColorFilter(secondaryColor) }

    findViewById<ImageView>(R.id.search_mag_icon)?.apply { setColorFilter(secondaryColor) }
}

/**
 * Takes a color resource id: the tab text gets the full state list, and the indicator gets that
 * resource's default color.
 */
fun TabLayout.setTabLayoutColors(@ColorRes color: Int){
    this.setTabTextColors(ContextCompat.getColorStateList(context, color))
    this.setSelectedTabIndicatorColor(ContextCompat.getColor(context, color))
}

//region RadioButton

fun RadioButton.setCustomSetup(
    @ColorInt uncheckedColor: Int = Color.BLACK,
    @ColorInt checkedColor: Int = getColor(context, R.color.color_facility_primary),
) {
    // Same state order as the switch: unchecked color first, checked color second.
    buttonTintList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ),
        intArrayOf(
            uncheckedColor,
            checkedColor,
        )

    )
}

/**
 * Replaces the up indicator with a close icon tinted by default in the facility's secondary color.
 */
fun ActionBar.setCloseIcon(context: Context, @ColorInt tint: Int = context.getSecondaryColor()) =
    setHomeAsUpIndicator(getTintedDrawable(context, R.drawable.ic_close, tint))
//endregion
