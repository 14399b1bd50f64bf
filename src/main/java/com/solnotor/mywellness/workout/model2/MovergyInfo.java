/*
 * Gson-bound wrapper for a single optional integer read from the JSON key movergy.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

public class MovergyInfo {

    /**
     *
     (Optional)
     */
    @SerializedName("movergy")
    protected Integer movergy;

    /**
     *
     * @return
     * The movergy
     */
    public Integer getMovergy() {
        // Boxed, so a missing key gives null, not zero.
        return movergy;
    }
}
