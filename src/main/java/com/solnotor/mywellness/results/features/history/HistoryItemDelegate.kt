/*
 * Binds three kinds of row in an activity history list: a date header with a daily summary, one
 * card per activity and an empty placeholder. a, d and b create the matching holders, and f, e and
 * c bind them; each bind casts its holder, so it must receive the type its creator made. Clicks go
 * to the optional HistoryActionListener, which is read when the click happens, so a null listener
 * makes them no-ops. Every holder derives its margins from one shared spacing value.
 */
package com.solnotor.mywellness.results.features.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.contextutil.formatDate
import com.solnotor.mywellness.contextutil.getColor
import com.solnotor.mywellness.data.workout.WorkoutMetricType
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet.StyleSize
import com.solnotor.mywellness.sdk.android.core.utils.style.applyStyleSize
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.activity.ActivityEntity
import com.solnotor.mywellness.v2.utils.exercisetype.loadResource
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrlWithTransforms
import java.util.Locale

class HistoryItemDelegate(context: Context, private var listener: HistoryActionListener?) : g.j.a.e.c {

    /**
     * This is a pixel size read once and handed to every holder as its offset. Example: 32 px
     * gives side margins of 32 and an event top margin of (32 / 4) / 2 = 4.
     */
    private val spacing = context.resources.getDimensionPixelSize(R.dimen.element_spacing)

