/*
 * Reads the stored user profile and, if it has a measurement system, assigns that system to the
 * service on the main dispatcher; a null profile or system changes nothing.
 */
package com.solnotor.mywellness.outdoor.features

import com.solnotor.mywellness.v2.data.user.local.UserStorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadUserMeasurement(
    private val service: OutdoorService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        UserStorage(service).getUserProfile()?.measurementSystem?.also {
            withContext(Dispatchers.Main) {
                service.measurementSystemTypes = it
            }
        }
    }
}
