/*
 * Describes one equipment type for display: its enum value, display name and picture URL, read
 * through getters.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.ExerciseType;

/**
 * Plain holder filled by Gson; any of the three fields can be null.
 */
@SuppressWarnings("unused")
public class EquipmentTypeInfo {

    /**
     * Gson maps a string matching no ExerciseType constant to null.
     */
    @SerializedName("equipmentType")
    protected ExerciseType equipmentType;
    @SerializedName("equipmentTypeName")
    protected String equipmentTypeName;
    @SerializedName("pictureUrl")
    protected String pictureUrl;

    public ExerciseType getEquipmentType() {
        return equipmentType;
    }

    public String getEquipmentTypeName() {
        return equipmentTypeName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
