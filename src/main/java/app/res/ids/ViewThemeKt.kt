package app.res.ids

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout
import com.solnotor.sdk.theme.widget.SolnotorView

/**
 * Utility functions to apply theme and corner properties to Views.
 */

/**
 * Apply corner radius to the view.
 * @param radius Corner radius.
 */
fun View.applySolnotorCorner(radius: Float) {
    // One radius applies to all four corners.
    ThemeConfigProvider.getInstance(context).setCornerRadius(this, radius)
}

/**
 * Apply individual corner radii to the view.
 */
fun View.applySolnotorCorner(radius1: Float, radius2: Float, radius3: Float, radius4: Float) {
    // Each of the four corners gets its own radius, in the order the provider expects.
    ThemeConfigProvider.getInstance(context)
        .setCornerRadii(this, radius1, radius2, radius3, radius4)
}

/**
 * Apply corner radius based on the corner type using the theme provider.
 * For a SolnotorButton the button radius is applied through its customizations.
 * @param type Corner type (Item, Image, Button).
 */
fun View.applySolnotorCorner(type: ThemeConfigProvider.CornerType) {
    // The provider is looked up from the view's own context on every call.
    val themeProvider = ThemeConfigProvider.getInstance(context)
    when (type) {
        ThemeConfigProvider.CornerType.Item -> {
            themeProvider.setCornerRadius(this, themeProvider.itemCornerRadius())
        }

        ThemeConfigProvider.CornerType.Image -> {
            themeProvider.setCornerRadius(this, themeProvider.imageCornerRadius())
        }

        ThemeConfigProvider.CornerType.Button -> {
            // A SolnotorButton gets its radius through its own customizations, rounded down to an
            // Int, rather than the generic corner setter used for other views.
            if (this is SolnotorButton) {

                setCustomizations(
                    SolnotorButton.builder()
                        .apply {
                            cornerRadius(
                                themeProvider.buttonCornerRadius().toInt()
                            )
                        }
                )
            } else {
                themeProvider.setCornerRadius(this, themeProvider.buttonCornerRadius())
            }
        }
    }
}

/**
 * Apply the selected-state theme that matches the view type.
 */
fun View.applySolnotorSelected(){
    // The Solnotor layout containers are checked first so they take the background style even
    // though they are also Views matched by the later branches.
    if(this is SolnotorFrameLayout || this is SolnotorLinearLayout || this is SolnotorRelativeLayout){
        applySolnotorTheme(ThemeConfigProvider.ThemeType.ItemSelectedBackground)
    } else if(this is ImageView || this is SolnotorView){
        applySolnotorTheme(ThemeConfigProvider.ThemeType.ItemSelectedIcon)
    }else if(this is TextView) {
        applySolnotorTheme(ThemeConfigProvider.ThemeType.ItemSelectedTitle)
    }else{
        // Any other view falls back to the background style, the same as a container.
        applySolnotorTheme(ThemeConfigProvider.ThemeType.ItemSelectedBackground)
    }
}

/**
 * Apply a text style from Typography to a TextView.
 * @param styleValue Text style from Typography.
 * @param size Optional text size, default is -1.
 */
fun TextView.applySolnotorStyle(styleValue: Typography.TextStyle, size: Int = -1) {
    // A size of -1 is passed through unchanged when no explicit size is given.
    ThemeConfigProvider.getInstance(context).setTextStyle(this, styleValue, size)
}

/**
 * Apply theme styles to the view based on the provided ThemeType.
 * Handles backgrounds, texts, icons, item states, and buttons depending on view type.
 *
 * @param type The type of theme style to apply (Background, Title, Icon, etc.)
 */
