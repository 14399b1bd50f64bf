/*
 * Declares a cache of biometric measures that are stored as a batch and read back one at a time by
 * type, or null when none matches.
 */
package com.solnotor.mywellness.v2.data.user.local.database

import com.solnotor.mywellness.v2.data.user.local.model.BiometricMeasure

abstract class CacheDao {

    abstract suspend fun insertBiometricMeasures(items: List<BiometricMeasure>)

    abstract suspend fun getBiometricMeasure(type: String): BiometricMeasure?
}
