/*
 * Gson-bound reply carrying one optional Boolean flag read from the key updated.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

public class UpdateResult {

    /**
     *
     (Optional)
     */
    @SerializedName("updated")
    protected Boolean updated;

    /**
     *
     * @return
     * The updated
     */
    public Boolean getUpdated() {
        // Three possible results: true, false, or null when the key was missing.
        return updated;
    }
}
