package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

/**
 * Gson-bound action plan item. Its dates bound the period in which the action counts, and "days"
 * holds the tracking for each day.
 */
public class ActionPlanItem {

    /**
     * Text description of the action
     (Optional)
     */
    @SerializedName("actionNotes")
    protected String actionNotes;

    /**
     * Category of action
     (Optional)
     */
    @SerializedName("actionType")
    protected ActionCategory actionType;

    /**
     * Description of the item.
     (Optional)
     */
    @SerializedName("actionName")
    protected String actionName;

    /**
     * Last day in which this action is considered done.
     (Optional)
     */
    @SerializedName("endDate")
    protected Date endDate;

    /**
     * Item id. (exercise id, note id)
     (Optional)
     */
    @SerializedName("id")
    protected String id;

    /**
     * Contains the daily actions and tracking
     (Optional)
     */
    @SerializedName("days")
    protected List< ActionPlanDay> days;

    /**
     *
     (Optional)
     */
    @SerializedName("timesDone")
    protected Integer timesDone;

    /**
     * First day in which this action is considered done.
     (Optional)
     */
    @SerializedName("startDate")
    protected Date startDate;

    /**
     *
     * @return
     * The actionName
     */
    public String getActionName() {
        return actionName;
    }

    /**
     *
     * @return
     * The actionNotes
     */
    public String getActionNotes() {
        return actionNotes;
    }

    /**
     *
     * @return
     * The actionType
     */
    public ActionCategory getActionType() {
        // Null when absent. Switching on it directly would throw NullPointerException.
        return actionType;
    }

    /**
     *
     * @return
     * The days
     */
    public List<ActionPlanDay> getDays() {
        // Returns the stored list, not a copy. Null when absent.
        return days;
    }

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        // The id stays a plain string whatever kind of item it refers to.
        return id;
    }
}
