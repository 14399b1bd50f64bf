/*
 * Binds a list of GoalCategory items to sport tiles, each showing its name and a picture loaded
 * from sportPicturePath, and tracks a single selected item. The selected tile gets its own
 * background and a fully opaque icon, while every other tile's icon is drawn at half opacity. A
 * tap first reports the item to the listener, then marks it selected and rebinds all tiles so the
 * old highlight clears.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.specificsport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.workout.model2.GoalCategory
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.training.program.wizard.picture.PictureUrls.sportPicturePath
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import kotlinx.android.synthetic.main.item_specific_sport.view.*

class SpecificSportAdapter(values: List<GoalCategory>, var selectedItem: GoalCategory?, val listener: (GoalCategory) -> Unit) : RecyclerView.Adapter<SpecificSportAdapter.SportViewHolder>() {

    private val items = values

    inner class SportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
        val titleView: TextView = view.textTitle
        val iconView: ImageView = view.imageIcon
        val layoutId: RelativeLayout = view.layoutContent
    }

    override fun onBindViewHolder(holder: SportViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = item.name
        holder.iconView.loadUrl(sportPicturePath(item))
        // The selection is matched with ==, so whether a selectedItem from elsewhere matches a
        // list item depends on GoalCategory's equals.
        holder.rootView.background = holder.rootView.context.getDrawable(if (item == selectedItem) R.drawable.bg_specific_sport_selected else R.drawable.bg_specific_sport)
        holder.iconView.alpha = if (item == selectedItem) 1.0f else 0.5f

        holder.itemView.tag = item
        holder.itemView.setOnClickListener {
            listener(item)
            selectedItem = item
            // All tiles are rebound because the previously selected tile's position is not kept.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportViewHolder {
        return SportViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_specific_sport, parent, false))
    }

    override fun getItemCount(): Int = items.size
}
