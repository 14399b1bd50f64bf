package com.solnotor.mywellness.v2.features.coach.actionplan.item

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.contextutil.dateAtEndOfDay
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan.ActionPlanType
import java.util.Calendar

/**
 * List row for one action plan; shows its type, name and notes and, for plans dated today or
 * earlier, a button that reports the plan to the listener.
 */
class ActionPlanItem(
        var actionPlan: UserActionPlan,
        val listener: ActionPlanListener
) : AbstractItem<ActionPlanItem, ActionPlanItem.ViewHolder>() {

    interface ActionPlanListener {
        fun onActionPlanClick(actionPlan: UserActionPlan)
    }

    override fun getType(): Int = R.id.fastadapter_actionplanitem_id

    override fun getLayoutRes(): Int = R.layout.item_actionplan

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<ActionPlanItem>(view) {

        private val icon = itemView.findViewById<ImageView>(ViewIds.actionplan_icon)!!
        private val type = itemView.findViewById<MyWellnessTextView>(ViewIds.actionplan_type)!!
        private val name = itemView.findViewById<MyWellnessTextView>(ViewIds.actionplan_name)!!
        private val notes = itemView.findViewById<MyWellnessTextView>(ViewIds.actionplan_notes)!!

        private val doneButton = itemView.findViewById<ImageButton>(ViewIds.actionplan_done)!!

        override fun unbindView(item: ActionPlanItem) {
            // Drops the click listener so a recycled holder cannot report the plan it was bound to
            // before.
            doneButton.setOnClickListener(null)
        }

        override fun bindView(item: ActionPlanItem, payloads: List<Any>) {

            var iconRes: Int
            var typeName = ""

            name.text = item.actionPlan.name
            notes.text = item.actionPlan.notes

            // With a facility selected the tint is taken from FacilityState.sortIndex; otherwise
            // it is the app main colour.
            var colorFilter = if (FacilityState.selected) {
                FacilityState.sortIndex
            } else ContextCompat.getColor(itemView.context, R.color.main_colour)

            doneButton.setColorFilter(colorFilter)

            val todayAtEndOfDay = Calendar.getInstance().time.dateAtEndOfDay()

            // only plans due today or earlier can be marked as done
            item.actionPlan.date?.dateAtEndOfDay()?.let {
                // Both sides are moved to end of day, so a plan dated any time today compares
                // equal and counts as due.
                if (it <= todayAtEndOfDay) {
                    doneButton.setImageResource(if (item.actionPlan.timesDone > 0) R.drawable.ic_checked_round else R.drawable.ic_check_round)
                    doneButton.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            item.listener.onActionPlanClick(item.actionPlan)
                            // Re-reads timesDone right after the listener runs, so the icon
                            // switches only if the listener changed the plan synchronously.
                            doneButton.setImageResource(if (item.actionPlan.timesDone > 0) R.drawable.ic_checked_round else R.drawable.ic_check_round)
                        }
                    })
                } else {
                    // Future plans show no icon. The listener set by an earlier binding is only
                    // cleared in unbindView.
                    doneButton.setImageDrawable(null)
                }
            } ?: run {
                doneButton.setImageDrawable(null)
            }

            when (item.actionPlan.type) {
                ActionPlanType.Movement -> {
                    iconRes = R.drawable.ic_movement
                    typeName = itemView.context.getString(R.string.coach_actionplan_Movement)
                }
                ActionPlanType.Nutrition -> {
                    iconRes = R.drawable.ic_nutrition
                    typeName = itemView.context.getString(R.string.coach_actionplan_Nutrition)
                }
                ActionPlanType.Social -> {
                    iconRes = R.drawable.ic_social
                    typeName = itemView.context.getString(R.string.coach_actionplan_Social)
                }
                else -> {
                    // Unknown types keep an empty type label and a placeholder icon.
                    iconRes = R.drawable.placeholder_20
                }
            }

            type.text = typeName
            icon.setImageResource(iconRes)

        }
    }

    companion object Factory {
        fun create(actionPlan: UserActionPlan, listener: ActionPlanListener) : ActionPlanItem {
            var actionPlanItem = ActionPlanItem(actionPlan, listener)
            // The identifier changes when timesDone changes, so the adapter treats a plan marked
            // done as a different row and rebinds it. Two plans whose id hashes differ by exactly
            // their timesDone difference can end up with the same identifier.
            actionPlanItem.withIdentifier(actionPlan.id.hashCode().toLong() + actionPlan.timesDone)
            return actionPlanItem
        }

        fun createList(list: List<UserActionPlan>, listener: ActionPlanListener) : List<ActionPlanItem> {

            val result = ArrayList<ActionPlanItem>()

            for (item in list) {
                result.add(create(item, listener))
            }

            return result;

        }
    }
}
