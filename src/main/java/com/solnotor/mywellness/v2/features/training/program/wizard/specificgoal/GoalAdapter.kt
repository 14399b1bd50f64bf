/*
 * Shows goal categories in a RecyclerView, one row per category with its name and wide picture,
 * and passes the tapped category to the listener the caller supplies. The adapter reads the list
 * by index and never changes it, so row count and positions follow the list as given.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.specificgoal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.training.program.wizard.picture.PictureUrls
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import com.solnotor.mywellness.workout.model2.GoalCategory
import kotlinx.android.synthetic.main.item_specific_goal.view.*

class GoalAdapter(
    private val values: List<GoalCategory>,
    val listener: (GoalCategory) -> Unit
) : RecyclerView.Adapter<GoalAdapter.GoalViewHolder>() {

    // Holds the row's title and background image views, looked up once when the row is created so
    // that each bind reuses them.
    inner class GoalViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.textTitle
        val imageView: ImageView = view.imageBackground
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_specific_goal, parent, false)
        return GoalViewHolder(view)
    }

    override fun onBindViewHolder(holder: GoalViewHolder, position: Int) {
        val item = values[position]
        holder.titleView.text = item.name
        holder.imageView.loadUrl(PictureUrls.widePicturePath(item))

        // Each bind resets the tag and click listener, so a recycled row reports the item now at
        // its position rather than the one it showed before.
        holder.itemView.tag = item
        holder.itemView.setOnClickListener {
            listener(item)
        }
    }

    override fun getItemCount(): Int = values.size
}
