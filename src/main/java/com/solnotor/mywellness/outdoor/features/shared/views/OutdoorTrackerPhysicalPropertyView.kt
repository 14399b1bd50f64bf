/*
 * Shows one workout measurement as a vertical stack: an icon, an upper-cased unit label, and a
 * larger upper-cased value, all built in code. setPropertyTexts formats a PropertyMeasurement for
 * the given UnitSystem. setStatusColor stores a colour triple for each TrackingState, and
 * setStatus later applies the triple for the current state to all three children.
 */
package com.solnotor.mywellness.outdoor.features.shared.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.solnotor.mywellness.data.workout.PropertyMeasurement
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.contextutil.asDp
import com.solnotor.mywellness.config.ConfigValues
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter
import com.solnotor.mywellness.sdk.android.core.utils.style.applyStyleSize
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet.StyleSize
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.outdoor.R
import com.solnotor.sdk.gps.tracker.data.local.model.TrackingState
import java.util.Locale

class OutdoorTrackerPhysicalPropertyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val image: ImageView
    private val unit: TextView
    private val value: TextView

    /**
     * Filled by setStatusColor and read by setStatus. Each array holds the value, unit and icon
     * colours in that order, and it needs at least three entries or setStatus fails when indexing.
     */
    private val colorStatusMap: MutableMap<TrackingState, Array<Int>> = mutableMapOf()

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val size = resources.getDimensionPixelSize(R.dimen.outdoor_physical_property_view)
        image = ImageView(context)
        addView(image, LayoutParams(size, size))
        unit = MyWellnessTextView(context)
        unit.applyStyleSize(StyleSize.StandardBold)
        addView(unit, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        value = MyWellnessTextView(context)
        value.applyStyleSize(StyleSize.Extra)
        addView(
            value,
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = asDp(8)
            }
        )

        // Reads the first attribute of ConfigValues.values as a drawable resource. A resource id
        // of 0 means it was not set, so the icon stays empty.
        context.obtainStyledAttributes(attrs, ConfigValues.values).apply {
            val res = getResourceId(0, 0)
            if (res != 0) {
                setIcon(res)
            }
            recycle()
        }
    }

    private fun applyColors(txtValueColor: Int, txtUmColor: Int, iconColor: Int) {
        image.setColorFilter(iconColor)
        unit.setTextColor(txtUmColor)
        value.setTextColor(txtValueColor)
    }

    /**
     * A null iconColor keeps whatever colour filter the image already has, such as one applied by
     * setStatus.
     */
    fun setIcon(@DrawableRes icon: Int, iconColor: Int? = null) {
        image.setImageResource(icon)
        iconColor?.let {
            image.setColorFilter(it)
        }
    }

    fun setPropertyTexts(property: PropertyMeasurement, systemType: UnitSystem) {
        // Both texts are upper-cased with the device locale, so the casing follows that locale's
        // rules.
        value.text = MeasureFormatter.formatMeasure(context, property, systemType).uppercase(Locale.getDefault())
        unit.text = MeasureFormatter.getMeasureLabel(context, property, systemType).uppercase(Locale.getDefault())
    }

    fun setStatus(gpsActivityStatus: TrackingState) {
        // A state with no stored colours leaves the current colours unchanged.
        colorStatusMap[gpsActivityStatus]?.let {
            applyColors(it[0], it[1], it[2])
        }
    }

    /**
     * Set the color status map to change according to gps tracking's status
     *
     * @param map  data in order [tvValueColor , tvUnitofMeasureColor , iconColor]
     */
    fun setStatusColor(map: Map<TrackingState, Array<Int>>) {
        // Merges rather than replaces: new states are added, and a state passed again overwrites
        // its earlier colours.
        colorStatusMap.putAll(map)
    }
}
