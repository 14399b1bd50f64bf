/*
 * Gson-bound holder for one optional list, read from the JSON key equipmentsId, whose elements are
 * EquipmentSummary objects.
 */
package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EquipmentFilter {

    /**
     *
     (Optional)
     */
    @SerializedName("equipmentsId")
    protected List< EquipmentSummary> equipmentsId;

    /**
     *
     * @return
     * The equipmentsId
     */
    public List<EquipmentSummary> getEquipmentsId() {
        // Null when the JSON had no equipmentsId key, since the field has no default.
        return equipmentsId;
    }
}
