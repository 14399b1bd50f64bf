// Stand-in for the minimap library (eu.acolombo.minimap): a small overview of a RecyclerView that scrolls both ways, with the visible part marked.
package eu.acolombo.minimap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

class MinimapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33000000 }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.BLACK
    }
    private var recyclerView: RecyclerView? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = invalidate()
    }
    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> invalidate() }

    fun setMapBackgroundColor(color: Int) {
        mapPaint.color = color
        invalidate()
    }

    fun setIndicatorColor(color: Int) {
        indicatorPaint.color = color
        invalidate()
    }

    internal fun attach(target: RecyclerView?) {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.removeOnLayoutChangeListener(layoutListener)
        recyclerView = target
        target?.addOnScrollListener(scrollListener)
        target?.addOnLayoutChangeListener(layoutListener)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val list = recyclerView ?: return
        val rangeX = list.computeHorizontalScrollRange()
        val rangeY = list.computeVerticalScrollRange()
        if (rangeX <= 0 || rangeY <= 0 || width == 0 || height == 0) return
        // The whole content scaled to fit, the visible window drawn over it.
        val scale = minOf(width.toFloat() / rangeX, height.toFloat() / rangeY)
        canvas.drawRect(0f, 0f, rangeX * scale, rangeY * scale, mapPaint)
        val left = list.computeHorizontalScrollOffset() * scale
        val top = list.computeVerticalScrollOffset() * scale
        canvas.drawRect(
            left, top,
            left + list.computeHorizontalScrollExtent() * scale,
            top + list.computeVerticalScrollExtent() * scale,
            indicatorPaint
        )
    }
}

private val minimaps = WeakHashMap<RecyclerView, MinimapView>()

/** The minimap that follows this list's scrolling; setting one links it, null unlinks. */
var RecyclerView.minimap: MinimapView?
    get() = minimaps[this]
    set(value) {
        minimaps.remove(this)?.attach(null)
        if (value != null) {
            minimaps[this] = value
            value.attach(this)
        }
    }
