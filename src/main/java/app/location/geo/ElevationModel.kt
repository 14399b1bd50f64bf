/*
 * Loads the grid once from the asset and answers each query by interpolating between the four grid
 * points around a coordinate. create reads the int header and then rows times columns big-endian
 * shorts; elevation turns latitude and longitude into a fractional row and column, clamps them to
 * the grid and blends.
 */
package app.location.geo

import android.content.Context
import java.io.DataInputStream
import kotlin.math.floor

/**
 * Geoid heights (centimetres above the WGS84 ellipsoid) on a regular latitude/longitude grid, read
 * bilinearly. The grid is the asset [ASSET]: a header of rows, columns and step in degrees (ints),
 * then rows x columns shorts from 90N and 180W. Without the asset every height is 0.
 */
class ElevationModel(private val rows: Int, private val columns: Int, private val step: Double, private val heights: ShortArray) {

    companion object {
        const val ASSET = "elevation_model.bin"

        /**
         * Any failure, such as a missing or short asset, yields an empty grid whose elevation is
         * always 0.
         */
        fun create(context: Context): ElevationModel = try {
            DataInputStream(context.assets.open(ASSET).buffered()).use { input ->
                val rows = input.readInt()
                val columns = input.readInt()
                val step = input.readInt().toDouble()
                val heights = ShortArray(rows * columns) { input.readShort() }
                ElevationModel(rows, columns, step, heights)
            }
        } catch (e: Exception) {
            ElevationModel(0, 0, 1.0, ShortArray(0))
        }
    }

    /** The geoid height in centimetres at the given point. */
    fun elevation(latitude: Double, longitude: Double): Int {
        if (rows < 2 || columns < 2) return 0
        val y = ((90.0 - latitude) / step).coerceIn(0.0, (rows - 1).toDouble())
        // Longitude is wrapped to start at 180W: 190 becomes 10 and -190 becomes 350 before
        // dividing by step.
        val x = (((longitude + 180.0) % 360.0 + 360.0) % 360.0 / step).coerceIn(0.0, (columns - 1).toDouble())
        // Capping at rows - 2 keeps r + 1 inside the grid; a point on the last row gets fy = 1 and
        // so uses that row alone.
        val r = floor(y).toInt().coerceAtMost(rows - 2)
        val c = floor(x).toInt().coerceAtMost(columns - 2)
        val fy = y - r
        val fx = x - c
        fun h(row: Int, column: Int) = heights[row * columns + column].toDouble()
        // With step 1, latitude 45.5 and longitude -179.5 give y 44.5 and x 0.5, so the result is
        // the mean of the four neighbouring heights.
        val top = h(r, c) * (1 - fx) + h(r, c + 1) * fx
        val bottom = h(r + 1, c) * (1 - fx) + h(r + 1, c + 1) * fx
        // toInt truncates toward zero, so -12.7 becomes -12.
        return (top * (1 - fy) + bottom * fy).toInt()
    }
}
