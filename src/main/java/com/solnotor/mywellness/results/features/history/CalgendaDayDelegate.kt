/*
 * Renders one day cell of a calendar strip in a RecyclerView. b inflates the day layout into a
 * DayViewHolder, and a then binds it; a casts the holder, so it only accepts holders made by b.
 * DayViewHolder applies base colours once when it is created. Each bind then sets the day number,
 * the month and year labels and the colours, which depend on item.d(), item.c() and
 * FacilityState.isSelected(). Colours are resolved once per delegate, and the events marker shows
 * only when item.a() is non-empty.
 */
package com.solnotor.mywellness.results.features.history

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.contextutil.formatDate
import com.solnotor.mywellness.contextutil.getCalendarField
import com.solnotor.mywellness.contextutil.getColor
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet.StyleSize
import com.solnotor.mywellness.sdk.android.core.utils.style.applyStyleSize
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColorForBackground
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColorForBackground
import java.util.Calendar

class CalgendaDayDelegate(context: Context) : g.j.a.e.e_2 {

    /**
     * Read once when the delegate is built. A day-1 cell whose year equals this value shows only
     * the month label; any other year also shows the year label.
     */
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * Resource colours are resolved once at construction and reused on every bind, so they do not
     * follow later resource changes within the same delegate.
     */
    private val primaryColor = getColor(context, R.color.color_facility_primary)
    private val secondaryColor = getColor(context, R.color.color_facility_secondary)

    private val mainColor = getColor(context, R.color.main_colour)
    private val accentColor = getColor(context, R.color.accent_colour)

    override fun b(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        val view = layoutInflater.inflate(com.solnotor.mywellness.southpacifichealthclub.results.R.layout.calgenda_item_day, parent, false)
        return DayViewHolder(view)
    }

    override fun a(item: g.j.a.f.e_2, holder: RecyclerView.ViewHolder) {
        // This cast throws ClassCastException for any holder not created by b.
        holder as DayViewHolder

        holder.dayText.text = item.b().getCalendarField(Calendar.DAY_OF_MONTH).toString()

        // Both branches set visibility explicitly because holders are recycled. Example: a cell
        // reused from day 1 for day 2 must hide the "Mar" label it showed before.
        if (item.b().getCalendarField(Calendar.DAY_OF_MONTH) == 1) {
            holder.monthText.visibility = View.VISIBLE
            holder.monthText.text = item.b().formatDate("MMM")

            val year = item.b().getCalendarField(Calendar.YEAR)

            // Example: when the delegate was built in 2024, a 1 January 2025 cell shows "Jan" and
            // "2025", while a 1 June 2024 cell shows only "Jun".
            if (year != currentYear) {
                holder.yearText.visibility = View.VISIBLE
                holder.yearText.text = year.toString()
            } else {
                holder.yearText.visibility = View.GONE
            }
        } else {
            holder.monthText.visibility = View.GONE
            holder.yearText.visibility = View.GONE
        }

        // If today, the month/year texts have to be hidden
        if (item.d()) {
            // This block runs after the month logic, so it overrides it: a day-1 cell with
            // item.d() true ends up with neither label.
            holder.monthText.visibility = View.GONE
            holder.yearText.visibility = View.GONE
            ViewUtils.show(holder.todayView)
            // Colours are applied here only when no facility is selected; with a selection, only
            // the item.c() branch below can recolour this cell.
            if (!FacilityState.isSelected()) {
                holder.todayView.setBackgroundColor(accentColor)
                holder.dayText.setTextColor(mainColor)
                holder.eventsView.setBackgroundColor(mainColor)
            }
        }

        // When item.c() and item.d() are both true, this branch runs last and its colours
        // overwrite those set in the block above.
        if (item.c()) {
            holder.dayText.applyStyleSize(StyleSize.StandardBold)
            ViewUtils.show(holder.todayView)
            if (FacilityState.isSelected()) {
                holder.todayView.setBackgroundColor(primaryColor)
                holder.dayText.setTextColor(secondaryColor)
                holder.eventsView.setBackgroundColor(secondaryColor)
            } else {
                holder.todayView.setBackgroundColor(primaryColor)
                holder.dayText.setTextColor(mainColor)
                holder.eventsView.setBackgroundColor(mainColor)
            }
        } else if (!item.d()) {
            holder.dayText.applyStyleSize(StyleSize.Standard)
            ViewUtils.hide(holder.todayView)
            if (FacilityState.isSelected()) {
                holder.dayText.setTextColor(secondaryColor)
                holder.eventsView.setBackgroundColor(secondaryColor)
            } else {
                holder.dayText.setTextColor(accentColor)
                holder.eventsView.setBackgroundColor(primaryColor)
            }
        }
        // The marker's visibility is decided after every colour branch, so an item with an empty
        // item.a() hides it whatever colour it was given.
        if (item.a().isEmpty()) {
            holder.eventsView.visibility = View.GONE
        } else {
            holder.eventsView.visibility = View.VISIBLE
        }
    }

    /**
     * Looks up the five child views once per holder and sets the default background, text colours
     * and events tint; a overrides some of these on each bind.
     */
    class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val dayText: TextView
        val monthText: TextView
        val yearText: TextView
        val eventsView: View
        val todayView: View

        init {
            val context = itemView.context
            dayText = itemView.findViewById(com.solnotor.mywellness.southpacifichealthclub.results.R.id.item_day)
            monthText = itemView.findViewById(com.solnotor.mywellness.southpacifichealthclub.results.R.id.item_month)
            yearText = itemView.findViewById(com.solnotor.mywellness.southpacifichealthclub.results.R.id.item_year)
            eventsView = itemView.findViewById(com.solnotor.mywellness.southpacifichealthclub.results.R.id.item_events)
            todayView = itemView.findViewById(com.solnotor.mywellness.southpacifichealthclub.results.R.id.item_today)
            // These colours come from context extension functions and are applied only at
            // creation, not on rebind.
            itemView.setBackgroundColor(context.getPrimaryColor())

            val primaryColor = context.getPrimaryColorForBackground()
            val secondaryColor = context.getSecondaryColorForBackground()

            dayText.setTextColor(primaryColor)
            monthText.setTextColor(primaryColor)
            yearText.setTextColor(primaryColor)

            // foregroundTintList exists only from API 23 (M), so older devices show the events
            // view without this tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                eventsView.foregroundTintList = ColorStateList.valueOf(secondaryColor)
            }
        }
    }
}
