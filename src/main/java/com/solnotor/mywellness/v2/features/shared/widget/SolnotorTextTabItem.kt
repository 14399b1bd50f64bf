package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solnotor.mywellness.core.ui.view.extensions.hide
import com.solnotor.mywellness.core.ui.view.extensions.show
import com.solnotor.mywellness.southpacifichealthclub.R
import app.res.ids.ThemeConfigProvider
import app.res.ids.Typography
import app.res.ids.style.applyTextStyle
import app.res.ids.style.applyTheme
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import kotlinx.android.synthetic.main.view_solnotor_text_tab.view.*

class SolnotorTextTabItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : SolnotorLinearLayout(context, attrs, defStyleAttr) {

    var internalId = ""

    init {
        // Provides the `title` and `indicator` views of the tab
        LinearLayout.inflate(context, R.layout.view_solnotor_text_tab, this)
    }

    fun setTabSelected(selected: Boolean) {
        if (selected) {
            title.applyTextStyle(Typography.TextStyle.StandardBold)
            title.applyTheme(ThemeConfigProvider.ThemeType.Title)
            indicator.show()
        } else {
            title.applyTextStyle(Typography.TextStyle.Standard)
            title.applyTheme(ThemeConfigProvider.ThemeType.ItemUnselectedTitle)
            indicator.hide()
        }
    }

    fun setTitle(title : String){
        this.title.text = title
    }

    fun setTitle(title : Int){
        this.title.setText(title)
    }
}
