/*
 * Gson-mapped page of activity summaries carrying two separate lists, mostRecentActivities and
 * items, plus a total count, with getters for the two lists only.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

@SuppressWarnings("unused")
public class RecentActivityPage {

    @SerializedName("mostRecentActivities")
    protected List<ActivitySummary> mostRecentActivities;
    /**
     * Boxed so it stays null when the response omits the count; no getter exposes it.
     */
    @SerializedName("totalCount")
    protected Integer totalCount;
    @SerializedName("items")
    protected List<ActivitySummary> items;

    public List<ActivitySummary> getItems() {
        return this.items;
    }

    public List<ActivitySummary> getMostRecentActivities() {
        return this.mostRecentActivities;
    }
}
