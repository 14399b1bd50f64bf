package com.solnotor.mywellness.v2.features.shared

import android.graphics.Color
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.solnotor.mywellness.analytics.AppBarStateListener
import com.solnotor.mywellness.analytics.GraphicUtils
import com.solnotor.mywellness.contextutil.clearLightStatusBar
import com.solnotor.mywellness.contextutil.getColorApp
import com.solnotor.mywellness.contextutil.setLightStatusBar
import com.solnotor.mywellness.southpacifichealthclub.R
import app.res.ids.ThemeConfigProvider
import java.lang.ref.WeakReference

/**
 * A convenience class that modify the colour of the most important colours of the UI in function of the
 * collapsing toolbar expansion status.
 *
 * @param activity The activity in which the colours will be modified.
 * @param menuItems The menu items placed in the toolbar.
 * @param toolbar The toolbar owning the menu items.
 */
open class CollapsingToolbarColorController constructor(
    activity: AppCompatActivity,
    private var menuItems: List<MenuItem> = listOf(),
    private var extraText: List<TextView> = listOf(),
    private val toolbar: Toolbar? = null
) : AppBarStateListener() {
    /**
     * Weak references, so a leaked controller never keeps the activity or its window alive. Later
     * callbacks then skip those steps.
     */
    private val activityRef = WeakReference(activity)
    private val window = WeakReference(activity.window)
    /**
     * Fixed at construction, so a theme change afterwards is not picked up by onCollapsed.
     */
    private val lightTheme = ThemeConfigProvider.getInstance(activity).isLightTheme
    private var accentColor = activity.getColorApp(R.color.accent_colour)
    private var mainColor = activity.getColorApp(R.color.main_colour)
    private val themeProvider = ThemeConfigProvider.getInstance(activity)
    var expanded = false
        set(value) {
            // Assign first, because onExpanded reads `expanded` to pick colours. Other states
            // leave the UI unchanged.
            field = value
            when (state) {
                AppBarStateListener.State.EXPANDED -> onExpanded()
                AppBarStateListener.State.COLLAPSED -> onCollapsed()
                else -> {
                }
            }
        }

    init {
        // Make the status bar transparent, the toolbar background will add the tint colour transition.
        window.get()?.statusBarColor = Color.TRANSPARENT
        // A transparent toolbar lets the CollapsingToolbarLayout scrim provide the colour
        // transition.
        toolbar?.setBackgroundColor(Color.TRANSPARENT)
        (toolbar?.parent as? CollapsingToolbarLayout)?.setContentScrimColor(themeProvider.scrimColor)
    }

    override fun onCollapsed() {
        activityRef.get()?.also { activity ->
            // Set appropriate status bar style
            if (lightTheme)
                activity.clearLightStatusBar()
            else
                activity.setLightStatusBar()

            activity.supportActionBar?.setDisplayShowTitleEnabled(true)
        }

        toolbar?.navigationIcon?.setTint(themeProvider.iconTintColor)
        menuItems.forEach { menu -> menu.icon?.setTint(themeProvider.iconTintColor) }
        // Texts use the theme's text colour, while icons use its icon tint colour.
        extraText.forEach { text -> text.setTextColor(themeProvider.textColor) }

        // Applied last so it replaces any partial alpha from onOffsetProgress.
        window.get()?.statusBarColor = themeProvider.statusBarColor
    }

    override fun onExpanded() {
        activityRef.get()?.also { activity ->
            // Set appropriate status bar style
            if (expanded) activity.clearLightStatusBar()
            else activity.setLightStatusBar()

            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        toolbar?.navigationIcon?.setTint(if (expanded) accentColor else mainColor)
        menuItems.forEach { menu -> menu.icon?.setTint(if (expanded) accentColor else mainColor) }
        extraText.forEach { text -> text.setTextColor(if (expanded) accentColor else mainColor) }

        // Transparent while expanded, matching the init state.
        window.get()?.statusBarColor = Color.TRANSPARENT
    }

    override fun onOffsetProgress(verticalOffset: Int, appBarLayoutHeight: Int, scrollRange: Int, percent: Float) {
        // Change statusBarColor transparency accordingly the offset custom computations.
        if (verticalOffset < 255) window.get()?.statusBarColor =
            Color.argb(
                GraphicUtils.reflectInRange(verticalOffset, 0, 255),
                Color.red(themeProvider.statusBarColor),
                Color.green(themeProvider.statusBarColor),
                Color.blue(themeProvider.statusBarColor)
            )
    }

}
