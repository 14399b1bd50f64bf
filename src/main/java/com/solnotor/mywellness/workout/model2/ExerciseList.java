/*
 * Wraps a list of Exercise entries in items alongside a separate totalCount, both filled by Gson
 * and left null when their keys are absent.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ExerciseList {

    @SerializedName("items")
    protected List<Exercise> items;

    @SerializedName("totalCount")
    protected Integer totalCount;

    public List<Exercise> getItems() {
        return items;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

}
