/*
 * A tab item that inflates a layout with a title text and an indicator view, and toggles between a
 * bold, title-themed look with the indicator shown and a regular, unselected-themed look with it
 * hidden.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solnotor.mywellness.contextutil.gone
import com.solnotor.mywellness.contextutil.visible
import com.solnotor.mywellness.southpacifichealthclub.R
import app.res.ids.ThemeConfigProvider
import app.res.ids.Typography
import app.res.ids.applySolnotorStyle
import app.res.ids.applySolnotorTheme
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import kotlinx.android.synthetic.main.view_solnotor_text_tab.view.*

class SolnotorTextTabItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SolnotorLinearLayout(context, attrs, defStyleAttr) {

    var internalId = ""

    init {
        // Provides the `title` and `indicator` views of the tab
        LinearLayout.inflate(context, R.layout.view_solnotor_text_tab, this)
    }

    // Each branch sets style, theme and indicator together, so either call fully replaces the
    // previous look; gone also removes the indicator from layout space.
    fun setTabSelected(selected: Boolean) {
        if (selected) {
            title.applySolnotorStyle(Typography.TextStyle.StandardBold)
            title.applySolnotorTheme(ThemeConfigProvider.ThemeType.Title)
            indicator.visible()
        } else {
            title.applySolnotorStyle(Typography.TextStyle.Standard)
            title.applySolnotorTheme(ThemeConfigProvider.ThemeType.ItemUnselectedTitle)
            indicator.gone()
        }
    }

    fun setTitle(title : String){
        this.title.text = title
    }

    // The Int goes to TextView.setText(Int), so it must be a string resource id, not a number to
    // display.
    fun setTitle(title : Int){
        this.title.setText(title)
    }
}
