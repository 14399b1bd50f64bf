package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.PropertyConstraints;
import com.solnotor.mywellness.data.workout.PropertyValue;
import java.util.List;
import java.util.Map;

/**
 * Gson-bound container for program-level data. Each field is optional and stays null when its JSON
 * key is missing.
 */
public class ProgramData {

    /**
     * Data of the program (phisical limits, target weight).
     (Optional)
     */
    @SerializedName("data")
    protected List< PropertyValue> data;

    /**
     * Activities of a weeks.
     (Optional)
     */
    @SerializedName("steps")
    protected List< Object> steps;

    /**
     * Preloaded extensions of a program
     (Optional)
     */
    @SerializedName("extData")
    protected Map< String, String> extData;

    /**
     * User editable constraints.
     (Optional)
     */
    @SerializedName("constraints")
    protected List< PropertyConstraints> constraints;

    /**
     *
     * @return
     * The data
     */
    public List<PropertyValue> getData() {
        // Returns the stored list as is. Callers must check for null before iterating.
        return data;
    }
}
