/*
 * Room entity for one action plan item, keyed by id, with a staleness check on lastUpdate.
 */
package com.solnotor.mywellness.v2.data.user.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solnotor.mywellness.contextutil.addCalendarField
import java.util.Calendar
import java.util.Date

@Entity(tableName = "UserActionPlan")
data class UserActionPlan(
    @PrimaryKey var id: String = "",
    var serverId: String = "",
    var type: ActionPlanType = ActionPlanType.UNDEFINED,
    var name: String = "",
    var notes: String = "",
    var date: Date? = null,
    var hasToDo: Boolean = true,
    var timesDone: Int = 0,
    var lastUpdate: Date? = null
) {

    enum class ActionPlanType {
        Movement,
        Nutrition,
        Social,
        UNDEFINED
    }

    /**
     * Stale when lastUpdate is null, or when the expiry that addCalendarField builds from a copy
     * of lastUpdate with Calendar.MINUTE and 10 lies strictly before now; an expiry equal to now
     * still counts as fresh.
     */
    fun isExpired(): Boolean {
        lastUpdate?.let { date ->
            val expiry = Date(date.time).addCalendarField(Calendar.MINUTE, 10)
            val now = Calendar.getInstance()
            if (expiry.before(now.time))
                return true
        } ?: run { return true }
        return false
    }

}
