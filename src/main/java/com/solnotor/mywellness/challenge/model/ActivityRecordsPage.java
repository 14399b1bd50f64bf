/*
 * Wraps the records array of a JSON page of activity records.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityRecordsPage {
    @SerializedName("records")
    protected List<ActivityRecord> records = null;

    public ActivityRecordsPage() {
    }

    /**
     * Returns the list Gson built, or null if the JSON had no records key.
     */
    public List<ActivityRecord> getRecords() {
        return this.records;
    }
}
