/*
 * Delivers in-process change notifications, keyed by action name, to LiveData observers. Each
 * registration stores a pair under every requested action: the caller class's name and one
 * LiveData shared by all actions of that call. sendChanges posts a stamped LocalChange to every
 * LiveData under the action, and the unregister methods remove entries by class name. All access
 * to the map is synchronized on listeners.
 */
package com.solnotor.mywellness.localchanges

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object LocalChangesManager {

    private const val TAG = "LocalChangesManager"

    /**
     * Maps each action to its (class name, LiveData) pairs; the same class can appear more than
     * once under one action.
     */
    private val listeners = mutableMapOf<String, MutableList<Pair<String, MutableLiveData<LocalChange>>>>()

    /**
     * Returns a LiveData to react to a change with a specific action
     */
    @JvmStatic
    fun registerForChanges(id: Class<*>, actions: List<String>): LiveData<LocalChange> {
        if (actions.isEmpty()) {
            throw IllegalArgumentException("Actions cannot be empty")
        }
        Log.d(TAG, "registerForChanges id ${id.simpleName} actions $actions")
        val liveData = MutableLiveData<LocalChange>()
        synchronized(listeners) {
            actions.forEach {
                val list = listeners.getOrPut(it) { mutableListOf() }
                list.add(id.name to liveData)
            }
        }
        return liveData
    }

    fun registerForActions(id: Class<*>, vararg actions: String) = registerForChanges(id, actions.asList())

    /**
     * Send the object to all the LiveData registered for that action
     */
    fun sendChanges(action: String, obj: Any? = null) {
        Log.d(TAG, "sendChanges action $action")
        synchronized(listeners) {
            // One timestamp is shared by every listener of this send. postValue delivers on the
            // main thread, and when several posts arrive before it runs, observers see only the
            // last value.
            val ts = System.currentTimeMillis()
            listeners[action]?.forEach {
                it.second.postValue(LocalChange(action, ts, obj))
            }
        }
    }

    /**
     * Removes this class's listeners under every action, leaving other classes' listeners in
     * place.
     */
    fun unregisterClass(id: Class<*>) {
        Log.d(TAG, "registerForChanges id ${id.simpleName}")
        synchronized(listeners) {
            listeners.values.forEach { list -> list.removeAll { el -> el.first == id.name } }
            // Drops actions left with no listeners, so the map keeps no empty lists.
            listeners.entries.removeAll { it.value.isEmpty() }
        }
    }

    @JvmStatic
    fun unregisterForChanges(id: Class<*>, actions: List<String>) {
        if (actions.isEmpty()) {
            return
        }
        Log.d(TAG, "registerForChanges id ${id.simpleName} actions $actions")
        synchronized(listeners) {
            actions.forEach {
                // Removes only the first entry for this class under each action, and a list
                // emptied here stays in the map.
                listeners[it]?.find { el -> el.first == id.name }?.apply {
                    listeners[it]!!.remove(this)
                }
            }
        }
    }

    fun unregisterActions(id: Class<*>, vararg actions: String) = unregisterForChanges(id, actions.asList())

}
