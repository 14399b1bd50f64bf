/*
 * Renders TrainingPlan items as program cards with a title, subtitle, caption and picture, and
 * hands a tapped plan to the listener. Subtitle and caption are built the same way: an optional
 * label, a bullet separator only when that label is non-empty, then a count or duration. items is
 * public and refers to the very list passed in, so a caller that changes it must then notify the
 * adapter.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.workout.model2.TrainingPlan
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import kotlinx.android.synthetic.main.item_suggested_programs.view.*

class SuggestedProgramsAdapter(values: MutableList<TrainingPlan>, val listener: (TrainingPlan) -> Unit) : RecyclerView.Adapter<SuggestedProgramsAdapter.ProgramViewHolder>() {

    val items = values

    inner class ProgramViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
        val titleView: TextView = view.textProgramTitle
        val subtitleView: TextView = view.textProgramSubtitle
        val captionView: TextView = view.textProgramCaption
        val imageView: ImageView = view.imageProgram
    }

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.name
        // With a goal name of "Running" and 12 sessions, this yields "Running • 12"; a null or
        // empty name yields just "12".
        val subtitle = item.specificGoal.name ?: ""
        (if (subtitle.isNotEmpty()) "$subtitle • " else subtitle).let {
            it + item.numberOfSessions
        }.takeUnless { it.isEmpty() }?.let {
            holder.subtitleView.text = it
        }
        val caption = item.targetWorkoutPerWeek.targetWorkoutPerWeekDescription ?: ""
        (if (caption.isNotEmpty()) "$caption • " else caption).let {
            it + item.workoutDuration
        }.takeUnless { it.isEmpty() }?.let {
            holder.captionView.text = it
        }
        holder.imageView.loadUrl(url = item.pictureUrl)

        holder.itemView.tag = item
        holder.itemView.setOnClickListener {
            listener(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
        val context = parent.context
        return ProgramViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_suggested_programs, parent, false))
    }

    override fun getItemCount(): Int = items.size
}