    override fun a(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.history_item_date, parent, false)
        return DateViewHolder(spacing, view)
    }

    override fun b(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(com.solnotor.mywellness.southpacifichealthclub.results.R.layout.calgenda_item_empty_event, parent, false)
        return EmptyEventViewHolder(spacing, view)
    }

    override fun c(holder: RecyclerView.ViewHolder) {
        holder as EmptyEventViewHolder
        // The listener is read with ?. at click time, so clearing it or leaving it null just
        // ignores taps.
        holder.itemView.setOnClickListener {
            listener?.onEmptyClicked()
        }
    }

    override fun d(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.history_item_event, parent, false)
        return EventViewHolder(spacing, view)
    }

    override fun e(event: g.j.a.f.c, holder: RecyclerView.ViewHolder) {
        holder as EventViewHolder

        val context = holder.itemView.context

        val item = event.c() as HistoryEvent
        val activity = item.activity

        // The image source is chosen in order: squared picture, then picture, then the placeholder
        // drawable. An empty or whitespace-only URL counts as missing.
        if (activity.squaredPictureUrl.isNotBlank()) {
            holder.imageView.loadUrlWithTransforms(activity.squaredPictureUrl)
        } else if (activity.pictureUrl.isNotBlank()) {
            holder.imageView.loadUrlWithTransforms(activity.pictureUrl)
        } else {
            holder.imageView.loadResource(R.drawable.placeholder)
        }

        holder.nameText.text = activity.name
        holder.typeText.text = activity.type.toString()

        // The click listener is replaced on every bind, so a recycled holder reports the activity
        // it currently shows.
        holder.itemView.setOnClickListener {
            listener?.onEventClicked(activity)
        }

        // All three metric rows are hidden first, so a recycled card never shows values from its
        // previous activity; only the metrics this activity has are shown again. If a type appears
        // twice, the last entry's value wins.
        ViewUtils.hide(holder.movesLayout)
        ViewUtils.hide(holder.kcalLayout)
        ViewUtils.hide(holder.durationLayout)

        activity.physicalProperty.forEach {
            when (it.physicalPropertyType) {
                WorkoutMetricType.Move -> {
                    holder.movesValue.text = MeasureFormatter.formatValueWithUnit(context, it.physicalPropertyType, it.value, it.unitOfMeasureType, null, null)
                    ViewUtils.show(holder.movesLayout)
                }
                WorkoutMetricType.Calories -> {
                    holder.kcalValue.text = MeasureFormatter.formatValueWithUnit(context, it.physicalPropertyType, it.value, it.unitOfMeasureType, null, null)
                    ViewUtils.show(holder.kcalLayout)
                }
                WorkoutMetricType.Duration -> {
                    // The value is treated as seconds and converted to milliseconds; toLong
                    // truncates first, so 90.7 becomes 90000.
                    holder.durationValue.text = MeasureFormatter.formatDuration(it.value.toLong() * 1000, 3)
                    ViewUtils.show(holder.durationLayout)
                }
                else -> {
                }
            }
        }

        // event.d() chooses between the rounded-bottom drawable and a plain accent colour
        // background.
        if (event.d()) {
            holder.itemView.setBackgroundResource(R.drawable.square_round_bottom_accent)
        } else {
            holder.itemView.setBackgroundResource(R.color.accent_colour)
        }
    }

    override fun f(dayItem: g.j.a.f.b, events: List<g.j.a.f.c>, holder: RecyclerView.ViewHolder) {
        holder as DateViewHolder

        // With no events, only the summary line is hidden; the date and the click listener are
        // still set below.
        if (events.isEmpty()) {
            ViewUtils.hide(holder.detailsText)
        } else {
            var move = 0.0
            var kcal = 0.0
            var duration = 0.0
            // For each event, the first property whose physicalProperty string equals the metric's
            // toString is added, and a missing metric adds 0.0. This matches on a different field
            // than e, which uses physicalPropertyType.
            events.forEach {
                val item = it.c() as HistoryEvent
                move += item.activity.physicalProperty.firstOrNull { it.physicalProperty == WorkoutMetricType.Move.toString() }?.value
                        ?: 0.0
                duration += item.activity.physicalProperty.firstOrNull { it.physicalProperty == WorkoutMetricType.Duration.toString() }?.value
                        ?: 0.0
                kcal += item.activity.physicalProperty.firstOrNull { it.physicalProperty == WorkoutMetricType.Calories.toString() }?.value
                        ?: 0.0
            }
            // Totals are truncated, not rounded. Example: 120.6 and 30.5 kcal sum to 151.1, which
            // shows as 151; duration is shown as its raw summed value.
            holder.detailsText.text = holder.itemView.context.getString(R.string.my_progress_activity_summary, events.size, move.toInt(), kcal.toInt(), duration.toInt())
            ViewUtils.show(holder.detailsText)
        }
        // The pattern gives the full weekday name, a two-digit day, a short month and a four-digit
        // year, all upper-cased using the default locale.
        holder.dateText.text = dayItem.a().formatDate("EEEE, dd MMM yyyy").uppercase(Locale.getDefault())

        holder.itemView.setOnClickListener {
            listener?.onDayClicked()
        }
    }

    /**
     * Caches the card's views, tints the three metric icons with accent_colour_alpha once, and
     * replaces the layout params so cards are inset from the sides.
     */
    private class EventViewHolder(offset: Int, itemView: View) : RecyclerView.ViewHolder(itemView) {

        val typeText: TextView
        val nameText: TextView
        val imageView: ImageView

        val movesLayout: View
        val movesValue: TextView

        val kcalLayout: View
        val kcalValue: TextView

        val durationLayout: View
        val durationValue: TextView

        init {
            typeText = itemView.findViewById(R.id.event_type)
            nameText = itemView.findViewById(R.id.event_name)
            imageView = itemView.findViewById(R.id.event_image)

            movesLayout = itemView.findViewById(R.id.moves_layout)
            movesValue = itemView.findViewById(R.id.moves_value)
            kcalLayout = itemView.findViewById(R.id.kcal_layout)
            kcalValue = itemView.findViewById(R.id.kcal_value)
            durationLayout = itemView.findViewById(R.id.duration_layout)
            durationValue = itemView.findViewById(R.id.duration_value)

            val color = getColor(itemView.context, R.color.accent_colour_alpha)
            itemView.findViewById<ImageView>(R.id.moves_icon).setColorFilter(color)
            itemView.findViewById<ImageView>(R.id.duration_icon).setColorFilter(color)
            itemView.findViewById<ImageView>(R.id.kcal_icon).setColorFilter(color)

            // New params replace the inflated ones: side margins equal offset and the top margin
            // is an eighth of it using integer division. For example, offset 20 gives a top margin
            // of 2.
            val params = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
            params.setMarginStart(offset)
            params.setMarginEnd(offset)
            params.topMargin = (offset / 4) / 2
            itemView.layoutParams = params
        }
    }

    private class DateViewHolder(offset: Int, itemView: View) : RecyclerView.ViewHolder(itemView) {

        val dateText: TextView
        val detailsText: TextView

        init {
            dateText = itemView.findViewById(R.id.date)
            detailsText = itemView.findViewById(R.id.activity_details)

            val params = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // Headers get the full offset on top, so gaps between days are larger than gaps
            // between the cards under one day.
            params.topMargin = offset
            params.setMarginStart(offset)
            params.setMarginEnd(offset)
            itemView.layoutParams = params
            dateText.applyStyleSize(StyleSize.StandardBold)
        }
    }

    private class EmptyEventViewHolder(offset: Int, itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            val params = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // This uses the same top margin as event cards, so the placeholder lines up with them.
            params.topMargin = (offset / 4) / 2
            params.setMarginStart(offset)
            params.setMarginEnd(offset)
            itemView.layoutParams = params
        }
    }

    /**
     * Receives the three tap kinds; onEventClicked is given the activity of the card that was
     * tapped.
     */
    interface HistoryActionListener {
        fun onDayClicked()
        fun onEventClicked(activity: ActivityEntity)
        fun onEmptyClicked()
    }
}
