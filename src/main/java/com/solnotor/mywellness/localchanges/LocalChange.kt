/*
 * Records an action name, its send time in milliseconds and an optional payload.
 */
package com.solnotor.mywellness.localchanges

data class LocalChange(val action: String, val timestamp: Long, val obj: Any?) {

    override fun toString() = "LocalChanges(action=$action, timestamp=$timestamp, obj=$obj)"

}
