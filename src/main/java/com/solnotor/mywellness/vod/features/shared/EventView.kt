/*
 * A frame layout that inflates view_vod_event once and fills it from either a full event or a
 * session summary. Both public bind methods call bindSchedule and differ only in how they choose
 * the start date. bindSchedule resets and refills the trainer, category texts and level, then
 * shows a live elapsed timer, a formatted start date or no date row, and finally shows the ended
 * marker when the end has passed.
 */
package com.solnotor.mywellness.vod.features.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Transformation
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation as ImageTransformation
import com.solnotor.mywellness.contextutil.formatDate
import com.solnotor.mywellness.contextutil.gone
import com.solnotor.mywellness.contextutil.invisible
import com.solnotor.mywellness.contextutil.isToday
import com.solnotor.mywellness.contextutil.isTomorrow
import com.solnotor.mywellness.contextutil.visible
import com.solnotor.mywellness.ids.ResourceIds
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.ui.ElapsedTimerView
import com.solnotor.mywellness.v2.utils.exercisetype.inflate
import com.solnotor.mywellness.v2.utils.exercisetype.loadCenterCropWithTransforms
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.EventSummary
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout
import com.solnotor.sdk.theme.widget.SolnotorTextView
import com.solnotor.sdk.theme.widget.SolnotorView
import app.res.ids.ThemeConfigProvider
import java.util.Calendar
import java.util.Date

class EventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SolnotorFrameLayout(context, attrs, defStyleAttr) {

    /**
     * This value is read once at construction from the theme config and is reused as the corner
     * radius of the trainer image.
     */
    private val cornerRadius: Int = ThemeConfigProvider.getInstance(context).cornerRadius().toInt()

    private val trainerView: TextView
    private val musicView: TextView
    private val typeView: TextView
    private val durationView: TextView
    private val imageView: ImageView
    private val dateView: ElapsedTimerView
    private val dateLayout: View
    private val endedView: View
    private val levelView: LevelView

    init {
        // Inflates the event layout into this frame. Every findViewById below depends on this view
        // already being added.
        addView(inflate(com.solnotor.mywellness.southpacifichealthclub.vod.R.layout.view_vod_event))
        findViewById<SolnotorRelativeLayout>(ResourceIds.revolution_event)

        trainerView = findViewById<SolnotorTextView>(ResourceIds.event_trainer)
        musicView = findViewById<SolnotorTextView>(ResourceIds.event_music)
        typeView = findViewById<SolnotorTextView>(ResourceIds.event_type)
        durationView = findViewById<SolnotorTextView>(ResourceIds.event_duration)
        imageView = findViewById<SolnotorImageView>(ResourceIds.event_image)
        dateView = findViewById<ElapsedTimerView>(ResourceIds.event_date)
        dateLayout = findViewById<SolnotorFrameLayout>(ResourceIds.event_date_layout)
        endedView = findViewById<SolnotorView>(ResourceIds.revolution_event_ended)
        levelView = findViewById<LevelView>(ResourceIds.event_level)
    }

    private fun bindSchedule(startDate: Date?, endDate: Date?, eventCategoriesId: List<String>, categories: List<Category>, trainer: Trainer?) {

        // When trainer is null the text is cleared rather than left as it was, so text from an
        // earlier bind does not remain.
        trainerView.text = trainer?.name ?: ""
        // The level stays hidden unless an Expertise category is found below.
        levelView.invisible()

        // load trainer image
        trainer?.getImageUrl640()?.let { url ->
            if (url.isNotBlank()) {
                imageView.loadCenterCropWithTransforms(url, mutableListOf<Transformation>(ImageTransformation(cornerRadius, 0)))
            }
        }

        // adjust category text views
        val eventCategories = categories.filter { eventCategoriesId.contains(it.id) }
        // Only categories whose id appears in eventCategoriesId are used. The three texts are
        // cleared first, so a missing type shows as empty.
        musicView.text = ""
        typeView.text = ""
        durationView.text = ""
        for (category in eventCategories) {
            // Unknown types are ignored. If two categories share a type, the one that comes later
            // in categories wins.
            when (category.type) {
                "Expertise" -> {
                    levelView.visible()
                    levelView.setLevel(category)
                }
                "ProgramType" -> typeView.text = category.name
                "Duration" -> durationView.text = durationView.context.getString(
                    R.string.format_minutes,
                    category.name
                )

                "Music" -> musicView.text = category.name
            }
        }

        // One timestamp is used for both the live check and the elapsed time. The ended check
        // below reads the clock again.
        val now = Calendar.getInstance().time

        // adjust live text
        if (startDate != null && startDate.before(now) && endDate != null && endDate.after(now)) {
            // Live case: the start is before now and the end is after now. For example, a start 10
            // minutes ago gives a timer of 600000 ms.
            dateLayout.visible()
            dateView.prefix = dateView.context.getString(R.string.common_live)
            dateView.postfix = dateView.context.getString(R.string.common_elapsed)
            dateView.setTimer(now.time - startDate.time)
            dateView.start()
        } else if (startDate != null) {
            // This branch covers a start that is not live, either upcoming or already finished. It
            // shows the start time after "today" or "tomorrow" when it falls on those days, and
            // the full date otherwise.
            dateLayout.visible()

            dateView.text = when {
                startDate.isToday() -> "${dateView.context.getString(R.string.common_today)} ${startDate.formatDate("HH:mm")}"
                startDate.isTomorrow() -> "${dateView.context.getString(R.string.common_tomorrow)} ${startDate.formatDate("HH:mm")}"
                else -> startDate.formatDate("dd/MM/yyyy HH:mm")
            }

        } else {
            // With no start date, the whole date row is hidden.
            dateLayout.gone()
        }

        // A null end date counts as not ended, because the ?. call yields null and null == true is
        // false.
        if (endDate?.before(Calendar.getInstance().time) == true) {
            endedView.visible()
        } else {
            endedView.gone()
        }
    }

    fun bindEvent(event: Event, trainer: Trainer?, categories: List<Category>) {
        // startTimestamp takes precedence, and plannedStart is used only when startTimestamp is
        // null.
        bindSchedule(event.startTimestamp ?: event.plannedStart, event.plannedEnd, event.categoriesId, categories, trainer)
    }

    fun bindSession(event: EventSummary, trainer: Trainer?, categories: List<Category>) {
        // Sessions have no plannedStart fallback, so a null startTimestamp hides the date row.
        bindSchedule(event.startTimestamp, event.plannedEnd, event.categoriesId, categories, trainer)
    }

}
