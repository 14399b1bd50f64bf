/*
 * Draws its own background: a rounded rectangle and a triangular arrow in the same paint, so both
 * merge into one bubble. It pads the content so children sit inside the rectangle and clear of the
 * arrow. The alignment's ordinal is looked up in two tables: one picks the side, for the padding
 * and the arrow's edge, and the other picks the arrow's start along that side. Changing alignment,
 * arrowPosition or bubbleColor redraws the bubble.
 */
package com.solnotor.mywellness.v2.features.coach.chat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The card of a chat message: a rounded bubble with a small arrow on one side. [alignment] picks
 * the side and the arrow's place along it; [arrowPosition] shifts the arrow from that place, and
 * a shift of -[arrowHeight] (used for grouped messages) hides it.
 */
class ChatCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Sizes here are given in dp and multiplied by this, so 8 becomes 16 px at density 2.
     */
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val bubble = Path()
    private val rect = RectF()
    private val cornerRadius = 8 * density

    var alignment: BubbleAlignment = BubbleAlignment.LEFT_TOP
        set(value) {
            field = value
            // Padding depends on the side, so it is recomputed before the redraw.
            updatePadding()
            invalidate()
        }

    /** The arrow's size across the side it sits on, and how far it stands out of the card. */
    var arrowWidth: Float = 8 * density
    var arrowHeight: Float = 8 * density

    var arrowPosition: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var bubbleColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidate()
        }

    init {
        // A ViewGroup skips onDraw unless this is turned off, and the bubble is drawn there.
        setWillNotDraw(false)
        updatePadding()
    }

    private fun updatePadding() {
        // Every side gets 8 dp, and the arrow's side also gets arrowHeight: at density 2, a left
        // arrow gives left padding 16 + 16 = 32 px and 16 px elsewhere.
        val base = (8 * density).toInt()
        val arrow = arrowHeight.toInt()
        when (BubbleAlignmentSwitchMap.alignmentMap2[alignment.ordinal]) {
            // The value taken from the table picks the padded side: 1 to 3 left, 4 to 6 right, 7
            // to 9 top, any other value bottom. onDraw uses the same grouping for the arrow's
            // edge.
            1, 2, 3 -> setPadding(base + arrow, base, base, base)
            4, 5, 6 -> setPadding(base, base, base + arrow, base)
            7, 8, 9 -> setPadding(base, base + arrow, base, base)
            else -> setPadding(base, base, base, base + arrow)
        }
    }

    /** The arrow's start along its side, before [arrowPosition] is added. */
    private fun arrowStart(length: Float): Float = when (BubbleAlignmentSwitchMap.alignmentMap3[alignment.ordinal]) {
        // Centred: a length of 100 and arrowWidth 16 give (100 - 16) / 2 = 42.
        2, 5, 8, 11 -> (length - arrowWidth) / 2
        // Ends just before the far corner: 100 - 16 - cornerRadius 16 = 68. Any other value starts
        // the arrow at cornerRadius, 16, just past the near corner.
        3, 6, 10, 12 -> length - arrowWidth - cornerRadius
        else -> cornerRadius
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        bubble.reset()
        when (BubbleAlignmentSwitchMap.alignmentMap2[alignment.ordinal]) {
            1, 2, 3 -> {
                // The rectangle leaves a strip of arrowHeight on the arrow's edge. The triangle's
                // base lies on the rectangle's edge and its tip on the view's edge, at y +
                // arrowWidth / 2.
                rect.set(arrowHeight, 0f, w, h)
                val y = arrowStart(h) + arrowPosition
                bubble.moveTo(arrowHeight, y)
                bubble.lineTo(0f, y + arrowWidth / 2)
                bubble.lineTo(arrowHeight, y + arrowWidth)
            }
            4, 5, 6 -> {
                rect.set(0f, 0f, w - arrowHeight, h)
                val y = arrowStart(h) + arrowPosition
                bubble.moveTo(w - arrowHeight, y)
                bubble.lineTo(w, y + arrowWidth / 2)
                bubble.lineTo(w - arrowHeight, y + arrowWidth)
            }
            7, 8, 9 -> {
                rect.set(0f, arrowHeight, w, h)
                val x = arrowStart(w) + arrowPosition
                bubble.moveTo(x, arrowHeight)
                bubble.lineTo(x + arrowWidth / 2, 0f)
                bubble.lineTo(x + arrowWidth, arrowHeight)
            }
            else -> {
                rect.set(0f, 0f, w, h - arrowHeight)
                val x = arrowStart(w) + arrowPosition
                bubble.moveTo(x, h - arrowHeight)
                bubble.lineTo(x + arrowWidth / 2, h)
                bubble.lineTo(x + arrowWidth, h - arrowHeight)
            }
        }
        // close joins the last point back to the first, sealing the triangle's base.
        bubble.close()
        // an arrow shifted out of the card (arrowPosition = -arrowHeight or less) is not drawn
        if (arrowPosition > -arrowHeight) {
            canvas.drawPath(bubble, paint)
        }
        // The rectangle is drawn after the arrow in the same colour, so the seam between them does
        // not show.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        super.onDraw(canvas)
    }
}
