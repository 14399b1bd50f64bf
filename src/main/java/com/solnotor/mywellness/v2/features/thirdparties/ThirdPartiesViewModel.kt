/*
 * Holds two mutable LiveData values with no logic of their own; whoever holds the instance both
 * sets and observes them.
 */
package com.solnotor.mywellness.v2.features.thirdparties

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the third-parties screen and its fragments: whether a list is loading, and the offsets
 * (list y in its fragment, row y in the list) of a row the screen should scroll to.
 */
class ThirdPartiesViewModel : ViewModel() {

    val loading = MutableLiveData<Boolean>()

    /**
     * Starts with no value, so observers get nothing until an offset pair is set.
     */
    val scrollPosition = MutableLiveData<Pair<Float, Float>>()
}
