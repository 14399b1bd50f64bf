package com.solnotor.mywellness.workout.model2;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson-bound list wrapper. Its elements are EquipmentTypeInfo, not EquipmentInfo.
 */
public class ItemList {

    /**
     *
     (Optional)
     */
    @SerializedName("items")
    protected List< EquipmentTypeInfo> items;

    /**
     *
     * @return
     * The items
     */
    public List<EquipmentTypeInfo> getItems() {
        // Null when the key was absent. Iterate only after a null check.
        return items;
    }
}
