package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-bound heart-rate reading. The JSON key "t" is mapped to the field time.
 */
public class HeartRateSample {

    /**
     *
     (Optional)
     */
    @SerializedName("hr")
    protected Integer hr;

    /**
     * Time from the start of the activity
     (Optional)
     */
    @SerializedName("t")
    protected Integer time;

    /**
     *
     * @return
     * The hr
     */
    public Integer getHr() {
        // Boxed, so null means no reading.
        return hr;
    }

    /**
     * Time from the start of the activity
     *
     * @return
     * The time
     */
    public Integer getTime() {
        return time;
    }

    /**
     *
     * @param hr
     * The hr
     */
    public HeartRateSample setHr(Integer hr) {
        this.hr = hr;
        return this;
    }

    /**
     * Time from the start of the activity
     *
     * @param time
     * The t
     */
    public HeartRateSample setTime(Integer time) {
        // Writes the value that is serialized under the key "t".
        this.time = time;
        return this;
    }
}
