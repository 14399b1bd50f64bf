/*
 * Holds one goal category deserialized by Gson, exposing its name, summary, picture and specific
 * goal type through getters; the other fields are reachable only within the package or subclasses.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ButtonColor;

public class GoalCategory {

    @SerializedName("name")
    protected String name;

    /**
     * The JSON key is abstract, a Java reserved word, so the value lands in the summary field and
     * getSummary returns it.
     */
    @SerializedName("abstract")
    protected String summary;

    @SerializedName("description")
    protected String description;

    @SerializedName("breadcrumb")
    protected String breadcrumb;

    @SerializedName("picture")
    protected String picture;

    @SerializedName("buttonColorPicture")
    protected ButtonColor buttonColorPicture;

    @SerializedName("trainingProgramCount")
    protected Integer trainingProgramCount;

    @SerializedName("specificGoalType")
    protected ExerciseInterest specificGoalType;

    public String getSummary() {
        return summary;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public ExerciseInterest getSpecificGoalType() {
        return specificGoalType;
    }

}
