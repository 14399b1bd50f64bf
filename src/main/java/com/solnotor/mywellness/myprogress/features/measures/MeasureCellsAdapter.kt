/*
 * Binds each biometric descriptor to a card showing its name, its latest trend measure with date
 * and unit, a small chart and a bookmark toggle. Height measures show as separate feet and inch
 * fields, and other measures show as one value with at most two decimals. Favorite state is read
 * through the bookmarkFavorite callback on every bind. Bookmark taps and card taps go to separate
 * callbacks. An optional fixed cell width and four margins are applied once per inflated view
 * holder.
 */
package com.solnotor.mywellness.myprogress.features.measures

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricDescriptor
import com.solnotor.mywellness.ui.ResourceIdsC
import com.solnotor.mywellness.ui.ResourceIdsE
import com.solnotor.mywellness.ui.ResourceIdsF
import com.solnotor.mywellness.ui.UiViewIds
import com.solnotor.mywellness.contextutil.ViewUtils

internal class MeasureCellsAdapter(val items: MutableList<BiometricDescriptor>,
                                   private val bookmarkFavorite: (BiometricDescriptor) -> Boolean,
                                   private val bookmarkClicked: (BiometricDescriptor) -> Unit,
                                   private val biometricClicked: (BiometricDescriptor) -> Unit,
                                   private val cellWidth: Int = 0,
                                   private val margin: Array<Int> = arrayOf()) :
        RecyclerView.Adapter<MeasureCellsAdapter.MeasureCellViewHolder>() {

    override fun onBindViewHolder(holder: MeasureCellViewHolder, position: Int) {
        val biometric = items[position]

        holder.apply {
            titleText.text = biometric.name
            // The second value and unit are hidden on every bind because a recycled holder may
            // still show them from a height row.
            ViewUtils.hide(value2Text)
            ViewUtils.hide(unit2Text)

            // With no measures, the date field shows a placeholder string, the value shows dashes
            // and the unit is hidden.
            if (biometric.trendMeasures.isEmpty()) {
                dateText.text = holder.context.getString(ResourceIdsF.secondId)
                valueText.text = "- - -"
                ViewUtils.hide(unitText)
            } else {
                // The last element of trendMeasures supplies the displayed date, and it also
                // supplies the value in the non-height branch.
                val measure = biometric.trendMeasures.last()
                // show date
                dateText.text = DateFormat.getMediumDateFormat(holder.context).format(measure.date)

                // show value
                if (biometric.isHeightMeasure()) {
                    // Feet and inches are truncated by toInt, so 5.9 feet shows as 5. The !!
                    // throws if a height measure has no americanHeight.
                    valueText.text = measure.americanHeight!!.feet.toInt().toString()
                    unitText.text = "ft"
                    ViewUtils.show(unitText)
                    value2Text.text = measure.americanHeight!!.inches.toInt().toString()
                    unit2Text.text = "in"
                    ViewUtils.show(value2Text)
                    ViewUtils.show(unit2Text)
                } else {
                    // With the shared two-decimal format in an English locale, 72.456 shows as
                    // 72.46 and 72.0 shows as 72.
                    valueText.text = createTwoDecimalFormat().format(biometric.trendMeasures.last().value)
                    // show unit
                    unitText.text = biometric.unitString
                    ViewUtils.show(unitText)
                }
            }
            chart.setupBiometricCellChart(biometric)
            // Favorite state is queried on each bind rather than stored, so redrawing a row picks
            // up a changed bookmark.
            setBookmarkIcon(saveImage, bookmarkFavorite(biometric))
            saveImage.setOnClickListener { bookmarkClicked(biometric) }
            itemView.setOnClickListener { biometricClicked(biometric) }
        }
    }

    private fun setBookmarkIcon(drawableView: ImageView, isFavorite: Boolean) {
        val bookmarkIconRes = if (isFavorite) {
            ResourceIdsC.secondId
        }
        else {
            ResourceIdsC.firstId
        }
        drawableView.setImageResource(bookmarkIconRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeasureCellViewHolder {
        return MeasureCellViewHolder(LayoutInflater.from(parent.context).inflate(ResourceIdsE.firstId, parent, false), cellWidth)
    }

    override fun getItemCount() = items.size

    /**
     * Returns the result of addAll, which is true whenever the new list is non-empty; no change
     * notification is sent here.
     */
    fun replaceItems(it: List<BiometricDescriptor>): Boolean = items.run {
        clear()
        addAll(it)
    }

    inner class MeasureCellViewHolder(view: View, cellWidth: Int) :
            RecyclerView.ViewHolder(view) {
        val context = view.context


        val valueText: TextView = view.findViewById(UiViewIds.textValue)
        val titleText: TextView = view.findViewById(UiViewIds.textTitle)
        val unitText: TextView = view.findViewById(UiViewIds.textUnit)
        val dateText: TextView = view.findViewById(UiViewIds.textDate)
        val saveImage: ImageView = view.findViewById(UiViewIds.imageSave)
        val chart: BiometricsCellChartView = view.findViewById(UiViewIds.chart)
        val value2Text: TextView = view.findViewById(UiViewIds.textValue2)
        val unit2Text: TextView = view.findViewById(UiViewIds.textUnit2)

        init {
            // A cellWidth of zero or less leaves the inflated layout params unchanged.
            if (cellWidth > 0) {
                with(view) {
                    // Falls back to wrap-content margin params when the inflated view has none of
                    // that type.
                    val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.width = cellWidth
                    // When non-empty, margin must hold at least four values, read as left, top,
                    // right and bottom.
                    if (margin.isNotEmpty()) {
                        layoutParams.setMargins(margin[0], margin[1], margin[2], margin[3])
                    }
                    this.layoutParams = layoutParams
                }
            }
        }
    }
}
