/*
 * Builds a horizontal settings row in code: a weighted column with title and content text, then a
 * switch and a switch text of which at most one is visible. Both start hidden, so the row shows
 * only text until setupSwitch or setSwitchContent picks one, and each call hides the other.
 * Checked changes go to whichever listener is set when the change happens, including changes made
 * through setSwitchChecked.
 */
package com.solnotor.mywellness.support.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * A settings row: an optional title (the infoTitle attribute), its content text and, once
 * setupSwitch is called, a switch whose changes go to the OnInfoSwitchListener; setSwitchContent
 * shows a text in the switch's place instead.
 */
class InfoSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnInfoSwitchListener {
        fun onSwitchChanged(view: InfoSwitchView, checked: Boolean)
    }

    private val titleView: TextView = MyWellnessTextView(context)
    private val contentView: TextView = MyWellnessTextView(context)
    private val switchView = SwitchCompat(context)
    private val switchContentView: TextView = MyWellnessTextView(context)
    private var listener: OnInfoSwitchListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.element_spacing)
        setPadding(padding, padding, padding, padding)
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.InfoSwitchView)
        val title = attributes.getString(R.styleable.InfoSwitchView_infoTitle)
        attributes.recycle()
        titleView.text = title
        // A missing or blank infoTitle hides the title view.
        titleView.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
        texts.addView(titleView)
        texts.addView(contentView)
        // Width 0 with weight 1 gives the text column all the width left over after the switch or
        // its text.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        switchView.visibility = View.GONE
        switchContentView.visibility = View.GONE
        addView(switchView)
        addView(switchContentView)
        // The lambda reads listener when it fires, so a listener set later needs no new
        // registration, and with none set the change is dropped.
        switchView.setOnCheckedChangeListener { _, checked -> listener?.onSwitchChanged(this, checked) }
    }

    /** Shows the switch of the row. */
    fun setupSwitch() {
        switchView.visibility = View.VISIBLE
        switchContentView.visibility = View.GONE
    }

    fun setContent(text: String?) {
        contentView.text = text
    }

    /**
     * When the state actually changes, the checked-change callback fires, so the listener also
     * hears changes made here.
     */
    fun setSwitchChecked(checked: Boolean) {
        switchView.isChecked = checked
    }

    /** A text in place of the switch (a consent that can't be changed). */
    fun setSwitchContent(text: String?) {
        // Hides the switch even after setupSwitch, so the row ends with the text and no switch.
        switchView.visibility = View.GONE
        switchContentView.text = text
        switchContentView.visibility = View.VISIBLE
    }

    fun setOnInfoSwitchListener(listener: OnInfoSwitchListener?) {
        this.listener = listener
    }
}
