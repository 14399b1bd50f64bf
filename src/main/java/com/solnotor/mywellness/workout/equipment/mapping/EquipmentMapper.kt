/*
 * Extension functions turn server equipment responses into local storage models. Each nullable
 * field is replaced by a default, such as an empty string, zero, false, an empty list or the
 * undefined usage context, so the constructors receive no nulls.
 */
package com.solnotor.mywellness.workout.equipment.mapping

import com.solnotor.mywellness.workout.model2.EquipmentSummary
import com.solnotor.mywellness.workout.model2.EquipmentTagsResponse
import com.solnotor.mywellness.data.workout.UsageContext
import com.solnotor.mywellness.v2.data.training.workout.local.equipment.Equipment
import com.solnotor.mywellness.v2.data.training.workout.local.equipment.EquipmentTags
import java.util.LinkedList

fun EquipmentTagsResponse.toEquipmentTags(): EquipmentTags {
    // Copies each tag's codes into a new LinkedList inside an insertion-ordered map. A null tags
    // map gives an empty map instead of failing.
    val convertedTags = LinkedHashMap<String, LinkedList<Int>>().apply {
        this@toEquipmentTags.tags?.forEach {
            put(it.key, LinkedList<Int>().apply { addAll(it.value) })
        }
    }
    return EquipmentTags(
        tags = convertedTags,
        strengthEqCodesWithActiveNFC = strengthEqCodesWithActiveNFC ?: emptyList()
    )
}

fun EquipmentSummary.toEquipment() = Equipment(
    id ?: "",
    nAttr ?: 0,
    equipmentLabel ?: 0,
    equipmentTypeName ?: "",
    usageType?.toString() ?: UsageContext._Undefined.toString(),
    name ?: "",
    pictureThumbUrl ?: "",
    pictureUrl ?: "",
    isInFacility ?: false,
    addWithUsingQr ?: false,
    isCardio ?: false
)

fun List<EquipmentSummary>.toEquipments() = mutableListOf<Equipment>().apply {
    this@toEquipments.forEach { add(it.toEquipment()) }
}
