/*
 * Gson-mapped training program search result holding a SearchResultType outcome, a total count and
 * the TrainingPlan items, of which only the items have a getter.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

@SuppressWarnings("unused")
public class TrainingProgramSearchResult {

    @SerializedName("searchUserTrainingProgramResultType")
    protected SearchResultType searchUserTrainingProgramResultType;

    @SerializedName("totalCount")
    protected Integer totalCount;

    @SerializedName("items")
    protected List<TrainingPlan> items;

    public List<TrainingPlan> getItems() {
        return this.items;
    }
}
