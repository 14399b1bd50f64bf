/*
 * Gives an observer of VodCompleted list resources that ignores each update.
 */
package com.solnotor.mywellness.vod.features.player

import androidx.lifecycle.Observer
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.vod.data.local.model.VodCompleted

private object ListObserver : Observer<Resource<List<VodCompleted>>> {
    /**
     * Empty body, so every emitted value is dropped.
     */
    override fun onChanged(t: Resource<List<VodCompleted>>) {}
}
