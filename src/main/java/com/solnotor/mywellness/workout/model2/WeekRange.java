package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Same keys as DayRange, but here "days" is a list of DailySummary rather than a map. The two
 * types are not interchangeable.
 */
public class WeekRange {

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
    protected List< DailySummary> days;

    /**
     *
     * @return
     * The days
     */
    public List<DailySummary> getDays() {
        // Returns the stored list as is, or null when absent.
        return days;
    }
}
