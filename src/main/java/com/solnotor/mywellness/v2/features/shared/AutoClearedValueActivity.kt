/*
 * Holds a property value for an activity and sets it to null when the activity's lifecycle reaches
 * onDestroy. The observer is registered once, when the delegate is constructed, and getValue and
 * setValue only read and write the same field.
 */
package com.solnotor.mywellness.v2.features.shared

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearedValueActivity<T: Any?>(private val activity: AppCompatActivity)
    : ReadWriteProperty<AppCompatActivity, T> {

    private var _value: T? = null

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                _value = null
            }
        })
    }

    /**
     * Before the first set, or after destroy, this returns null through an unchecked cast, even
     * when T is a non-null type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(
        thisRef: AppCompatActivity,
        property: KProperty<*>
    ): T = _value as T

    override fun setValue(
        thisRef: AppCompatActivity,
        property: KProperty<*>,
        value: T
    ) {
        _value = value
    }

}
