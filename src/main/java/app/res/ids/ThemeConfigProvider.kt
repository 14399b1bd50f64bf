/*
 * Resolves a handful of colours from the given context's theme once, at construction, with fixed
 * fallbacks, and derives every other role colour from them by blending, alpha or a luminance test.
 * Corner sizes are dp values scaled by screen density. Getters expose the roles, and the apply
 * helpers write them onto views; roundedBackground makes sure a view has one GradientDrawable that
 * corner, stroke and colour calls can share. Each getInstance call builds a fresh provider, so the
 * colours follow whichever context is passed.
 */
package app.res.ids

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.google.android.material.textfield.TextInputLayout

/**
 * The app's look: colours, corner radii and text styles, read from the activity's theme
 * (colorPrimary, colorAccent, the text colours and the window background) and applied to views.
 */
class ThemeConfigProvider private constructor(context: Context) {

    /**
     * Role names; each pairs with a getter or apply helper below, such as ItemSubtitle with
     * applyItemSubtitle.
     */
    enum class ThemeType {
        Background, Title, Subtitle, Icon, ImageTitle, ImageSubtitle,
        OverlayBackground, OverlayTitle, OverlayIcon,
        ItemSelectedBackground, ItemSelectedTitle, ItemSelectedIcon,
        ItemUnselectedBackground, ItemUnselectedTitle, ItemUnselectedIcon,
        ItemBackground, ItemTitle, ItemSubtitle, ItemIcon,
        Button, ToolbarBackground, ToolbarTitle, ToolbarIcon,
        ItemDisabledBackground, ItemDisabledCorner, ItemDisabledTitle, ItemDisabledIcon,
        ItemEnabledBackground, ItemEnabledCorner, ItemEnabledTitle, ItemEnabledIcon
    }

    /**
     * Item and Image both use cornerRadius, while Button uses the larger 24 dp.
     */
    enum class CornerType { Item, Image, Button }

    companion object {
        /**
         * Builds a new provider on every call and reads the given context's theme each time;
         * nothing is cached.
         */
        @JvmStatic
        fun getInstance(context: Context): ThemeConfigProvider = ThemeConfigProvider(context)
    }

    /**
     * Pixels per dp, used to turn the corner and stroke sizes into pixels.
     */
    private val density = context.resources.displayMetrics.density

