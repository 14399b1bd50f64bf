/*
 * Adapts the view model's activity sections into a two-level list: each section is a group shown
 * by a header, and its ActivitySummary items are children. SectionedRecyclerAdapter calls the
 * count and bind methods with group and child positions that index into the private items list.
 * setItems replaces that list and redraws everything. Header and item views forward taps to the
 * two callbacks given to the constructor, which the hosting screen supplies.
 */
package com.solnotor.mywellness.v2.features.user.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.login.ui.utils.isSuperCustomApp
import com.solnotor.mywellness.sdk.android.ui.core.kit.section.SectionHeaderView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import com.solnotor.mywellness.workout.model2.ActivityCategory
import com.solnotor.mywellness.workout.model2.ActivitySummary

class ActivityAdapter(
    private val onSeeAllClick: (ActivitySectionsViewModel.AddActivitySection) -> Unit,
    private val onItemClick: (ActivitySummary) -> Unit
) : SectionedRecyclerAdapter<ActivityAdapter.SectionHeaderViewHolder, ActivityAdapter.ItemViewHolder>() {

    /**
     * Owned by the adapter; setItems copies the given sections into it, so later changes to the
     * caller's list do not reach the adapter until setItems is called again.
     */
    private val items = mutableListOf<ActivitySectionsViewModel.AddActivitySection>()

    /**
     * groupPosition must be below getGroupCount(); an empty section yields a group with no
     * children.
     */
    override fun getChildCount(groupPosition: Int) = items[groupPosition].list.count()

    override fun getGroupCount() = items.count()

    override fun onBindChildViewHolder(holder: ItemViewHolder, groupPosition: Int, childPosition: Int) {
        holder.bind(items[groupPosition].list[childPosition], onItemClick)
    }

    override fun onBindGroupViewHolder(holder: SectionHeaderViewHolder, groupPosition: Int) {
        holder.bind(items[groupPosition], onSeeAllClick)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_activity, parent, false))
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): SectionHeaderViewHolder {
        return SectionHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_activity_title, parent, false))
    }

    /**
     * Binds new-items to this adapter.
     */
    fun setItems(items: List<ActivitySectionsViewModel.AddActivitySection>) {
        this.items.clear()
        this.items.addAll(items)
        // Every group and child is rebound, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ActivitySectionsViewModel.AddActivitySection, onSeeAllClick: (ActivitySectionsViewModel.AddActivitySection) -> Unit) {
            val sectionHeaderView = itemView as SectionHeaderView
            // "See all" is hidden only for NO; both LESS and any other state show it.
            sectionHeaderView.setSeeAllVisibility(item.shouldSeeMore != ActivitySectionsViewModel.SeeMoreState.NO)
            // Class and Sport get their own titles; any other category falls back to the recents
            // title.
            sectionHeaderView.setTitle(sectionHeaderView.context.getString(

                    when (item.category) {
                        ActivityCategory.Class -> R.string.activity_classes_title
                        ActivityCategory.Sport -> R.string.activity_sports_title
                        else -> R.string.activity_recents_title
                    }
                )
            )
            sectionHeaderView.setSeeAllText(sectionHeaderView.context.getString(

                    when (item.shouldSeeMore) {
                        // LESS shows "read less" to collapse; every other state shows "see all".
                        ActivitySectionsViewModel.SeeMoreState.LESS -> R.string.read_less
                        else -> R.string.tile_see_all
                    }
                )
            )
            // The whole section is passed back, so the click handler can read its category.
            sectionHeaderView.setListener { onSeeAllClick(item) }
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ActivitySummary, onRecordClick: (ActivitySummary) -> Unit) {
            // Sport items get a larger image and tinting; all other categories show the thumbnail
            // unchanged.
            if (item.activityCategory == ActivityCategory.Sport) {
                // For example, "…/tennis_thumb.png" loads as "…/tennis_small.png"; a URL without
                // "_thumb.png" is loaded unchanged, and an empty URL loads nothing.
                if (item.thumbPictureUrl.isNotEmpty()) {
                    // use the small image instead of the thumbnail
                    itemView.findViewById<ImageView>(ViewIds.imageActivity)!!
                        .loadUrl(item.thumbPictureUrl.replace("_thumb.png", "_small.png"))
                }
                // Super-custom apps use the facility's primary and secondary colours; other apps
                // use the accent tint over a texture background.
                if (itemView.context.isSuperCustomApp) {
                    itemView.findViewById<ImageView>(ViewIds.imageActivity)!!.apply {
                        setColorFilter(ViewUtils.getColor(itemView, R.color.color_facility_primary))
                        setBackgroundColor(ViewUtils.getColor(itemView, R.color.color_facility_secondary))
                    }
                } else {
                    itemView.findViewById<ImageView>(ViewIds.imageActivity)!!.setColorFilter(ViewUtils.getColor(itemView, R.color.accent_colour))
                    itemView.findViewById<ImageView>(ViewIds.imageActivity)!!.background = ContextCompat.getDrawable(itemView.context, R.drawable.workout_texture)
                }
            } else {
                if (item.thumbPictureUrl.isNotEmpty()) {
                    itemView.findViewById<ImageView>(ViewIds.imageActivity)!!.loadUrl(item.thumbPictureUrl)
                }
                // Tint and background are cleared because views are recycled; a view last bound to
                // a Sport item would otherwise keep its styling.
                itemView.findViewById<ImageView>(ViewIds.imageActivity)!!.apply {
                    colorFilter = null
                    background = null
                }
            }

            itemView.findViewById<MyWellnessTextView>(ViewIds.textTitle)!!.text = item.name
            // The listener is replaced on each bind, so a recycled view reports its current item
            // rather than an earlier one.
            itemView.setOnClickListener { onRecordClick(item) }
        }
    }
}
