package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;

public class DayRange {

    /**
     *
     (Optional)
     */
    @SerializedName("dayFrom")
    protected Integer dayFrom;

    /**
     *
     (Optional)
     */
    @SerializedName("dayTo")
    protected Integer dayTo;

    /**
     * Dictionary from days\weeks of the day
     (Optional)
     */
    @SerializedName("days")
    protected Map<String, List<WorkoutItem>> days;

    /**
     *
     * @return
     * The dayFrom
     */
    public Integer getDayFrom() {
        return dayFrom;
    }

    /**
     *
     * @return
     * The dayTo
     */
    public Integer getDayTo() {
        return dayTo;
    }

    /**
     * Dictionary from days\weeks of the day
     *
     * @return
     * The days
     */
    public Map<String, List<WorkoutItem>> getDays() {
        // Returns the map held by this object, not a copy, so changes made by a caller are seen
        // here. Null when "days" was absent.
        return days;
    }
}
