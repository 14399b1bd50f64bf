/*
 * Draws a bitmap cropped to a circle, with a ring-shaped border around it. The URL constructor
 * fetches the bitmap with Picasso on a network thread, then setupPaints builds a shader from it
 * and the drawable invalidates on the main thread. onBoundsChange stores the new size and runs
 * setupPaints again, which computes both radii and the image rectangle inside the border. Through
 * updateMatrix it also sets the scale and offset that center-crop the bitmap into that rectangle.
 * Until a bitmap is set up, both radii stay 0, so draw shows nothing.
 */
package com.solnotor.mywellness.v2.features.shared.drawable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import java.io.IOException
import kotlin.math.min

internal class CircularBitmapDrawable(private val borderColor: Int, private val borderWidth: Int) :
    Drawable() {

    private var bitmap: Bitmap? = null
    private var shader: BitmapShader? = null
    private var bitmapWidth = 0
    private var bitmapHeight = 0
    private var imageRadius = 0f
    private var borderRadius = 0f

    private val imageBounds: RectF = RectF()
    private val viewBounds: RectF = RectF()
    private val matrix: Matrix = Matrix()
    private val imagePaint: Paint = Paint()
    private val borderPaint: Paint = Paint()

    constructor(context: Context, url: String, borderColor: Int, borderWidth: Int) : this(
        borderColor,
        borderWidth
    ) {
        // A blank URL leaves the drawable without a bitmap.
        if (url.isBlank()) {
            return
        }

        AppExecutors.networkIO().execute {
            bitmap = try {
                Picasso.with(context).load(url).get()
            } catch (e: IOException) {
                // On a load failure the assignment is skipped, bitmap stays null and no redraw is
                // requested.
                return@execute
            }
            setupPaints()

            AppExecutors.mainThread().execute {
                // invalidateSelf is posted to the main thread because it reaches the drawable's
                // callback view.
                invalidateSelf()
            }
        }
    }

    init {
        val defaultBitmapConfig = Bitmap.Config.ARGB_8888
    }

    private fun setupPaints() {
        // Without a bitmap the geometry is left unchanged; the next call after loading or a bounds
        // change fills it in.
        val logicBitmap = bitmap ?: return

        shader = BitmapShader(logicBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        imagePaint.isAntiAlias = true
        imagePaint.shader = shader

        borderPaint.style = Paint.Style.STROKE
        borderPaint.isAntiAlias = true
        borderPaint.color = borderColor
        borderPaint.strokeWidth = borderWidth.toFloat()

        bitmapHeight = logicBitmap.height
        bitmapWidth = logicBitmap.width

        // The stroke is centered on its radius, so subtracting the width keeps it inside the
        // bounds: a 100x100 view with a 4 px border gives radius 48, and the stroke spans 46 to
        // 50.
        borderRadius = min(
            (viewBounds.height() - borderWidth).div(2),
            (viewBounds.width() - borderWidth).div(2)
        )

        // In that example imageBounds is (4, 4, 96, 96) with width 92, so imageRadius is 46 and
        // the image meets the ring's inner edge.
        imageBounds.set(
            borderWidth.toFloat(),
            borderWidth.toFloat(),
            viewBounds.width() - borderWidth,
            viewBounds.height() - borderWidth
        )

        imageRadius = min(imageBounds.height().div(2), imageBounds.width().div(2))

        updateMatrix()
    }

    private fun updateMatrix() {
        matrix.set(null)

        // Aspect ratios are compared by cross-multiplying instead of dividing.
        val bitmapIsWider = bitmapWidth.times(imageBounds.height()) >
                imageBounds.width().times(bitmapHeight)

        val scale: Float
        val dx: Float
        val dy: Float

        // This is a center crop: the bitmap is scaled until the box is filled, and the overflow is
        // split evenly on both sides. A 200x100 bitmap in a 92x92 box is wider (200*92 > 92*100),
        // so scale = 92/100 = 0.92, dx = (92 - 184) * 0.5 = -46 and dy = 0.
        if (bitmapIsWider) {
            scale = imageBounds.height().div(bitmapHeight)
            dx = imageBounds.width()
                .minus(bitmapWidth.times(scale))
                .times(0.5f)
            dy = 0F
        } else {
            scale = imageBounds.width().div(bitmapWidth)
            dx = 0F
            dy = imageBounds.height()
                .minus(bitmapHeight.times(scale))
                .times(0.5f)
        }

        matrix.setScale(scale, scale)
        // Offsets become whole pixels through +0.5 and toInt, then shift by the border width into
        // imageBounds; for dx -46 with a 4 px border, -45.5 becomes -45, then -41.
        matrix.postTranslate(
            dx.plus(0.5f)
                .toInt()
                .plus(borderWidth)
                .toFloat(),
            dy.plus(0.5f)
                .toInt()
                .plus(borderWidth)
                .toFloat()
        )
        shader?.setLocalMatrix(matrix)
    }

    override fun draw(canvas: Canvas) {
        // Both circles share the center at half the bounds' width and height; the image is drawn
        // first, so the ring paints over its edge.
        canvas.drawCircle(viewBounds.width().div((2)), viewBounds.height().div(2), imageRadius,
            imagePaint
        )
        canvas.drawCircle(viewBounds.width().div((2)), viewBounds.height().div(2), borderRadius,
            borderPaint
        )
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        viewBounds.left = bounds.left.toFloat()
        viewBounds.right = bounds.right.toFloat()
        viewBounds.top = bounds.top.toFloat()
        viewBounds.bottom = bounds.bottom.toFloat()

        setupPaints()
    }

    override fun setAlpha(alpha: Int) {
        // Alpha and the color filter apply to the image and the border alike.
        imagePaint.alpha = alpha
        borderPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        imagePaint.colorFilter = colorFilter
        borderPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

}