fun View.applySolnotorTheme(type: ThemeConfigProvider.ThemeType) {
    val theme = ThemeConfigProvider.getInstance(context)
    when (type) {
        ThemeConfigProvider.ThemeType.Background -> {
            theme.applyBackground(this)
        }

        ThemeConfigProvider.ThemeType.Icon -> {
            theme.applyIcon(this)
        }

        ThemeConfigProvider.ThemeType.Title -> {
            // Text types apply only to a TextView or TextInputLayout; any other view is left
            // unchanged for this type.
            if (this is TextView) {
                theme.applyTitleStyle(this)
            } else if (this is TextInputLayout) {
                // A TextInputLayout is not a TextView, so it gets only the matching colour through
                // its own styling call.
                theme.applyInputLayoutStyle(this, theme.titleColor())
            }
        }

        ThemeConfigProvider.ThemeType.Subtitle -> {
            if (this is TextView) {
                theme.applySubtitleStyle(this)
            } else if (this is TextInputLayout) {
                theme.applyInputLayoutStyle(this, theme.subtitleColor())
            }
        }

        ThemeConfigProvider.ThemeType.ImageTitle -> {
            if (this is TextView) {
                theme.applyImageTitleStyle(this)
            } else if (this is TextInputLayout) {
                theme.applyInputLayoutStyle(this, theme.imageTitleColor())
            }
        }

        ThemeConfigProvider.ThemeType.ImageSubtitle -> {
            if (this is TextView) {
                theme.applyImageSubtitleStyle(this)
            } else if (this is TextInputLayout) {
                theme.applyInputLayoutStyle(this, theme.imageSubtitleColor())
            }
        }

        ThemeConfigProvider.ThemeType.OverlayBackground -> {
            theme.applyOverlayBackground(this)
        }

        ThemeConfigProvider.ThemeType.OverlayTitle -> {
            if (this is TextView) {
                theme.applyOverlayTitle(this)
            } else if (this is TextInputLayout) {
                theme.applyInputLayoutStyle(this, theme.overlayTitleColor())
            }
        }

        ThemeConfigProvider.ThemeType.OverlayIcon -> {
            theme.applyOverlayIcon(this)
        }

        ThemeConfigProvider.ThemeType.ItemSelectedBackground -> {
            theme.applySelectedItemBackground(this)
        }

        ThemeConfigProvider.ThemeType.ItemSelectedTitle -> {
            if (this is TextView) {
                theme.applySelectedItemTitle(this)
            } else if (this is TextInputLayout) {
                theme.applyInputLayoutStyle(this, theme.selectedItemTitleColor())
            }
        }

        ThemeConfigProvider.ThemeType.ItemSelectedIcon -> {
            theme.applySelectedItemIcon(this)
        }

        ThemeConfigProvider.ThemeType.ItemUnselectedBackground -> {
            theme.applyUnselectedItemBackground(this)
        }

        ThemeConfigProvider.ThemeType.ItemUnselectedTitle -> {
            if (this is TextView) {
                theme.applyUnselectedItemTitle(this)
            } else if (this is TextInputLayout) {
                theme.applyInputLayoutStyle(this, theme.unselectedItemTitleColor())
            }
        }

        ThemeConfigProvider.ThemeType.ItemUnselectedIcon -> {
            theme.applyUnselectedItemIcon(this)
        }

        ThemeConfigProvider.ThemeType.ItemBackground -> {
            theme.applyItemBackground(this)
        }

        ThemeConfigProvider.ThemeType.ItemTitle -> {
            if (this is TextView) {
                theme.applyItemTitle(this)
            } else if (this is TextInputLayout) {
                theme.applyInputLayoutStyle(this, theme.itemTitleColor())
            }
        }

        ThemeConfigProvider.ThemeType.ItemSubtitle -> {
            if (this is TextView) {
                theme.applyItemSubtitle(this)
            } else if (this is TextInputLayout) {
                theme.applyInputLayoutStyle(this, theme.itemSubtitleColor())
            }
        }

        ThemeConfigProvider.ThemeType.ItemIcon -> {
            theme.applyItemIcon(this)
        }

        ThemeConfigProvider.ThemeType.Button -> {
            theme.applyButton(this)
        }

        // Toolbar types set a single colour directly instead of a full style.
        ThemeConfigProvider.ThemeType.ToolbarBackground -> {
            theme.applyBackgroundColor(this, theme.toolbarBackgroundColor())
        }

        ThemeConfigProvider.ThemeType.ToolbarTitle -> {
            if (this is TextView) {
                theme.applyTextColor(this, theme.toolbarTitleColor())
            } else if (this is TextInputLayout) {
                theme.applyInputLayoutStyle(this, theme.toolbarTitleColor())
            }
        }

        ThemeConfigProvider.ThemeType.ToolbarIcon -> {
            theme.applyIconTint(this, theme.toolbarIconColor())
        }

        ThemeConfigProvider.ThemeType.ItemDisabledBackground -> {
            theme.applyBackgroundColor(this, theme.disabledItemBackgroundColor())
        }

        ThemeConfigProvider.ThemeType.ItemDisabledCorner -> {
            // Corner types set a radius and a colour together for the disabled state.
            theme.applyItemCorner(
                this,
                theme.disabledItemCornerRadius(),
                theme.disabledItemCornerColor()
            )
        }

        ThemeConfigProvider.ThemeType.ItemDisabledTitle -> {
            if (this is TextView) {
                theme.applyTextColor(this, theme.disabledItemTitleColor())
            } else if (this is TextInputLayout) {
                theme.applyInputLayoutStyle(this, theme.disabledItemTitleColor())
            }
        }

        ThemeConfigProvider.ThemeType.ItemDisabledIcon -> {
            theme.applyIconTint(this, theme.disabledItemIconColor())
        }

        ThemeConfigProvider.ThemeType.ItemEnabledBackground -> {
            theme.applyBackgroundColor(this, theme.enabledItemBackgroundColor())
        }

        ThemeConfigProvider.ThemeType.ItemEnabledCorner -> {
            // Same as the disabled corner but with the enabled radius and colour.
            theme.applyItemCorner(
                this,
                theme.enabledItemCornerRadius(),
                theme.enabledItemCornerColor()
            )
        }

        ThemeConfigProvider.ThemeType.ItemEnabledTitle -> {
            if (this is TextView) {
                theme.applyTextColor(this, theme.enabledItemTitleColor())
            } else if (this is TextInputLayout) {
                theme.applyInputLayoutStyle(this, theme.enabledItemTitleColor())
            }
        }

        ThemeConfigProvider.ThemeType.ItemEnabledIcon -> {
            theme.applyIconTint(this, theme.enabledItemIconColor())
        }

        else -> {}
    }
}

/**
 * Apply the unselected-state theme that matches the view type.
 */
fun View.applySolnotorUnselected(){
    // Mirrors applySolnotorSelected branch for branch, so a view type mapped in one should be
    // mapped the same way in the other to keep states symmetric.
    if(this is SolnotorFrameLayout || this is SolnotorLinearLayout || this is SolnotorRelativeLayout){
        applySolnotorTheme(ThemeConfigProvider.ThemeType.ItemUnselectedBackground)
    } else if(this is ImageView || this is SolnotorView){
        applySolnotorTheme(ThemeConfigProvider.ThemeType.ItemUnselectedIcon)
    }else if(this is TextView) {
        applySolnotorTheme(ThemeConfigProvider.ThemeType.ItemUnselectedTitle)
    }else{
        // Unknown views fall back to the unselected background.
        applySolnotorTheme(ThemeConfigProvider.ThemeType.ItemUnselectedBackground)
    }
}
