package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotor.mywellness.aspiration.model.AspirationItem

/**
 * One aspiration of the map: its name and share, over a bar in its colour as long as its share.
 */
class AspirationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val textName = TextView(context)
    private val bar = View(context)
    private val rest = View(context)

    var aspiration: AspirationItem? = null
        set(value) {
            field = value
            if (value != null) {
                textName.text = "${value.name}  ${value.percentageText()}"
                val color = Color.parseColor(value.htmlColor)
                bar.setBackgroundColor(color)
                val share = (value.value ?: 0).toFloat().coerceIn(0f, 100f)
                (bar.layoutParams as LayoutParams).weight = share
                (rest.layoutParams as LayoutParams).weight = 100f - share
                requestLayout()
            }
        }

    init {
        orientation = VERTICAL
        val density = resources.displayMetrics.density
        val padding = (4 * density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(textName)
        val row = LinearLayout(context).apply { orientation = HORIZONTAL }
        row.addView(bar, LayoutParams(0, (8 * density).toInt(), 0f))
        row.addView(rest, LayoutParams(0, (8 * density).toInt(), 100f))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
