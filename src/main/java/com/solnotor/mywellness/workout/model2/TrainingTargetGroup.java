/*
 * Holds a training target group as Gson reads it, with its ProgramCategory and the GoalCategory
 * entries nested under it; getters expose the name, the category and that list.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ButtonColor;
import java.util.List;

public class TrainingTargetGroup {

    @SerializedName("name")
    protected String name;

    @SerializedName("breadcrumb")
    protected String breadcrumb;

    @SerializedName("picture")
    protected String picture;

    @SerializedName("buttonColorPicture")
    protected ButtonColor buttonColorPicture;

    @SerializedName("userTrainingTargetType")
    protected ProgramCategory userTrainingTargetType;

    /**
     * specificGoals is deserialized into full GoalCategory objects, forming a two-level tree of
     * group and goals; it is null when the key is absent.
     */
    @SerializedName("specificGoals")
    protected List<GoalCategory> specificGoals;

    public String getName() {
        return name;
    }

    public List<GoalCategory> getSpecificGoals() {
        return specificGoals;
    }

    public ProgramCategory getUserTrainingTargetType() {
        return userTrainingTargetType;
    }
}
