package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

/**
 * Gson-bound tracking entry for one day of an action plan.
 */
public class ActionPlanDay {

    /**
     * Actual date considered for tracking this action plan
     */
    @SerializedName("date")
    protected Date date;

    /**
     * Relative day.
     (Optional)
     */
    @SerializedName("day")
    protected Integer day;

    /**
     *
     (Optional)
     */
    @SerializedName("userHasToDoActions")
    protected Boolean userHasToDoActions;

    /**
     * Times it was done on that day.
     (Optional)
     */
    @SerializedName("timesDone")
    protected Integer timesDone;

    /**
     * Item to be used to update the tracking.
     (Optional)
     */
    @SerializedName("actionPlanItemId")
    protected String actionPlanItemId;

    /**
     *
     * @return
     * The date
     */
    public Date getDate() {
        return date;
    }

    /**
     *
     * @return
     * The timesDone
     */
    public Integer getTimesDone() {
        // May be null. Treat null as "not reported" instead of unboxing it directly.
        return timesDone;
    }

    /**
     *
     * @return
     * The userHasToDoActions
     */
    public Boolean getUserHasToDoActions() {
        // Null, true and false are distinct. Use Boolean.TRUE.equals when testing it.
        return userHasToDoActions;
    }
}
