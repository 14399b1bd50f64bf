package com.solnotor.mywellness.v2.features.shared

import android.graphics.Color
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.solnotor.mywellness.analytics.AppBarStateListener
import com.solnotor.mywellness.analytics.GraphicUtils
import com.solnotor.mywellness.contextutil.getColorApp
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor
import com.solnotor.mywellness.workout.widget.ViewUtils
import java.lang.ref.WeakReference

/**
 * Per default ToolbarColorController uses the secondary color of the application current activity to tint the menu
 * items, the extra text views and the home as up icon once the appbar is collapsed.
 *
 * @param [activity] The activity this controller refers to.
 * @param [statusBarColor] The default status bar color to use once the appbar is collapsed.
 * @param [menuItems] The list of menu items that are visible in the appbar.
 * @param [extraText] The list of visible text views that are inside the toolbar.
 * @param [toolbar] The toolbar element.
 *
 * The [expanded] property selects whether the toolbar components use the accent colour or the main colour while the
 * appbar is expanded; setting it re-applies the colours of the current appbar state.
 */
open class ToolbarColorController constructor(
    activity: AppCompatActivity,
    private val statusBarColor: Int = Color.WHITE,
    var menuItems: List<MenuItem> = listOf(),
    private var extraText: List<TextView> = listOf(),
    private val toolbar: Toolbar? = null
) : AppBarStateListener() {
    /**
     * Weak references keep the controller from holding the activity alive. Once it is collected,
     * the activity and window steps become no-ops.
     */
    private val activityRef = WeakReference(activity)
    private val window = WeakReference(activity.window)
    /**
     * With no facility selected the theme counts as light. Otherwise it follows the brightness of
     * the facility colour.
     */
    private val lightTheme = if (FacilityState.isSelected())
        ViewUtils.isLightColor(FacilityState.sortIndex) else true
    private var tintColor = activity.getSecondaryColor()
    private var accentColor = activity.getColorApp(R.color.accent_colour)
    private var mainColor = activity.getColorApp(R.color.main_colour)
    var expanded = false
        set(value) {
            // Store the value before re-applying, because onExpanded reads `expanded`. In any
            // state other than expanded or collapsed, nothing is applied until the next state
            // change.
            field = value
            when (state) {
                AppBarStateListener.State.EXPANDED -> onExpanded()
                AppBarStateListener.State.COLLAPSED -> onCollapsed()
                else -> {
                }
            }
        }

    init {
        // Make the status bar transparent.
        window.get()?.statusBarColor = Color.TRANSPARENT
    }

    override fun onCollapsed() {
        activityRef.get()?.also { activity ->
            // Set appropriate status bar style
            if (lightTheme)
                GraphicUtils.clearLightStatusBar(activity)
            else
                GraphicUtils.setLightStatusBar(activity)

            activity.supportActionBar?.setDisplayShowTitleEnabled(true)
        }

        // Items without an icon and a toolbar without a navigation icon are skipped.
        toolbar?.navigationIcon?.setTint(tintColor)
        menuItems.forEach { menu -> menu.icon?.setTint(tintColor) }
        extraText.forEach { text -> text.setTextColor(tintColor) }

        // Set last so the final colour replaces any partial alpha left by onOffsetProgress.
        window.get()?.statusBarColor = statusBarColor
    }

    override fun onExpanded() {
        activityRef.get()?.also { activity ->
            // Set appropriate status bar style
            if (expanded) GraphicUtils.clearLightStatusBar(activity)
            else GraphicUtils.setLightStatusBar(activity)

            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        // While expanded, `expanded` picks the accent colour (true) or the main colour (false) for
        // every component.
        toolbar?.navigationIcon?.setTint(if (expanded) accentColor else mainColor)
        menuItems.forEach { menu -> menu.icon?.setTint(if (expanded) accentColor else mainColor) }
        extraText.forEach { text -> text.setTextColor(if (expanded) accentColor else mainColor) }

        // Transparent while expanded, so the content behind the appbar shows through the status
        // bar.
        window.get()?.statusBarColor = Color.TRANSPARENT
    }

    override fun onOffsetProgress(verticalOffset: Int, appBarLayoutHeight: Int, scrollRange: Int, percent: Float) {
        // Change statusBarColor transparency accordingly the offset custom computations.
        if (verticalOffset < 255) window.get()?.statusBarColor =
            Color.argb(
                GraphicUtils.reflectInRange(verticalOffset, 0, 255),
                Color.red(statusBarColor),
                Color.green(statusBarColor),
                Color.blue(statusBarColor)
            )
    }

    /**
     * Applies the collapsed colours right away.
     */
    fun forceCollapsed() = onCollapsed()
}