    private fun themeColor(context: Context, attr: Int, fallback: Int): Int {
        val value = TypedValue()
        // resolveAttribute follows references; an attribute the theme lacks gives the fallback.
        if (!context.theme.resolveAttribute(attr, value, true)) return fallback
        // A resource reference, such as a colour state list, yields its default colour; a resource
        // that cannot be read as a colour throws and falls back.
        return if (value.resourceId != 0) {
            try {
                context.getColorStateList(value.resourceId).defaultColor
            } catch (e: Exception) {
                fallback
            }
        } else if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // Inline colour values are used as they are; any other type, such as a dimension,
            // gives the fallback.
            value.data
        } else fallback
    }

    /**
     * Declaration order matters: accent falls back to primary, so primary has to be initialised
     * first.
     */
    private val primary = themeColor(context, android.R.attr.colorPrimary, Color.parseColor("#1E88E5"))
    private val accent = themeColor(context, android.R.attr.colorAccent, primary)
    private val windowBackground = themeColor(context, android.R.attr.colorBackground, Color.WHITE)
    private val text = themeColor(context, android.R.attr.textColorPrimary, Color.parseColor("#212121"))
    private val secondaryText = themeColor(context, android.R.attr.textColorSecondary, Color.parseColor("#757575"))

    /** True when the background is light, so dark text and icons are used on it. */
    val isLightTheme: Boolean = ColorUtils.calculateLuminance(windowBackground) > 0.5

    /**
     * Several roles share text or windowBackground, so one theme attribute drives all of them.
     */
    val backgroundColor: Int get() = windowBackground
    val textColor: Int get() = text
    val iconColor: Int get() = text
    val iconTintColor: Int get() = text
    /** Toolbar scrim and status bar of a collapsed app bar: the window background. */
    val scrimColor: Int get() = windowBackground
    val statusBarColor: Int get() = windowBackground
    val tintColor: Int get() = text
    val primaryAccent: Int get() = accent
    /**
     * 8 dp in pixels: on a screen of density 2.75 it is 22 px.
     */
    val cornerRadius: Float get() = 8f * density

    /**
     * Always DefaultTypography; setTextStyle reads sizes and boldness from it.
     */
    val typography: Typography = DefaultTypography

    fun primaryColor(): Int = primary
    /**
     * Black or white, chosen by primary's luminance: a white primary gets black.
     */
    fun onPrimaryColor(): Int = if (ColorUtils.calculateLuminance(primary) > 0.5) Color.BLACK else Color.WHITE
    fun linkColor(): Int = accent
    /** Fill of a control drawn on a primary-coloured background, and the text drawn on that fill. */
    fun contrastColor(): Int = onPrimaryColor()
    /**
     * Reverses onPrimaryColor: the contrast fill carries text in the primary colour.
     */
    fun onContrastColor(): Int = primary
    fun getThemeColor(): Int = primary
    fun cornerRadius(): Float = cornerRadius

    fun itemCornerRadius(): Float = cornerRadius
    fun imageCornerRadius(): Float = cornerRadius
    /**
     * A fixed 24 dp, larger than the 8 dp of items and images.
     */
    fun buttonCornerRadius(): Float = 24f * density

    fun titleColor(): Int = text
    fun subtitleColor(): Int = secondaryText
    fun imageTitleColor(): Int = Color.WHITE
    /**
     * Translucent white, dimmer than imageTitleColor, for secondary text on images.
     */
    fun imageSubtitleColor(): Int = ColorUtils.setAlphaComponent(Color.WHITE, 0xB3)
    fun overlayTitleColor(): Int = Color.WHITE
    /**
     * Black at alpha 0x80 of 0xFF, drawn behind overlay text.
     */
    private fun overlayBackgroundColor(): Int = ColorUtils.setAlphaComponent(Color.BLACK, 0x80)

    /**
     * Selected items sit on primary, so their titles and icons use the colour readable on it.
     */
    fun selectedItemTitleColor(): Int = onPrimaryColor()
    private fun selectedItemBackgroundColor(): Int = primary
    fun unselectedItemTitleColor(): Int = secondaryText
    private fun unselectedItemBackgroundColor(): Int = windowBackground

    /**
     * Mixes in 5% of the text colour: black text on white gives 0xFFF2F2F2.
     */
    private fun itemBackgroundColor(): Int = ColorUtils.blendARGB(windowBackground, text, 0.05f)
    fun itemTitleColor(): Int = text
    fun itemSubtitleColor(): Int = secondaryText

    fun toolbarBackgroundColor(): Int = windowBackground
    fun toolbarTitleColor(): Int = text
    fun toolbarIconColor(): Int = text

    /**
     * A 12% mix: black text on white gives 0xFFE0E0E0.
     */
    fun disabledItemBackgroundColor(): Int = ColorUtils.blendARGB(windowBackground, text, 0.12f)
    fun disabledItemCornerRadius(): Float = cornerRadius
    /**
     * Disabled corner, title and icon share alpha 0x61, so they fade together.
     */
    fun disabledItemCornerColor(): Int = ColorUtils.setAlphaComponent(secondaryText, 0x61)
    fun disabledItemTitleColor(): Int = ColorUtils.setAlphaComponent(text, 0x61)
    fun disabledItemIconColor(): Int = ColorUtils.setAlphaComponent(text, 0x61)

    fun enabledItemBackgroundColor(): Int = windowBackground
    fun enabledItemCornerRadius(): Float = cornerRadius
    fun enabledItemCornerColor(): Int = primary
    fun enabledItemTitleColor(): Int = text
    fun enabledItemIconColor(): Int = primary

    /**
     * A GradientDrawable already on the view is reused, so corner, stroke and colour calls act on
     * one drawable. Otherwise a new one replaces the background; only a plain ColorDrawable's
     * colour is carried over, and any other background is dropped.
     */
    private fun roundedBackground(view: View): GradientDrawable {
        val current = view.background
        if (current is GradientDrawable) return current
        return GradientDrawable().apply {
            if (current is android.graphics.drawable.ColorDrawable) setColor(current.color)
            view.background = this
        }
    }

    fun setCornerRadius(view: View, radius: Float) {
        roundedBackground(view).cornerRadius = radius
        // Clips the view to the outline of its rounded background, so content does not draw past
        // the corners.
        view.clipToOutline = true
    }

    /** Radii of the top-left, top-right, bottom-right and bottom-left corners. */
    fun setCornerRadii(view: View, radius1: Float, radius2: Float, radius3: Float, radius4: Float) {
        // Each corner takes an x and a y radius, so each value is repeated to keep the corners
        // circular.
        roundedBackground(view).cornerRadii = floatArrayOf(radius1, radius1, radius2, radius2, radius3, radius3, radius4, radius4)
        view.clipToOutline = true
    }

    fun setTextStyle(textView: TextView, style: Typography.TextStyle, size: Int = -1) {
        val item = typography.getStyleItem(style)
        // A positive size overrides the style's size, so passing 16 gives 16 sp; the default -1
        // keeps the style's own size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (if (size > 0) size else item.textSize).toFloat())
        // Keeps the current font family and only switches bold on or off.
        textView.setTypeface(textView.typeface, if (item.isBold) Typeface.BOLD else Typeface.NORMAL)
    }

    fun applyBackgroundColor(view: View, color: Int) {
        val background = view.background
        // A GradientDrawable keeps its corners and stroke; any other background is replaced by a
        // plain colour.
        if (background is GradientDrawable) background.setColor(color) else view.setBackgroundColor(color)
    }

    fun applyTextColor(textView: TextView, color: Int) = textView.setTextColor(color)

    fun applyIconTint(view: View, color: Int) {
        // ImageViews tint their image; other views tint their background.
        if (view is ImageView) view.imageTintList = ColorStateList.valueOf(color)
        else view.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun applyItemCorner(view: View, radius: Float, color: Int) {
        roundedBackground(view).apply {
            cornerRadius = radius
            // A 1 dp stroke, never under 1 px: density 0.75 would give 0 and is raised to 1, while
            // density 3 gives 3.
            setStroke((1 * density).toInt().coerceAtLeast(1), color)
        }
    }

    fun applyInputLayoutStyle(layout: TextInputLayout, color: Int) {
        val colors = ColorStateList.valueOf(color)
        // The same colour is used for the resting and the focused hint; the text colour is set
        // only when the layout has an edit text.
        layout.defaultHintTextColor = colors
        layout.hintTextColor = colors
        layout.editText?.setTextColor(color)
    }

    fun applyBackground(view: View) = applyBackgroundColor(view, backgroundColor)
    fun applyIcon(view: View) = applyIconTint(view, iconColor)
    fun applyTitleStyle(textView: TextView) = applyTextColor(textView, titleColor())
    fun applySubtitleStyle(textView: TextView) = applyTextColor(textView, subtitleColor())
    fun applyImageTitleStyle(textView: TextView) = applyTextColor(textView, imageTitleColor())
    fun applyImageSubtitleStyle(textView: TextView) = applyTextColor(textView, imageSubtitleColor())
    fun applyOverlayBackground(view: View) = applyBackgroundColor(view, overlayBackgroundColor())
    fun applyOverlayTitle(textView: TextView) = applyTextColor(textView, overlayTitleColor())
    fun applyOverlayIcon(view: View) = applyIconTint(view, overlayTitleColor())
    fun applySelectedItemBackground(view: View) = applyBackgroundColor(view, selectedItemBackgroundColor())
    fun applySelectedItemTitle(textView: TextView) = applyTextColor(textView, selectedItemTitleColor())
    fun applySelectedItemIcon(view: View) = applyIconTint(view, selectedItemTitleColor())
    fun applyUnselectedItemBackground(view: View) = applyBackgroundColor(view, unselectedItemBackgroundColor())
    fun applyUnselectedItemTitle(textView: TextView) = applyTextColor(textView, unselectedItemTitleColor())
    fun applyUnselectedItemIcon(view: View) = applyIconTint(view, unselectedItemTitleColor())
    fun applyItemBackground(view: View) = applyBackgroundColor(view, itemBackgroundColor())
    fun applyItemTitle(textView: TextView) = applyTextColor(textView, itemTitleColor())
    fun applyItemSubtitle(textView: TextView) = applyTextColor(textView, itemSubtitleColor())
    fun applyItemIcon(view: View) = applyIconTint(view, iconColor)

    fun applyButton(view: View) {
        applyBackgroundColor(view, primary)
        // When the view had no GradientDrawable, the ColorDrawable left by setBackgroundColor has
        // its colour copied into the rounded drawable, so the button keeps primary after rounding.
        setCornerRadius(view, buttonCornerRadius())
        // Only text-bearing views get the on-primary text colour.
        if (view is TextView) view.setTextColor(onPrimaryColor())
    }

    /** Text sizes in sp of the app's text styles. */
    private object DefaultTypography : Typography {
        /**
         * Sizes are in sp; tiny, small and standard come in plain and bold steps, while large,
         * extra and extra2 are always bold.
         */
        override val tinyBold = Typography.StyleItem(10, isBold = true)
        override val smallBold = Typography.StyleItem(12, isBold = true)
        override val tiny = Typography.StyleItem(10)
        override val small = Typography.StyleItem(12)
        override val standardBold = Typography.StyleItem(14, isBold = true)
        override val standard = Typography.StyleItem(14)
        override val large = Typography.StyleItem(18, isBold = true)
        override val extra = Typography.StyleItem(22, isBold = true)
        override val extra2 = Typography.StyleItem(28, isBold = true)
    }
}
