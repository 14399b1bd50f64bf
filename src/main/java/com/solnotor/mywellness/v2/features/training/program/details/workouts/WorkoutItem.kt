/*
 * Shows one exercise of a training program as an expandable list row, with its picture, name and
 * equipment. The exercise's video becomes a single child WorkoutVideoItem row. The `create`
 * factory builds one row per exercise, and every row gets the same ExoPlayer instance, which it
 * passes on to its child. `bindView` sets the expand icon and separator from the item's expanded
 * state. `ExpandPredicate` animates the same two views when the row is clicked, so the two places
 * must agree on the 180° / 0° and GONE / VISIBLE mapping.
 */
package com.solnotor.mywellness.v2.features.training.program.details.workouts

import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.ExoPlayer
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.workout.model2.ExerciseDefinition
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import androidx.core.view.ViewCompat
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem
import com.mikepenz.fastadapter.listeners.OnClickListener

class WorkoutItem(val workoutItem: ExerciseDefinition, private var exoPlayer: ExoPlayer) :
    AbstractExpandableItem<WorkoutItem, WorkoutItem.ViewHolder, WorkoutVideoItem>() {

    companion object Factory {
        /**
         * Order is kept one to one, so a list of three definitions yields three rows that all
         * share the one player.
         */
        fun create(list: List<ExerciseDefinition>, exoPlayer: ExoPlayer): List<IItem<*, *>> =
            list.map { WorkoutItem(it, exoPlayer) }
    }

    override fun getType() = R.id.fastadapter_trainingprogram_workout_id

    override fun getLayoutRes() = R.layout.item_trainingprogram_workout

    override fun getViewHolder(v: View) = ViewHolder(v)

    init {
        // A sub-item is added only when videoUrl is non-null, so exercises without a video have no
        // children and cannot expand.
        workoutItem.videoUrl?.let {
            withSubItems(listOf(WorkoutVideoItem(it, exoPlayer)))
        }
    }

    /**
     * Every row returns the same stateless singleton, so it must read all state from the item and
     * view passed to it.
     */
    override fun getOnItemClickListener(): OnClickListener<WorkoutItem> {
        return ExpandPredicate
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<WorkoutItem>(view) {

        private var pictureView: ImageView? = null
        private var titleView: MyWellnessTextView? = null
        private var subtitleView: MyWellnessTextView? = null
        private var separatorView : View? = null
        private var expandIcon: ImageView? = null

        init {
            pictureView = view.findViewById(ViewIds.workoutPicture)
            titleView = view.findViewById(ViewIds.workoutName)
            subtitleView = view.findViewById(ViewIds.workoutEquipment)
            separatorView = view.findViewById(ViewIds.workoutSeparator)
            expandIcon = view.findViewById(ViewIds.workoutExpandIcon)
        }

        override fun bindView(item: WorkoutItem, payloads: List<Any>) {
            // The picture is loaded only for a non-blank URL, and otherwise the view is left as it
            // was.
            item.workoutItem.pictureUrl?.takeIf { !it.isNullOrBlank() }?.let { pictureUrl ->
                pictureView?.let {
                    it.loadUrl(pictureUrl)
                }
            }
            titleView?.text = item.workoutItem.name
            subtitleView?.text = item.workoutItem.equipmentName
            // The expand icon is hidden whenever the video URL is null or blank.
            expandIcon?.visibility = if (item.workoutItem.videoUrl.isNullOrBlank()) View.GONE else View.VISIBLE
            // An expanded row shows the icon turned 180° and hides the separator, and a collapsed
            // row shows the icon at 0° with the separator visible.
            expandIcon?.rotation = if (item.isExpanded) 180f else 0f
            separatorView?.visibility = if (item.isExpanded) View.GONE else View.VISIBLE
        }

        override fun unbindView(item: WorkoutItem) {
        }
    }

    private object ExpandPredicate : OnClickListener<WorkoutItem> {
        override fun onClick(view: View?, adapter: IAdapter<WorkoutItem>, item: WorkoutItem, position: Int): Boolean {
            // Returns false, leaving the click unhandled here, when the row has no children or no
            // view was passed.
            if (item.subItems.isNullOrEmpty() || view == null) return false

            // The icon is animated to the rotation bindView uses for the item's current isExpanded
            // value, instead of being set at once.
            ViewCompat.animate(view.findViewById<View>(ViewIds.workoutExpandIcon)).apply {
                rotation(if (item.isExpanded) 180f else 0f)
                start()
            }

            view.findViewById<View>(ViewIds.workoutSeparator).visibility = if (item.isExpanded) View.GONE else View.VISIBLE

            return true
        }
    }
}
