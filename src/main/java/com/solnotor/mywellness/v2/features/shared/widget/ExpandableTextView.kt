/*
 * Shows a text block capped at three lines above a centred "read more" link. Tapping the link
 * calls expand, which lifts the line cap and hides the link, and then tells the listener set
 * through bind or the public field. The LayoutTransition set in init animates the height change.
 * Nothing here collapses the view again, so once expanded it stays expanded across later bind
 * calls.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.contextutil.getDimen
import com.solnotor.mywellness.v2.utils.exercisetype.myWellnessStyle

/**
 * A custom view that shows a trimmed text, with a "read more" link.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val description = MyWellnessTextView(context)
    val readMore = MyWellnessTextView(context)
    var listener: OnReadMoreListener? = null

    init {
        val dm = getDimen(R.dimen.element_spacing)
        orientation = VERTICAL
        layoutTransition = LayoutTransition()
        setPadding(dm, dm, dm, dm)

        with(description) {
            setTextColor(ContextCompat.getColor(context, R.color.main_colour))
            myWellnessStyle(StyleSet.StyleSize.Standard)
            // This is the collapsed state, and the link shows whether or not the text actually
            // needs more than three lines.
            maxLines = 3
            textAlignment = TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER
            // Each line's height is multiplied by 1.5 and 0.5px is added, so a 20px line becomes
            // 30.5px.
            setLineSpacing(0.5f, 1.5f)
        }
        addView(description)

        with(readMore) {
            setPadding(0, dm, 0, 0)
            setTextColor(ContextCompat.getColor(context, R.color.action_colour))
            myWellnessStyle(StyleSet.StyleSize.SmallBold)
            text = context.getString(R.string.read_more)
            textAlignment = TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER
        }
        addView(readMore)

        readMore.setOnClickListener {
            // Expands first so that the listener already sees the full text and the hidden link.
            expand()
            listener?.onReadMoreClick(this)
        }
    }

    fun expand() {
        description.maxLines = Int.MAX_VALUE
        readMore.visibility = View.GONE
    }

    fun bind(text: String, listener: OnReadMoreListener) {
        description.text = text
        this.listener = listener
    }

    interface OnReadMoreListener {
        fun onReadMoreClick(view: ExpandableTextView)
    }

}
