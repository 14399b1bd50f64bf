/*
 * Groups the action plan items of one day; Gson parses the day key into a Date using its
 * configured date handling.
 */
package com.solnotor.mywellness.workout.model2;

import java.util.Date;
import java.util.List;

public class DailyActions {
    @com.google.gson.annotations.SerializedName("day") protected Date day;
    @com.google.gson.annotations.SerializedName("actions") protected List<ActionPlanItem> actions;

    public List<ActionPlanItem> getActions() {
        return actions;
    }

}
