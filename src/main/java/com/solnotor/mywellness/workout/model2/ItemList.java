package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson-bound list wrapper. Its elements are EquipmentInfo2, not EquipmentInfo.
 */
public class ItemList {

    /**
     *
     (Optional)
     */
    @SerializedName("items")
    protected List< EquipmentInfo2> items;

    /**
     *
     * @return
     * The items
     */
    public List<EquipmentInfo2> getItems() {
        // Null when the key was absent. Iterate only after a null check.
        return items;
    }
}
