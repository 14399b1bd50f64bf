package com.solnotor.mywellness.v2.features.shared.base

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * Base of the v2 screens: the theme colors a screen may set before onCreate (a selected
 * facility's colors) are applied to the status bar and the toolbar.
 */
abstract class MyWellnessActivity : BaseActivity() {

    /** Colors set by a subclass before super.onCreate; unset ones keep the app theme. */
    class ThemeColors {
        var toolbarColor: Int? = null
        var statusBarColor: Int? = null
        var accentColor: Int? = null
        var buttonColor: Int? = null
    }

    val themeColors = ThemeColors()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeColors.statusBarColor?.let { window.statusBarColor = it }
    }

    override fun getToolbarColor(): Int = themeColors.toolbarColor ?: super.getToolbarColor()

    /**
     * Toolbar with a title resource (0: none), background and tint colors (-1: the theme's) and
     * the back arrow.
     */
    protected fun setupToolbar(
        toolbar: Toolbar,
        @StringRes title: Int,
        backgroundColor: Int,
        tintColor: Int,
        homeAsUp: Boolean
    ) {
        setupToolbar(toolbar, homeAsUp, title != 0, backgroundColor == -1)
        if (backgroundColor != -1) toolbar.setBackgroundColor(backgroundColor)
        if (title != 0) toolbar.setTitle(title)
        if (tintColor != -1) {
            toolbar.setTitleTextColor(tintColor)
            toolbar.navigationIcon?.setTint(tintColor)
        }
    }

    protected fun showError(@StringRes error: Int) {
        showErrorMessage(getString(error))
    }

    /** Shows a short message from a string resource. */
    protected fun showMessage(@StringRes message: Int) {
        showErrorMessage(getString(message))
    }

    protected open fun showCommonError() {
        showError(error = R.string.common_error)
    }
}
