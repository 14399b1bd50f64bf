/*
 * Gives an observer of Unit resources whose callback does nothing.
 */
package com.solnotor.mywellness.vod.features.player

import androidx.lifecycle.Observer
import com.solnotor.mywellness.sdk.android.arch.core.Resource

private object NoOpObserver : Observer<Resource<Unit>> {
    override fun onChanged(t: Resource<Unit>) {}
}
