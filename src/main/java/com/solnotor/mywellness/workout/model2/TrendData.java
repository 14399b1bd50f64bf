/*
 * Gson-mapped trend series with per-day values, a trend list and a unit string; the getters return
 * the stored objects directly.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.TrainingValue;
import java.util.List;

@SuppressWarnings("unused")
public class TrendData {

    @SerializedName("days")
    protected List<TrainingValue> days;
    /**
     * Elements are untyped, so Gson fills them with its generic maps, lists, strings, numbers or
     * booleans, and no getter exposes them.
     */
    @SerializedName("months")
    protected List<Object> months;
    @SerializedName("trend")
    protected List<TrainingValue> trend;
    @SerializedName("unitOfMeasure")
    protected String unitOfMeasure;

    public List<TrainingValue> getDays() {
        return this.days;
    }

    public List<TrainingValue> getTrend() {
        return trend;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }
}
