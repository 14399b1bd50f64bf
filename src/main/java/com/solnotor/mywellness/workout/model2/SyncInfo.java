/*
 * Gson-bound holder for one optional timestamp, read from the JSON key lastUpdate.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

public class SyncInfo {

    /**
     *
     (Optional)
     */
    @SerializedName("lastUpdate")
    protected Date lastUpdate;

    /**
     *
     * @return
     * The lastUpdate
     */
    public Date getLastUpdate() {
        // Null if the JSON lacked lastUpdate, so check before comparing dates.
        return lastUpdate;
    }
}
