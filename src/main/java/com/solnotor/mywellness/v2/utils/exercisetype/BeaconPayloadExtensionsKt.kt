package com.solnotor.mywellness.v2.utils.exercisetype

import app.beacon.model.BeaconPayload
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity

/**
 * The login packet an equipment reads from the phone's beacon: the user's advertise id, with
 * gender in the connectable bit, age in the index (20 when unknown) and weight in the distance
 * (70 when unknown), as the rower scan packs them.
 */
fun UserProfileEntity.toBeaconPayload(): BeaconPayload = BeaconPayload.newBuilder()
    .setConnectable(gender == Gender.M)
    .setUuidHex(btleAdvertiseId)
    .setIndex(if (age != 0) age else 20)
    .setDistance(weight?.value?.toFloat() ?: 70f)
    .build()
