/*
 * Builds two text views in code inside a vertical layout: the label read from the layout's
 * android:title attribute, then the content set through the content property.
 */
package com.solnotor.mywellness.support.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * An info row of a detail screen: its label (android:title in the layout) above its content text.
 */
class InfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val labelView: TextView = MyWellnessTextView(context)
    private val contentView: TextView = MyWellnessTextView(context)

    init {
        orientation = VERTICAL
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.InfoView)
        val label = attributes.getString(R.styleable.InfoView_android_title)
        // The styled attributes are only needed for the label, so they are recycled as soon as it
        // is read.
        attributes.recycle()
        labelView.text = label
        // A missing or blank title hides the label, so the content sits at the top.
        labelView.visibility = if (label.isNullOrBlank()) View.GONE else View.VISIBLE
        addView(labelView)
        addView(contentView)
    }

    /**
     * Reading gives the shown text as a String; writing replaces it.
     */
    var content: String
        get() = contentView.text.toString()
        set(value) {
            contentView.text = value
        }
}
