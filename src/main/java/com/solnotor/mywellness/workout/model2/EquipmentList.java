package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Object holding a list of equipment.
 */
@SuppressWarnings({ "unused", "squid:S1192", "squid:ClassVariableVisibilityCheck", "squid:S3008" }) // ClassVariableVisibilityCheck and unused: Used internally to map the response received. All strings have different meanings.
public class EquipmentList
{

    // The JSON key is spelled "equipments" and must stay that way for Gson to map the field. The
    // list is null if the key is absent.
    @SerializedName("equipments")
    protected List<EquipmentInfo> equipments;

    /**
     * Gets the info list.
     * @return The list of equipment.
     */
    public List<EquipmentInfo> getEquipments() { return equipments; }

}
