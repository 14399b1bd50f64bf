/*
 * Works like the activity delegate, but for a fragment: the value is kept until the fragment's own
 * lifecycle reaches onDestroy, not its view lifecycle, and is then set to null.
 */
package com.solnotor.mywellness.v2.features.shared

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearedValueFragment<T: Any?>(private val fragment: Fragment)
    : ReadWriteProperty<Fragment, T> {

    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                value = null
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): T = value as T

    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: T
    ) {
        // The parameter shadows the field of the same name, so this.value is needed to store it.
        this.value = value
    }

}
