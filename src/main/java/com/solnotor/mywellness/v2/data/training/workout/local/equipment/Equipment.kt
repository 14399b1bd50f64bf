/*
 * Holds one immutable equipment entry that WorkoutStorage saves and reads through the equipment
 * DAO, with value equality from the data class.
 */
package com.solnotor.mywellness.v2.data.training.workout.local.equipment

data class Equipment(
        val id: String,
        val nAttr: Int,
        val equipmentLabel: Int,
        val equipmentTypeName: String,
        val equipmentUsageTypes: String,
        val name: String,
        val pictureThumbUrl: String,
        val pictureUrl: String,
        val isInFacility: Boolean,
        val addQrCode: Boolean,
        val isCardio : Boolean
)
