package com.solnotor.mywellness.sdk.android.ui.core.kit.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.res.ids.CellResourceIds
import com.solnotor.mywellness.res.ids.LayoutIds
import com.solnotor.mywellness.res.ids.StyleableIds
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView

/**
 * Inflates its own header layout into itself, so the title, subtitle and see-all lookups below
 * assume that layout's ids.
 */
class SectionHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflate the layout, passing this as the parent
        val inflater = LayoutInflater.from(context)
        inflater.inflate(LayoutIds.sectionHeader, this, true)

        attrs?.let {
            val styleableArray = context.obtainStyledAttributes(
                it,
                StyleableIds.sectionHeader,
                0, 0
            )
            val title = styleableArray.getString(StyleableIds.sectionHeaderTitle)
            val subtitle = styleableArray.getString(StyleableIds.sectionHeaderSubtitle)
            val allText = styleableArray.getString(StyleableIds.sectionHeaderSeeAllText)
            val allIsVisible = styleableArray.getBoolean(StyleableIds.sectionHeaderSeeAllVisible, false)

            // Missing XML strings become empty, so a header without a title attribute starts
            // hidden; the listener can only be set later from code.
            configure(title ?: "", allText ?: "", allIsVisible, null, subtitle)
            // Recycled after configure, which no longer reads the typed array.
            styleableArray.recycle()
        }
    }

    /**
     * Configures the SectionHeaderView with the given parameters.
     *
     * @param title The title to display.
     * @param seeAllText The text for the "See All" button.
     * @param isSeeAllVisible Flag indicating if the "See All" button should be visible.
     * @param listener Listener to be called when the "See All" button is clicked.
     * @param subtitle The subtitle to display, if any.
     * @return The configured SectionHeaderView instance.
     */
    fun configure(title : String, seeAllText : String, isSeeAllVisible : Boolean, listener : OnSeeAllClickListener?, subtitle: String?) : SectionHeaderView {
        if (listener != null) {
            // Set the click listener
            setListener(listener)
        }
        // Set the title text
        if (title.isNotEmpty()) {
            setTitle(title)
        } else {
            // An empty title hides the whole header, not just the title text.
            this.hide()
        }
        // Set the "See All" button text
        if (title.isNotEmpty()) {
            setSeeAllText(seeAllText)
        }
        // Show the subtitle text
        if (subtitle != null && subtitle.isNotEmpty()) {
            setSubtitle(subtitle)
        }
        // Set the visibility of the "See All" button
        setSeeAllVisibility(isSeeAllVisible)

        return this
    }


    /**
     * Sets the click listener for the "See All" button.
     *
     * @param listener Listener to be called when the button is clicked.
     */
    fun setListener(listener: OnSeeAllClickListener) {
        // Find the "See All" button within the layout and set the click listener
        val seeAll = findViewById<MyWellnessTextView>(CellResourceIds.titleBarSeeAll)
        // Replaces any previous listener on the see-all view.
        seeAll.setOnClickListener {
            listener.onSeeAllClick()
        }
    }

    /**
     * Sets the text for the "See All" button.
     *
     * @param seeAllText The text to display on the button.
     */
    fun setSeeAllText(seeAllText: String) {
        // Find the "See All" button within the layout and set the text.
        val seeAllView = findViewById<MyWellnessTextView>(CellResourceIds.titleBarSeeAll)
        seeAllView.text = seeAllText
    }

    /**
     * Sets the visibility of the "See All" button.
     *
     * @param isVisible Flag indicating if the button should be visible.
     */
    fun setSeeAllVisibility(isVisible: Boolean) {
        // Find the "See All" button within the layout and set its visibility.
        val seeAllView = findViewById<MyWellnessTextView>(CellResourceIds.titleBarSeeAll)
        seeAllView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the subtitle view before setting its text.
     */
    fun setSubtitle(subtitle: String) {
        val subtitleView = findViewById<MyWellnessTextView>(CellResourceIds.titleBarSubtitle)
        subtitleView.show()

        // Find the subtitle within the layout and set its text.
        val subtitleSeeAllView = findViewById<MyWellnessTextView>(CellResourceIds.titleBarSubtitle)
        subtitleSeeAllView.text = subtitle
    }

    /**
     * Sets the title text for the header.
     *
     * @param title The title text to display.
     */
    fun setTitle(title: String) {
        // Calling this with an empty string hides the header, matching configure.
        if(title.isNotEmpty()){
            this.show()
        } else {
            this.hide()
        }
        // Find the title bar title within the layout and set the text.
        val titleBarTitle = findViewById<MyWellnessTextView>(CellResourceIds.titleBarTitle)
        titleBarTitle.text = title
    }

    /**
     * Listener to be called when the "See All" button is clicked.
     */
    fun interface OnSeeAllClickListener {
        /**
         * Called when the "See All" button is clicked.
         */
        fun onSeeAllClick()
    }
}
